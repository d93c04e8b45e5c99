/*
 * Receives geocoding results, errors and diagnostic log messages from LocationUtils lookups.
 */
package com.zenlelin.locationutils;

public interface LocationCallback{
    void onSuccess(String locationName, ITLatLng location);
    void onError(String error);
    void onLog(String msg);
}
