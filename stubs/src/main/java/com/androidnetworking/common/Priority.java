package com.androidnetworking.common;

/**
 * Stand-in for the Fast Android Networking library: request priority. Every request of the
 * stand-in runs at once on its own thread, so the value is only carried along.
 */
public enum Priority {
    MEDIUM, IMMEDIATE
}
