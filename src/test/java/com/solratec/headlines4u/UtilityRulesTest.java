/*
 * Pins the output of Utility's date parsing and currency-rate helpers for fixed inputs, so a
 * change in format or rounding shows up here.
 */
package com.solratec.headlines4u;

import com.solratec.headlines4u.ObjectUtil.DateFormatObject;
import com.solratec.headlines4u.ObjectUtil.TimeDateObject;
import com.solratec.headlines4u.Utility.Utility;

import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class UtilityRulesTest extends AppTestBase {

    @Test
    public void datesFromBackendTextAndEpochSeconds() {
        TimeZone zone = TimeZone.getDefault();
        // UTC is forced so the output does not depend on the machine's zone. The finally block
        // restores the old default for the tests that follow.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            TimeDateObject backend = Utility.parseTimeDate("2026-12-17 15:52:00");
            // Backend text in 24-hour form comes back as day, short month and year plus 12-hour
            // time, so 15:52 becomes 03:52 PM.
            assertEquals("17 Dec 2026 03:52 PM", backend.getDate() + " " + backend.getTime());
            // 2026-06-09 16:00 UTC, a Tuesday
            TimeDateObject day = Utility.parseTimeDate(new DateFormatObject().setLongTime(true).setTimeInLong(1781020800L).setDayFormat(true));
            TimeDateObject hour = Utility.parseTimeDate(new DateFormatObject().setLongTime(true).setTimeInLong(1781020800L).setAmOrPmFormat(true));
            // The same instant gives the weekday name under the day flag and the bare hour with AM
            // or PM under the other flag.
            assertEquals("Tuesday 4 PM", day.getDate() + " " + hour.getTime());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void rateHelpers() {
        // feed rates are units per USD: CHF 0.905, local EUR 0.92
        String local = Utility.getLocalRates("0.905", "0.92");
        // The expected figures match 0.92 / 0.905 ≈ 1.0166 shown to two places, and 0.92 / 1.0
        // shown to four.
        assertEquals("1.02", Utility.getInverseRates("0.905", "0.92"));
        assertEquals("0.9200", Utility.getInverseRates("1.0", "0.92"));
        // 100 × 0.905 / 0.92 ≈ 98.37 matches the amount expected from the local rate.
        assertEquals("98.37", Utility.calculateCurrency("100", local));
        assertEquals("2.50", Utility.calculateCurrency("2.5", "1.0"));
    }
}
