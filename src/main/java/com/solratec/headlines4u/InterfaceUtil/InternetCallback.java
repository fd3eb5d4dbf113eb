package com.solratec.headlines4u.InterfaceUtil;

/**
 * Told when a request is not sent because the device has no internet connection.
 */
public interface InternetCallback {

    void onInternetFailure();
}
