/*
 * Checks BankcardValidateTest.support on card numbers: a 19-digit number passes with its Luhn
 * check digit and fails when that digit is one lower, and 11 digits or a letter among the digits
 * also fail.
 */
package cn.selletia.heartsafetymerchant.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BankcardValidateTestTest {

    @Test
    public void acceptsOnlyTwelveToTwentySixDigitsWithTheirLuhnCheckDigit() {
        assertTrue(BankcardValidateTest.support("6222020200112233446"));
        assertFalse(BankcardValidateTest.support("6222020200112233445"));
        assertFalse(BankcardValidateTest.support("62220202001"));
        assertFalse(BankcardValidateTest.support("622202020011223344a"));
    }
}
