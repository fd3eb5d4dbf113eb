/*
 * Checks the live currency screen against the rate answer. The rows show the price of one unit in
 * the local currency, and the calculator converts an entered amount. A non-USD local currency adds
 * one USD row. A local code missing from the feed keeps USD rates, and a no-internet row offers a
 * retry. The @After method resets the static currency to USD and $.
 */
package com.solratec.headlines4u;

import android.widget.EditText;

import com.solratec.headlines4u.ActivityUtil.LiveCurrency;
import com.solratec.headlines4u.ConstantUtil.Constant;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A wide, tall screen so every currency row is laid out and its text can be found.
 */
@Config(qualifiers = "w1600dp-h3000dp")
public class LiveCurrencyTest extends AppTestBase {

    @After
    public void resetCurrency() {
        Constant.setLocalCurrencyCode("USD");
        Constant.setLocalCurrencySymbol("$");
    }

    private static int count(String text, String part) {
        // Split with limit -1 keeps trailing empty pieces, so "a,b," split on "," gives three
        // pieces, that is two matches; quote makes part literal.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    private static LiveCurrency open() {
        LiveCurrency activity = launch(LiveCurrency.class);
        waitForText(activity, "Swiss Franc");
        return activity;
    }

    @Test
    public void usdRatesAndCalculator() {
        LiveCurrency activity = open();
        String text = screenText(activity);
        assertTrue(text, text.contains("Live Currency\n") && text.contains("Euro\nEUR = $ 1.09 /-\n")
                && text.contains("Swiss Franc\nCHF = \n$ 1.10 /-\n"));
        assertEquals(text, 0, count(text, "USD = "));

        EditText amount = activity.findViewById(R.id.edit_email);
        amount.setText("100");
        activity.findViewById(R.id.image_calculate).performClick();
        idle();
        text = screenText(activity);
        // Rows show dollars per unit, 1 / 0.92 ≈ 1.09 for EUR; the calculator multiplies the
        // amount by units per dollar, 100 × 0.92 = 92.00 €.
        assertTrue(text, text.contains("Swiss Franc\n100 $ = 90.50 CHF /-\n") && text.contains("Euro\n100 $ = 92.00 € /-\n"));

        amount.setText("");
        idle();
        text = screenText(activity);
        // Clearing the amount brings back the rate rows without another click.
        assertTrue(text, text.contains("Swiss Franc\nCHF = \n$ 1.10 /-\n") && !text.contains("100 $ ="));
    }

    @Test
    public void nonUsdLocalCurrencyAddsOneUsdRow() {
        Constant.setLocalCurrencyCode("EUR");
        Constant.setLocalCurrencySymbol("€");
        LiveCurrency activity = open();
        String text = screenText(activity);
        assertEquals(text, 1, count(text, "USD = "));
        // Rates come per USD, so with EUR local the USD row shows 0.9200 € and CHF shows 0.92 /
        // 0.905 ≈ 1.02 €.
        assertTrue(text, text.contains("USD = € 0.9200 /-\n") && text.contains("Swiss Franc\nCHF = \n€ 1.02 /-\n"));

        EditText amount = activity.findViewById(R.id.edit_email);
        amount.setText("100");
        activity.findViewById(R.id.image_calculate).performClick();
        idle();
        // AUD per EUR is 1.64130...: a rate rounded to 1.64 would give 164.00
        assertTrue(screenText(activity).contains("Australian Dollar\n100 € = 164.13 $ /-\n"));
    }

    @Test
    public void localCurrencyMissingFromTheFeedKeepsUsdRates() {
        Constant.setLocalCurrencyCode("MNT");
        Constant.setLocalCurrencySymbol("₮");
        String text = screenText(open());
        // MNT is absent from the feed, so the USD rates stay while the local symbol is shown.
        assertTrue(text, text.contains("Euro\nEUR = ₮ 1.09 /-\n"));
    }

    @Test
    public void noInternetRowRetries() {
        Runnable networkOn = networkOff();
        LiveCurrency activity = launch(LiveCurrency.class);
        String text = screenText(activity);
        assertTrue(text, text.contains("No internet connection") && !text.contains("Swiss Franc"));

        networkOn.run();
        // txt_check_history is the retry view of the no-internet row.
        activity.findViewById(R.id.txt_check_history).performClick();
        waitForText(activity, "Swiss Franc");
        assertFalse(screenText(activity).contains("No internet connection"));
    }
}
