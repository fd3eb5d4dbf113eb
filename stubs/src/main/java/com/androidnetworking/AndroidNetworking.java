package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

/**
 * Stand-in for the Fast Android Networking library (com.amitshekhar.android:android-networking):
 * only the GET entry point the app calls.
 */
public class AndroidNetworking {

    /**
     * method that starts building a GET request for the given url
     */
    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }
}
