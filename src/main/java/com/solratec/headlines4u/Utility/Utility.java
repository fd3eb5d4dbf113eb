package com.solratec.headlines4u.Utility;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.FragmentUtil.FeatureNews;
import com.solratec.headlines4u.FragmentUtil.HeadlineNews;
import com.solratec.headlines4u.FragmentUtil.NewsDetail;
import com.solratec.headlines4u.FragmentUtil.NewsOverview;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Feature;
import com.solratec.headlines4u.JsonUtil.HomeUtil.Headline;
import com.solratec.headlines4u.ObjectUtil.CurrencyObject;
import com.solratec.headlines4u.ObjectUtil.DateFormatObject;
import com.solratec.headlines4u.ObjectUtil.NewsObject;
import com.solratec.headlines4u.ObjectUtil.TimeDateObject;
import com.solratec.headlines4u.R;

import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by every screen: resources, toasts and logs, text checks, date and
 * currency formatting, fragment instances, connection and location checks, sharing, the update
 * dialog and the interstitial ad.
 */
public class Utility {

    /**
     * Format of every date the backend sends, e.g. "2026-12-17 15:52:00".
     */
    private static final String BACKEND_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "dd MMM yyyy";
    private static final String TIME_FORMAT = "hh:mm a";
    private static final String DAY_FORMAT = "EEEE";
    private static final String HOUR_FORMAT = "h a";

    /**
     * Logcat cuts a message at about 4000 characters, so extraData logs longer text in parts.
     */
    private static final int LOG_CHUNK = 4000;

