/*
 * Stand-in for the Google Mobile Ads SDK (play-services-ads). The served 8.4.0 needs
 * play-services-basement 8.4.0, while SmartLocation's play-services-location 16 needs basement 16,
 * and both can't share one class path; an ad service is not rebuilt here. This keeps the calls the
 * app makes and lets its code run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String applicationId;

    public static void initialize(Context context, String applicationCode) {
        applicationId = applicationCode;
    }

    static String getApplicationId() {
        return applicationId;
    }
}
