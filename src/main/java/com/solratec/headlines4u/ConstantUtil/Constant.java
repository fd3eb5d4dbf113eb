/*
 * Collects the app's shared names and process-wide state: intent extra keys, preference keys,
 * server addresses built from one base, status codes and enums of operations and request kinds.
 * Static fields hold the last known country, coordinates and local currency, and the static
 * getters and setters read and replace them for the whole process. The currency table is built
 * lazily by getCurrencyObjectHashMap from a classpath JSON resource on its first call and then
 * reused.
 */
package com.solratec.headlines4u.ConstantUtil;

import com.google.gson.Gson;
import com.solratec.headlines4u.JsonUtil.WorldCurrencyUtil.WorldCurrency;
import com.solratec.headlines4u.JsonUtil.WorldCurrencyUtil.WorldCurrencyJson;
import com.solratec.headlines4u.ObjectUtil.CurrencyObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * Keys, server addresses, codes and the values the app keeps while it runs (location and local
 * currency).
 */
public class Constant {

    /**
     * Country of the last location fix. Before a fix it is the US, so the local news and the live
     * currency screens work when opened first.
     */
    private static String countryCode = "US";
    /**
     * Latitude and longitude stay null until a setter is called.
     */
    private static String latitude;
    private static String longitude;
    /**
     * These defaults match the US country default, so code, symbol and country agree before a
     * location fix.
     */
    private static String localCurrencyCode = "USD";
    private static String localCurrencySymbol = "$";

    /**
     * Currency code to name, code and display symbol, read once from the world currency file.
     */
    private static HashMap<String, CurrencyObject> currencyObjectHashMap;

    /**
     * Sender and receiver must use the same constant as the extra name; TvActivity reads VIDEO_URL
     * this way.
     */
    public static class IntentKey {
        public static final String FEATURE_NEWS = "feature_news";
        public static final String HEADLINE_NEWS = "headline_news";
        public static final String NEWS = "news";
        public static final String FAVOURITES = "favourites";
        public static final String INTERVIEW = "interview";
        public static final String TALKSHOW = "talkshow";
        public static final String JOURNALIST = "journalist";
        public static final String CATEGORIES = "categories";
        public static final String ARTICLE_ID = "article_id";
        public static final String VIDEO_URL = "video_url";
        public static final String NEWS_URL = "news_url";
        public static final String LOCAL_NEWS = "local_news";
    }

    /**
     * Keys under which user fields and flags are stored in shared preferences.
     */
    public static class SharedPref {
        public static final String USER_ID = "user_id";
        public static final String FIRST_NAME = "first_name";
        public static final String LAST_NAME = "last_name";
        public static final String EMAIL = "email";
        public static final String PASSWORD = "password";
        public static final String PHONE = "phone";
        public static final String PICTURE = "picture";
        public static final String STATUS = "status";
        public static final String REMEMBER = "remember";
        public static final String IS_LOGIN = "is_login";
        public static final String FIRST_LAUNCH = "first_launch";
    }

    public static class ServerInformation {
        /**
         * The one base address every server address derives from. It points at this machine; the
         * system property headlines4u.base_url sets another.
         */
        public static final String BASE_URL = System.getProperty("headlines4u.base_url", "http://localhost:8089/");
        /**
         * Each address is built once at class initialisation from BASE_URL, which ends in a slash,
         * so "api" becomes base plus "api". A later change to the system property has no effect on
         * these values.
         */
        public static final String HOME_URL = BASE_URL + "api";
        public static final String CURRENCY_URL = BASE_URL + "rates";
        public static final String PICTURE_URL = BASE_URL + "pictures/";
        public static final String VIDEO_URL = BASE_URL + "videos/";
        /**
         * Topic, language, title, language, edition language and country.
         */
        public static final String GOOGLE_NEWS_LINK = BASE_URL + "news/rss/topics/%s?hl=%s&title=%s&lr=%s&ceid=%s&gl=%s";
    }