    /**
     * The 11-character video id after watch?v=, youtu.be/ or embed/.
     */
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/)([A-Za-z0-9_-]{11})");

    //built once, on first use
    private static HashMap<String, Integer> topCurrencies;
    private static HashMap<String, Integer> weatherIcons;

    public static String getStringFromRes(Context context, int id) {
        return context.getResources().getString(id);
    }

    public static int getColourFromRes(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /**
     * Shows text as a toast for the given duration. Nothing is shown when there is no context, as
     * for a fragment that is no longer attached.
     */
    public static void Toaster(Context context, String text, int duration) {
        if (context == null)
            return;
        Toast.makeText(context, text, duration).show();
    }

    public static void Logger(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    /**
     * Logs long text, such as a whole server response, in parts that logcat keeps complete.
     */
    public static void extraData(String tag, String data) {
        String message = String.valueOf(data);
        for (int start = 0; start < message.length(); start += LOG_CHUNK) {
            Log.d(tag, message.substring(start, Math.min(message.length(), start + LOG_CHUNK)));
        }
    }

    /**
     * True for null, empty or only whitespace.
     */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * First letter upper case and the rest lower case, so "POLITICS" gives "Politics".
     */
    public static String capitalize(String text) {
        if (isEmptyString(text))
            return text;
        return text.substring(0, 1).toUpperCase(Locale.US) + text.substring(1).toLowerCase(Locale.US);
    }

    /**
     * The device language code, e.g. "en".
     */
    public static String getLanguageWithCode() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Formats a backend date ("yyyy-MM-dd HH:mm:ss") as a date like "17 Dec 2026" and a time like
     * "03:52 PM". Text that does not parse is kept as the date, with an empty time.
     */
    public static TimeDateObject parseTimeDate(String backendDate) {
        TimeDateObject timeDateObject = new TimeDateObject();
        try {
            Date date = new SimpleDateFormat(BACKEND_DATE_FORMAT, Locale.US).parse(backendDate);
            timeDateObject.setDate(new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date))
                    .setTime(new SimpleDateFormat(TIME_FORMAT, Locale.US).format(date));
        } catch (Exception e) {
            timeDateObject.setDate(backendDate == null ? "" : backendDate).setTime("");
        }
        return timeDateObject;
    }

    /**
     * Formats the time the object carries. A long time is in epoch seconds; a string time is a
     * backend date. The day flag turns the date into the day name ("Monday") and the AM/PM flag
     * turns the time into the hour ("3 PM").
     */
    public static TimeDateObject parseTimeDate(DateFormatObject dateFormatObject) {
        Date date;
        if (dateFormatObject.isLongTime() && dateFormatObject.getTimeInLong() != null) {
            date = new Date(dateFormatObject.getTimeInLong() * 1000L);
        } else if (dateFormatObject.isStringTime()) {
            return parseTimeDate(dateFormatObject.getTimeInString());
        } else if (dateFormatObject.getDate() != null) {
            date = dateFormatObject.getDate();
        } else {
            return new TimeDateObject().setDate("").setTime("");
        }

        return new TimeDateObject()
                .setDate(new SimpleDateFormat(dateFormatObject.isDayFormat() ? DAY_FORMAT : DATE_FORMAT, Locale.US).format(date))
                .setTime(new SimpleDateFormat(dateFormatObject.isAmOrPmFormat() ? HOUR_FORMAT : TIME_FORMAT, Locale.US).format(date));
    }

    /**
     * A FeatureNews page with the feature in its arguments under IntentKey.FEATURE_NEWS.
     */
    public static Fragment getFeatureInstance(Feature feature) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.IntentKey.FEATURE_NEWS, feature);
        Fragment fragment = new FeatureNews();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A HeadlineNews page with the headline in its arguments, also under IntentKey.FEATURE_NEWS,
     * which is the key HeadlineNews reads.
     */
    public static Fragment getHeadlinesInstance(Headline headline) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.IntentKey.FEATURE_NEWS, headline);
        Fragment fragment = new HeadlineNews();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The overview or detail page of a news item, with the NewsObject (Parcelable) in its
     * arguments under key.
     */
    public static Fragment getNewInstance(String key, NewsObject newsObject, Constant.INSTANCE instance) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(key, newsObject);
        Fragment fragment = instance == Constant.INSTANCE.DETAIL ? new NewsDetail() : new NewsOverview();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * True when the active network is connected.
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The country code of the coordinates. When the geocoder fails or finds nothing the stored
     * country code is kept.
     */
    @SuppressWarnings("deprecation")
    public static String getCountryCodeFromCoordinates(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty() && !isEmptyString(addresses.get(0).getCountryCode()))
                return addresses.get(0).getCountryCode();
        } catch (Exception e) {
            Logger("Geocoder", e.getMessage());
        }
        return Constant.getCountryCode();
    }

    /**
     * Sets the local currency code and symbol from the stored country code. The symbol comes from
     * the world currency list when the code is there, else from java.util.Currency. A country
     * without a known currency leaves both unchanged.
     */
    public static void displayDefaultCurrencyInfo() {
        try {
            Currency currency = Currency.getInstance(new Locale("", Constant.getCountryCode()));
            if (currency == null)
                return;
            String currencyCode = currency.getCurrencyCode();
            CurrencyObject currencyObject = Constant.getCurrencyObjectHashMap().get(currencyCode);
            Constant.setLocalCurrencyCode(currencyCode);
            Constant.setLocalCurrencySymbol(currencyObject != null && !isEmptyString(currencyObject.getCurrencyDisplay())
                    ? currencyObject.getCurrencyDisplay() : currency.getSymbol());
        } catch (Exception e) {
            Logger("Currency", e.getMessage());
        }
    }

    /**
     * Feed rates are units of a currency per 1 USD, and currencyRate is the local currency's units
     * per 1 USD. This gives how much of that currency one unit of the local currency buys, at full
     * precision, since calculateCurrency multiplies with it.
     */
    public static String getLocalRates(String rates, String currencyRate) {
        try {
            return String.valueOf(Double.parseDouble(rates) / Double.parseDouble(currencyRate));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * The price in the local currency of one unit of that currency.
     */
    public static String getInverseRates(String rates, String currencyRate) {
        try {
            return formatNumber(Double.parseDouble(currencyRate) / Double.parseDouble(rates));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Converts an amount of the local currency with a local rate from getLocalRates.
     */
    public static String calculateCurrency(String value, String localRates) {
        try {
            return formatNumber(Double.parseDouble(value.trim()) * Double.parseDouble(localRates));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Two decimals from 1 upwards, four below 1 so small rates still show. A result that is not a
     * finite number gives "0".
     */
    private static String formatNumber(double number) {
        if (Double.isNaN(number) || Double.isInfinite(number))
            return "0";
        return String.format(Locale.US, Math.abs(number) >= 1 ? "%.2f" : "%.4f", number);
    }

    /**
     * The currencies shown in the top row, code to icon.
     */
    public static HashMap<String, Integer> getTopCurrencies() {
        if (topCurrencies == null) {
            HashMap<String, Integer> hashMap = new HashMap<>();
            hashMap.put("USD", R.drawable.ic_currency);
            hashMap.put("EUR", R.drawable.ic_currency);
            hashMap.put("GBP", R.drawable.ic_currency);
            hashMap.put("JPY", R.drawable.ic_currency);
            hashMap.put("CNY", R.drawable.ic_currency);
            hashMap.put("INR", R.drawable.ic_currency);
            hashMap.put("AUD", R.drawable.ic_currency);
            hashMap.put("CAD", R.drawable.ic_currency);
            topCurrencies = hashMap;
        }
        return topCurrencies;
    }

    /**
     * Forecast icon key to drawable: clear skies and wind use the weather icon, the rest the cloud.
     */
    public static HashMap<String, Integer> getWeatherIcon() {
        if (weatherIcons == null) {
            HashMap<String, Integer> hashMap = new HashMap<>();
            hashMap.put("clear-day", R.drawable.ic_weather);
            hashMap.put("clear-night", R.drawable.ic_weather);
            hashMap.put("wind", R.drawable.ic_weather);
            hashMap.put("rain", R.drawable.ic_cloud);
            hashMap.put("snow", R.drawable.ic_cloud);
            hashMap.put("sleet", R.drawable.ic_cloud);
            hashMap.put("fog", R.drawable.ic_cloud);
            hashMap.put("cloudy", R.drawable.ic_cloud);
            hashMap.put("partly-cloudy-day", R.drawable.ic_cloud);
            hashMap.put("partly-cloudy-night", R.drawable.ic_cloud);
            weatherIcons = hashMap;
        }
        return weatherIcons;
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Opens the share chooser with text.
     */
    public static void shareNews(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, getStringFromRes(context, R.string.share_via)));
    }

    /**
     * The video id of a YouTube URL. Anything else is returned as given.
     */
    public static String parseYoutubeUrl(String url) {
        if (url == null)
            return null;
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : url;
    }

    /**
     * True for a full http or https web address; a bare file name is false.
     */
    public static boolean isValidUrl(String url) {
        return !isEmptyString(url) && URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * Tells about a new version. Update opens the app's store page; Later closes the dialog.
     */
    public static void showUpdateAppDialog(final Context context, String version, String description) {
        new AlertDialog.Builder(context)
                .setTitle(getStringFromRes(context, R.string.update_title))
                .setMessage(String.format(getStringFromRes(context, R.string.update_message), version, description))
                .setCancelable(false)
                .setPositiveButton(getStringFromRes(context, R.string.update_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            Logger("Update", e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getStringFromRes(context, R.string.later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Loads an interstitial ad and shows it as soon as it has loaded.
     */
    public static void showInterstitialAd(Context context) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(getStringFromRes(context, R.string.interstitial_ad_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(Constant.Credentials.ADMOB_TEST_DEVICE_ID).build());
    }
}
