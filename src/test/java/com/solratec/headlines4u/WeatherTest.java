/*
 * Checks the Weather activity and the WEATHER request against forecast JSON that forecast() reads
 * straight from the server. The first test stores coordinates in Constant, waits for the list, and
 * compares the current-day row, the hourly row and seven daily rows with the raw JSON. The second
 * covers no stored place and no network, with a retry. The last runs the request alone and
 * compares the mapped WeatherObject field by field. The @After hook clears the stored coordinates,
 * since Constant keeps them from one test to the next.
 */
package com.solratec.headlines4u;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solratec.headlines4u.ActivityUtil.Weather;
import com.solratec.headlines4u.AdapterUtil.WeatherAdapter;
import com.solratec.headlines4u.ConnectionUtil.ConnectionBuilder;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.ObjectUtil.WeatherObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h3000dp")
public class WeatherTest extends AppTestBase {

    private static final String LAT = "52.52", LNG = "13.40";

    @After
    public void resetLocation() {
        Constant.setLatitude(null);
        Constant.setLongitude(null);
    }

    private static JsonObject forecast() throws Exception {
        // Fixed coordinates, SI units and English text, with minutely data left out. Gson parses
        // the reply, and try-with-resources closes the reader.
        URL url = new URL(Constant.ServerInformation.BASE_URL + "forecast/" + LAT + "," + LNG + "?units=si&lang=en&exclude=minutely");
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), "UTF-8")) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Weather activity) {
        return activity.findViewById(R.id.recycler_view_weather);
    }

    @Test
    public void forecastForTheStoredPlace() throws Exception {
        Constant.setLatitude(LAT);
        Constant.setLongitude(LNG);
        Weather activity = launch(Weather.class);
        // More than one item means the forecast has replaced the single loading row.
        waitFor(() -> list(activity).getAdapter().getItemCount() > 1);
        JsonArray daily = forecast().getAsJsonObject("daily").getAsJsonArray("data");
        RecyclerView list = list(activity);
        // Nine rows: the current day at 0, the hourly strip at 1 and seven daily rows at 2 to 8.
        assertEquals(9, list.getAdapter().getItemCount());

        View current = list.findViewHolderForAdapterPosition(0).itemView;
        JsonObject today = daily.get(0).getAsJsonObject();
        // The int cast truncates toward zero rather than rounding, so 23.8 shows as "23 °C" and
        // -0.5 as "0 °C".
        assertEquals((int) today.get("temperatureMax").getAsDouble() + " °C", text(current, R.id.txt_highTemp));
        assertEquals((int) today.get("temperatureMin").getAsDouble() + " °C", text(current, R.id.txt_lowTemp));
        assertTrue(text(current, R.id.txt_temp).matches("-?\\d+ °C") && text(current, R.id.txt_humidity).endsWith(" %"));
        assertTrue(text(current, R.id.txt_summary).length() > 0);
        // (?s) lets "." cross line breaks, so the four-line block of precipitation, type, pressure
        // and dew point is matched as one string.
        assertTrue(text(current, R.id.txt_precipitation), text(current, R.id.txt_precipitation).matches("(?s)Precipitation: .+%\nType: .+\nPressure: .+ hPa\nDew point: -?\\d+ °C"));

        RecyclerView hours = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view_hourly);
        assertEquals(48, hours.getAdapter().getItemCount());
        assertTrue(viewText(hours.getChildAt(0)).contains(" °C"));

        SimpleDateFormat day = new SimpleDateFormat("EEEE", Locale.US);
        for (int i = 0; i < 7; i++) {
            View row = list.findViewHolderForAdapterPosition(i + 2).itemView;
            // Row i+2 pairs with JSON entry i+1, so entry 0 (today) appears only in the current
            // row. The JSON time is in epoch seconds, hence the × 1000 for Date.
            JsonObject point = daily.get(i + 1).getAsJsonObject();
            assertEquals(day.format(new Date(point.get("time").getAsLong() * 1000)), text(row, R.id.txt_day));
            assertEquals((int) point.get("temperatureMax").getAsDouble() + " °C", text(row, R.id.txt_highTemp));
        }
    }

    @Test
    public void noLocationAndNoInternet() {
        Weather activity = launch(Weather.class);
        try {
            Thread.sleep(700);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        idle();
        // With no stored place the list must still hold only the spinner row, and no toast may
        // have appeared.
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertTrue(list(activity).getChildAt(0).findViewById(R.id.progressView) != null);
        assertNull(ShadowToast.getLatestToast());
        // Any entry that is no forecast binds the spinner row
        WeatherAdapter hourly = new WeatherAdapter(activity, new ArrayList<>(Collections.singletonList("loading")), true) {
            @Override
            public void onSelection(Object object, int position) {
            }
        };
        // Creating and binding the holder for position 0 must finish without throwing.
        hourly.onBindViewHolder(hourly.onCreateViewHolder(list(activity), hourly.getItemViewType(0)), 0);

        Constant.setLatitude(LAT);
        Constant.setLongitude(LNG);
        Runnable networkOn = networkOff();
        Weather offline = launch(Weather.class);
        // With a place set but no network, the no-internet text shows and the background image is
        // hidden. The retry then brings back all nine rows and the image.
        assertTrue(screenText(offline).contains("No internet connection"));
        assertEquals(View.GONE, offline.findViewById(R.id.image_background).getVisibility());

        networkOn.run();
        offline.findViewById(R.id.txt_check_history).performClick();
        waitFor(() -> list(offline).getAdapter().getItemCount() == 9);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.image_background).getVisibility());
    }

    @Test
    public void weatherMappingRules() throws Exception {
        // A one-slot array lets the anonymous callback store either the success object or the
        // error string. The WeatherObject cast below fails the test if an error came back.
        Object[] result = new Object[1];
        new ConnectionBuilder.CreateConnection().setContext(RuntimeEnvironment.getApplication())
                .setOperation(Constant.OPERATION.WEATHER).setLatitude(LAT).setLongitude(LNG)
                .setConnectionCallback(new ConnectionCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        result[0] = object;
                    }

                    @Override
                    public void onError(String error) {
                        result[0] = error;
                    }
                }).createConnection();
        waitFor(() -> result[0] != null);
        JsonObject raw = forecast();
        WeatherObject weather = (WeatherObject) result[0];
        JsonArray daily = raw.getAsJsonObject("daily").getAsJsonArray("data");
        // The mapped daily list leaves out JSON entry 0, so mapped day i is compared with JSON
        // entry i+1.
        assertEquals(daily.size() - 1, weather.getDaily().size());
        int dry = 0, wet = 0;
        for (int i = 0; i < weather.getDaily().size(); i++) {
            WeatherObject day = weather.getDaily().get(i);
            JsonObject point = daily.get(i + 1).getAsJsonObject();
            assertEquals(point.get("time").getAsString(), day.getDateTime());
            // A precipIntensity of exactly "0" maps to type "no"; any other value copies the JSON
            // precipType. Requiring both dry and wet days means the data must reach both branches.
            if (point.get("precipIntensity").getAsString().equals("0")) {
                dry++;
                assertEquals("no", day.getPrecipType());
            } else {
                wet++;
                assertEquals(point.get("precipType").getAsString(), day.getPrecipType());
            }
            assertEquals(point.get("dewPoint").getAsString(), day.getDuePoint());
        }
        assertTrue("dry " + dry + " wet " + wet, dry > 0 && wet > 0);
        double dewPoint = raw.getAsJsonObject("currently").get("dewPoint").getAsDouble();
        // The current dew point is kept as the int-cast value in text, so 9.7 becomes "9", while
        // the daily dew points are copied as raw strings.
        assertEquals(String.valueOf((int) dewPoint), weather.getDuePoint());
    }
}