    public static class Credentials {
        public static final String ADMOB_APP_ID = "ca-app-pub-3940256099942544~3347511713";
        public static final String ADMOB_TEST_DEVICE_ID = "B3EEABB8EE11C2BE770B684D95219ECB";
    }

    public static class ErrorCodes {
        /**
         * Status codes are kept as strings, not ints.
         */
        public static final String success_code = "202";
        public static final String error_code = "404";
    }

    public static class RequestCode {
        public static final int PERMISSION_REQUEST_CODE = 101;
    }

    public static class ImportantMessages {
        public static final String FEATURED = "Featured";
        public static final String HEADLINES = "Headlines";
        public static final String INTERVIEWS = "Interviews";
        /**
         * The escape is the degree sign, so this reads as degrees Celsius.
         */
        public static final String celcius = "\u00B0C";
    }

    /**
     * Names the server operation of a request; SignUp sends REGISTER.
     */
    public enum OPERATION {
        NULL, HOME, ANCHOR_ARTICLES, CATEGORY_NEWS, COMMENTS, ADD_COMMENTS, FAVOURITES, ADD_FAVOURITES,
        DELETE_FAVOURITES, REGISTER, LOGIN, UPDATE_PROFILE, FORGOT, WEATHER, LIVE_CURRENCY,
        POLITICS, BUSINESS, SPORTS, TECHNOLOGY, SCIENCE, HEALTH, WORLD, ENTERTAINMENT
    }

    public enum REQUEST_TYPE {
        POST, GET
    }

    public enum OBJECT_TYPE {
        Featured, Headline, Interview, Talkshows
    }

    public enum INSTANCE {
        OVERVIEW, DETAIL
    }

    /**
     * Returns "US" until setCountryCode replaces it.
     */
    public static String getCountryCode() {
        return countryCode;
    }

    public static void setCountryCode(String countryCode) {
        Constant.countryCode = countryCode;
    }

    public static String getLatitude() {
        return latitude;
    }

    public static void setLatitude(String latitude) {
        Constant.latitude = latitude;
    }

    public static String getLongitude() {
        return longitude;
    }

    public static void setLongitude(String longitude) {
        Constant.longitude = longitude;
    }

    public static String getLocalCurrencyCode() {
        return localCurrencyCode;
    }

    public static void setLocalCurrencyCode(String localCurrencyCode) {
        Constant.localCurrencyCode = localCurrencyCode;
    }

    public static String getLocalCurrencySymbol() {
        return localCurrencySymbol;
    }

    public static void setLocalCurrencySymbol(String localCurrencySymbol) {
        Constant.localCurrencySymbol = localCurrencySymbol;
    }

    public static HashMap<String, CurrencyObject> getCurrencyObjectHashMap() {
        if (currencyObjectHashMap == null) {
            // The map is assigned before loading, so if reading fails the empty or partly filled
            // map stays, and later calls do not try again.
            currencyObjectHashMap = new HashMap<>();
            // try-with-resources closes the stream. If the resource is missing, the null stream
            // makes the reader constructor throw, and that exception is caught below.
            try (InputStream inputStream = Constant.class.getResourceAsStream("/world_currency.json")) {
                WorldCurrencyJson worldCurrencyJson = new Gson().fromJson(new InputStreamReader(inputStream, "UTF-8"), WorldCurrencyJson.class);
                for (WorldCurrency worldCurrency : worldCurrencyJson.getWorldCurrency()) {
                    // The map is keyed by code, and a repeated code overwrites the earlier entry.
                    // For example, an entry with code USD and symbol $ is stored under USD with
                    // currency symbol USD and display $.
                    currencyObjectHashMap.put(worldCurrency.getCode(), new CurrencyObject()
                            .setCurrencySymbol(worldCurrency.getCode())
                            .setCurrencyName(worldCurrency.getName())
                            .setCurrencyDisplay(worldCurrency.getSymbol()));
                }
            } catch (Exception e) {
                // The exception is only printed, and the method still returns the map as it
                // stands.
                e.printStackTrace();
            }
        }
        // Never null after the first call, though it may be empty.
        return currencyObjectHashMap;
    }
}
