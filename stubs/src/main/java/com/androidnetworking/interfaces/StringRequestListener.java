package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

/**
 * Stand-in for the Fast Android Networking library: receives a request's answer as text, on the
 * main thread.
 */
public interface StringRequestListener {

    void onResponse(String response);

    void onError(ANError anError);
}
