/*
 * Checks the home screen: its sections, the update dialog, the three More links, the weather icon,
 * the no-internet row with retry, and what a location fix changes. A Robolectric shadow replaces
 * Geocoder so every fix resolves to Germany. The @After method puts the static Constant values
 * back, so a fix in one test does not carry into the next.
 */
package com.solratec.headlines4u;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.solratec.headlines4u.ActivityUtil.BaseActivity;
import com.solratec.headlines4u.ActivityUtil.ListOfNews;
import com.solratec.headlines4u.ActivityUtil.Weather;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.JsonUtil.HomeUtil.HomeJson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h2000dp", shadows = HomeTest.GermanGeocoder.class)
public class HomeTest extends JourneyBase {

    /** The geocoding service: every place is in Germany. */
    @Implements(Geocoder.class)
    public static class GermanGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.GERMANY);
            address.setCountryCode("DE");
            return Collections.singletonList(address);
        }
    }

    @After
    public void resetConstant() {
        // Constant keeps static values beyond a test; this restores US, no coordinates, USD and $.
        Constant.setCountryCode("US");
        Constant.setLatitude(null);
        Constant.setLongitude(null);
        Constant.setLocalCurrencyCode("USD");
        Constant.setLocalCurrencySymbol("$");
    }

    @Test
    public void homeShowsSectionsMoreRowsUpdateAndWeather() {
        BaseActivity activity = home();
        String text = screenText(activity);
        for (String shown : new String[]{"Riverside Park Expansion Approved", "Politics", "Business",
                "Heatwave Warning for the Weekend", "Amira Haddad", "The Engineer Behind the Tram Extension"})
            assertTrue(shown + " missing in\n" + text, text.contains(shown));

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The update dialog opens over home and names a version in brackets, (1.4) here.
        assertTrue(viewText(update.getWindow().getDecorView()).contains("(1.4)"));
        update.dismiss();

        int[] more = {R.id.more_headlines, R.id.more_anchor, R.id.more_interview};
        String[] keys = {Constant.IntentKey.HEADLINE_NEWS, Constant.IntentKey.JOURNALIST, Constant.IntentKey.INTERVIEW};
        // Each More link starts ListOfNews with the whole HomeJson under its own key, so every
        // intent carries the same six headlines and five anchor entries.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(more[i]).performClick();
            Intent intent = started(activity, ListOfNews.class);
            HomeJson json = intent.getParcelableExtra(keys[i]);
            assertEquals(keys[i], 6, json.getHeadlines().size());
            assertEquals(5, json.getAncher().size());
        }

        activity.findViewById(R.id.image_share).performClick();
        // On home the top-bar icon opens the weather screen.
        started(activity, Weather.class);
    }

    @Test
    public void noInternetRowRetries() {
        Runnable networkOn = networkOff();
        BaseActivity activity = launch(BaseActivity.class);
        assertTrue(screenText(activity).contains("No internet connection"));
        assertFalse(screenText(activity).contains("Politics"));

        networkOn.run();
        tap(activity, "Try again");
        waitForText(activity, "Amira Haddad");
        assertFalse(screenText(activity).contains("No internet connection"));
    }

    /**
     * Pushes a GPS fix through the shadow LocationManager, then runs queued work so the listening
     * screen handles it.
     */
    private static void locationFix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.52);
        location.setLongitude(13.405);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    @Test
    public void locationFixStoresCountryCoordinatesAndCurrency() {
        home();
        locationFix();

        // The coordinates are stored as strings, and DE from the geocoder leads to EUR and the
        // euro sign.
        assertEquals("52.52", Constant.getLatitude());
        assertEquals("13.405", Constant.getLongitude());
        assertEquals("DE", Constant.getCountryCode());
        assertEquals("EUR", Constant.getLocalCurrencyCode());
        assertEquals("€", Constant.getLocalCurrencySymbol());
    }

    @Test
    public void locationFixAfterLeavingHomeIsDropped() {
        // After switching to the local news tab, a fix no longer reaches Constant, so the latitude
        // stays null.
        BaseActivity activity = home();
        activity.findViewById(R.id.navigation_local_news).performClick();
        idle();
        locationFix();
        assertNull(Constant.getLatitude());
    }
}
