package cn.selletia.heartsafetymerchant.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class BigDecimalUtils {

    /**
     * An amount with two decimals, rounded half up: 1.005 gives "1.01".
     */
    public static String decimalFormat(double amount) {
        return new BigDecimal(String.valueOf(amount)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
