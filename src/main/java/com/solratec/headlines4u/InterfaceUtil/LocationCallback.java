package com.solratec.headlines4u.InterfaceUtil;

/**
 * Told when a request needs the stored location and no location fix is known yet.
 */
public interface LocationCallback {

    void onLocationFailure();
}
