/*
 * Turns a RequestObject into a network call and stores or reads user and app state in one private
 * SharedPreferences file. sendServerRequest picks a loading text, a URL and an HTTP method from
 * the request's OPERATION. It passes them to ConnectionBuilder together with the request's JSON
 * body, its callbacks and the coordinates kept in Constant. savePreference and getPreference each
 * act on one group of keys only, chosen by the first true flag in their if-else chain, so the
 * flags set on the passed object decide what is written or read.
 */
package com.solratec.headlines4u.ManagementUtil;

import android.content.Context;
import android.content.SharedPreferences;

import com.solratec.headlines4u.ConnectionUtil.ConnectionBuilder;
import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.ConstantUtil.Constant.OPERATION;
import com.solratec.headlines4u.ConstantUtil.Constant.REQUEST_TYPE;
import com.solratec.headlines4u.ConstantUtil.Constant.ServerInformation;
import com.solratec.headlines4u.ObjectUtil.PrefObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.EMAIL;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.FIRST_LAUNCH;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.FIRST_NAME;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.IS_LOGIN;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.LAST_NAME;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.PASSWORD;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.PHONE;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.PICTURE;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.REMEMBER;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.STATUS;
import static com.solratec.headlines4u.ConstantUtil.Constant.SharedPref.USER_ID;

public class Management {

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private Context context;


    public Management(Context context) {
        this.context = context;
        // The file is named after the app_name string resource, so every Management instance in
        // the app reads and writes the same stored values.
        this.sharedPreferences = context.getSharedPreferences(Utility.getStringFromRes(context, R.string.app_name), Context.MODE_PRIVATE);
    }

    /**
     * Every operation starts as a POST and is switched to GET only for live currency and the news
     * categories. Most server operations share HOME_URL and differ only in their JSON body and the
     * loading text shown.
     */
    public void sendServerRequest(RequestObject requestObject) {
        String message = null;
        String url = null;
        String requestType = REQUEST_TYPE.POST.name();
        OPERATION operation = null;

        if (requestObject.getOperation() == OPERATION.HOME) {
            message = Utility.getStringFromRes(context, R.string.loading);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.HOME;
        } else if (requestObject.getOperation() == OPERATION.ANCHOR_ARTICLES) {
            message = Utility.getStringFromRes(context, R.string.loading);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.ANCHOR_ARTICLES;
        } else if (requestObject.getOperation() == OPERATION.CATEGORY_NEWS) {
            message = Utility.getStringFromRes(context, R.string.loading);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.CATEGORY_NEWS;
        } else if (requestObject.getOperation() == OPERATION.COMMENTS) {
            message = Utility.getStringFromRes(context, R.string.loading);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.COMMENTS;
        } else if (requestObject.getOperation() == OPERATION.ADD_COMMENTS) {
            message = Utility.getStringFromRes(context, R.string.loading);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.ADD_COMMENTS;
        } else if (requestObject.getOperation() == OPERATION.FAVOURITES) {
            message = Utility.getStringFromRes(context, R.string.loading);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.FAVOURITES;
        } else if (requestObject.getOperation() == OPERATION.ADD_FAVOURITES) {
            message = Utility.getStringFromRes(context, R.string.adding);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.ADD_FAVOURITES;
        } else if (requestObject.getOperation() == OPERATION.DELETE_FAVOURITES) {
            message = Utility.getStringFromRes(context, R.string.delete);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.DELETE_FAVOURITES;
        } else if (requestObject.getOperation() == OPERATION.REGISTER) {
            message = Utility.getStringFromRes(context, R.string.register);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.REGISTER;
        } else if (requestObject.getOperation() == OPERATION.LOGIN) {
            message = Utility.getStringFromRes(context, R.string.authentication);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.LOGIN;
        } else if (requestObject.getOperation() == OPERATION.UPDATE_PROFILE) {
            message = Utility.getStringFromRes(context, R.string.update);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.UPDATE_PROFILE;
        } else if (requestObject.getOperation() == OPERATION.FORGOT) {
            message = Utility.getStringFromRes(context, R.string.reset);
            url = ServerInformation.HOME_URL;
            operation = OPERATION.FORGOT;
        } else if (requestObject.getOperation() == OPERATION.WEATHER) {
            message = Utility.getStringFromRes(context, R.string.loading);
            operation = OPERATION.WEATHER;
            // Weather has no URL of its own and relies on the coordinates passed to the builder.
            // When either coordinate is empty, no connection is made: the location callback, if
            // one is set, is told of the failure instead.
            if (Utility.isEmptyString(Constant.getLatitude()) ||Utility.isEmptyString(Constant.getLongitude())) {
                if (requestObject.getLocationCallback() != null)
                    requestObject.getLocationCallback().onLocationFailure();
                return;
            }
        } else if (requestObject.getOperation() == OPERATION.LIVE_CURRENCY) {
            message = Utility.getStringFromRes(context, R.string.loading);
            url = ServerInformation.CURRENCY_URL;
            requestType = REQUEST_TYPE.GET.name();
            operation = OPERATION.LIVE_CURRENCY;
        } else if (requestObject.getOperation() == OPERATION.BUSINESS ||
                requestObject.getOperation() == OPERATION.POLITICS ||
                requestObject.getOperation() == OPERATION.SPORTS ||
                requestObject.getOperation() == OPERATION.TECHNOLOGY ||
                requestObject.getOperation() == OPERATION.SCIENCE ||
                requestObject.getOperation() == OPERATION.ENTERTAINMENT ||
                requestObject.getOperation() == OPERATION.HEALTH ||
                requestObject.getOperation() == OPERATION.WORLD) {
            message = Utility.getStringFromRes(context, R.string.loading);
            // The arguments fill the placeholders of GOOGLE_NEWS_LINK in order: the operation
            // name, the language code, the capitalized operation name, the language code twice
            // more, and then the country code. Reordering them changes the link that is built.
            url = String.format(ServerInformation.GOOGLE_NEWS_LINK, requestObject.getOperation().name(), Utility.getLanguageWithCode(), Utility.capitalize(requestObject.getOperation().name()), Utility.getLanguageWithCode(), Utility.getLanguageWithCode(), Constant.getCountryCode());
            Utility.Logger("Operation", url);
            requestType = REQUEST_TYPE.GET.name();
            operation = requestObject.getOperation();
        }

        // Latitude and longitude are passed for every operation, not only for weather, and the
        // request's callbacks are handed on unchanged so that results reach the caller.
        new ConnectionBuilder.CreateConnection().
                setContext(context).
                setLoadingText(message).
                setServerUrl(url).
                setType(requestType).
                setJsonData(requestObject.getJsonData()).
                setConnectionCallback(requestObject.getConnectionCallback()).
                setInternetCallback(requestObject.getInternetCallback()).
                setLatitude(Constant.getLatitude()).
                setLongitude(Constant.getLongitude()).
                setOperation(operation).
                createConnection();
    }

