/*
 * Shifts the current date and time by whole days.
 */
package cn.selletia.heartsafetymerchant.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Today moved by dayOffset days (-1 is yesterday).
     */
    public static Date getBeforeDay(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year ends.
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTime();
    }
}
