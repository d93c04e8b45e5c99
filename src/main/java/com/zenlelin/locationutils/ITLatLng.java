/*
 * A mutable coordinate pair; toString uses Java's default double text, so 56.34 and -2.8 print as
 * "56.34,-2.8".
 */
package com.zenlelin.locationutils;

/**
 * Coordinates handed to Unity; the text form is "latitude,longitude".
 */
public class ITLatLng {
    public double latitude;
    public double longitude;

    public ITLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
