/*
 * Adds address parts to the inherited coordinates; the setters store each part as given and
 * toString builds the display text from whichever parts are non-null.
 */
package com.zenlelin.locationutils;

/**
 * The address found at some coordinates; the text form is its parts that are set, joined by ", ".
 */
public class ITAddress extends ITLatLng {
    public String addressLine1;
    public String addressLine2;
    public String adminArea;
    public String countryCode;
    public String countryName;
    public String locality;
    public String postalCode;

    public ITAddress(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public void setAddressLine1(String addressLine1) { this.addressLine1 = addressLine1; }

    public void setAddressLine2(String addressLine2) { this.addressLine2 = addressLine2; }

    public void setAdminArea(String adminArea) { this.adminArea = adminArea; }

    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    public void setCountryName(String countryName) { this.countryName = countryName; }

    public void setLocality(String locality) { this.locality = locality; }

    public void setPostalCode(String postalCode) { this.postalCode = postalCode; }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[] {addressLine1, addressLine2, locality, adminArea, postalCode, countryName}) {
            if (part != null) {
                // The separator only goes in once text exists, so there is no leading comma, and
                // all parts null give an empty text.
                text.append(text.length() > 0 ? ", " : "").append(part);
            }
        }
        return text.toString();
    }
}