    public void savePreference(SharedPrefObject sharedPrefObject) {
        // A new editor is made on each call. Only the first branch whose flag is true is saved, so
        // an object with isUserData set never writes the remember, login or first-launch keys.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Utility.Logger("Shared Object", sharedPrefObject.toString());
        if (sharedPrefObject.isUserData()) {

            editor.putString(USER_ID, sharedPrefObject.getUserId());

            editor.putString(FIRST_NAME, sharedPrefObject.getFirstName());

            editor.putString(LAST_NAME, sharedPrefObject.getLastName());

            editor.putString(EMAIL, sharedPrefObject.getEmail());

            editor.putString(PASSWORD, sharedPrefObject.getPass());

            editor.putString(PHONE, sharedPrefObject.getPhone());

            editor.putString(PICTURE, sharedPrefObject.getPicture());

            editor.putBoolean(STATUS, sharedPrefObject.isUserStatus());

        } else if (sharedPrefObject.isSaveRemember()) {
            // The remember branch writes to the same EMAIL and PASSWORD keys as the user-data
            // branch, so whichever call runs last decides the stored values.
            editor.putString(EMAIL, sharedPrefObject.getEmail());
            editor.putString(PASSWORD, sharedPrefObject.getPass());
            editor.putBoolean(REMEMBER, sharedPrefObject.isRemember());
        } else if (sharedPrefObject.isSaveUserLogin()) {
            editor.putBoolean(IS_LOGIN, sharedPrefObject.isUserLogin());
        } else if (sharedPrefObject.isSaveFirstLaunch()) {
            editor.putBoolean(FIRST_LAUNCH, sharedPrefObject.isFirstLaunch());
        }

        // commit writes synchronously and blocks the calling thread until the file is saved. Its
        // boolean result is not checked here.
        editor.commit();
    }

    /**
     * Returns null when none of the four flags on prefObject is true. The check order differs from
     * savePreference: login comes before remember here.
     */
    public SharedPrefObject getPreference(PrefObject prefObject) {
        SharedPrefObject sharedPrefObject = null;
        if (prefObject.isUserData()) {
            // Missing keys fall back to "0" for the user id, password, last name and picture, to
            // null for the email, first name and phone, and to false for the status.
            sharedPrefObject = new SharedPrefObject().
                    setUserId(sharedPreferences.getString(USER_ID, "0")).
                    setEmail(sharedPreferences.getString(EMAIL, null)).
                    setPass(sharedPreferences.getString(PASSWORD, "0")).

                    setFirstName(sharedPreferences.getString(FIRST_NAME, null)).
                    setLastName(sharedPreferences.getString(LAST_NAME, "0")).

                    setPhone(sharedPreferences.getString(PHONE, null)).
                    setPicture(sharedPreferences.getString(PICTURE, "0")).

                    setUserStatus(sharedPreferences.getBoolean(STATUS, false));
        } else if (prefObject.isUserLogin()) {
            sharedPrefObject = new SharedPrefObject().setUserLogin(sharedPreferences.getBoolean(IS_LOGIN, false));
        } else if (prefObject.isSaveRemember()) {
            // This branch reads PASSWORD with a null fallback, while the user-data branch falls
            // back to "0" for the same key.
            sharedPrefObject = new SharedPrefObject().setRemember(sharedPreferences.getBoolean(REMEMBER, false)).
                    setEmail(sharedPreferences.getString(EMAIL, null)).
                    setPass(sharedPreferences.getString(PASSWORD, null));
        } else if (prefObject.isFirstLaunch()) {
            // FIRST_LAUNCH defaults to true, so a fresh install reads as a first launch until
            // false has been saved through savePreference.
            sharedPrefObject = new SharedPrefObject().setFirstLaunch(sharedPreferences.getBoolean(FIRST_LAUNCH, true));
        }

        return sharedPrefObject;
    }
}
