/*
 * Pins FormatHelper's number and date formats by example. decimalTo2Bit rounds 1.125 half up to
 * 1.13, decimalTo2Bit_ cuts 1.239 to 1.23, the percent form scales 0.001 to "0.10%", and an empty
 * string formats as "0.00". Dates in yyyy-MM-dd HH:mm:ss survive a round trip, and text that does
 * not match the expected pattern gives 0.
 */
package cn.selletia.heartsafetymerchant.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Locale;

public class FormatHelperTest {

    @Test
    public void roundsHalfUpOrTruncatesAsEachHelperSays() {
        // A delta of 0 makes these exact double comparisons.
        assertEquals(1.13, FormatHelper.decimalTo2Bit(1.125), 0);
        assertEquals(1.23, FormatHelper.decimalTo2Bit_(1.239), 0);
        assertEquals("0.50", FormatHelper.decimalTo2Bit_S(0.5));
        assertEquals("0.10%", FormatHelper.decimalTo2Bit_Percent(0.001f));
        assertEquals("0.00", FormatHelper.decimalTo2Bit(""));
    }

    @Test
    public void datesRoundTripAndABadDateGivesZero() {
        long time = FormatHelper.formatDate_StrToLong("2026-03-07 08:09:10");
        assertEquals("2026-03-07 08:09:10", FormatHelper.formatDate_LongToStr(time));
        assertEquals("2026年03月07日 08:09", FormatHelper.formatDate_LongToStr(time, 2));
        assertEquals(0, FormatHelper.formatDate_StrToLong("07/03/2026"));
        assertEquals(0, FormatHelper.formatDate_StrToLong("2026-03-07", 3));
    }

    @Test
    public void truncatingToTwoPlacesReadsItsOwnTextUnderADecimalComma() {
        Locale locale = Locale.getDefault();
        // German formats write 1,23 with a comma; the locale is put back in finally so later tests
        // keep their own.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.23, FormatHelper.decimalTo2Bit_(1.239), 0);
        } finally {
            Locale.setDefault(locale);
        }
    }
}
