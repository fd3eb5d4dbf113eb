package com.androidnetworking.error;

/**
 * Stand-in for the Fast Android Networking library: the error handed to a request listener.
 * getMessage() tells a connection failure (the cause's text) or the HTTP status of a failed answer.
 */
public class ANError extends Exception {

    public ANError(String message) {
        super(message);
    }

    public ANError(Throwable cause) {
        super(cause);
    }
}
