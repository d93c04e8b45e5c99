/*
 * Stand-in for the device's geocoding service, as a Robolectric shadow of android.location.Geocoder
 * (Robolectric's own ShadowGeocoder does not answer the synchronous lookups on SDK 35). It
 * answers from the places registered with addPlace.
 */
package geocoding;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@Implements(Geocoder.class)
public class GeocoderService {
    private static final List<Address> places = new ArrayList<>();

    public static void addPlace(Address place) {
        places.add(place);
    }

    public static void reset() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        // Always true here, whereas Geocoder.isPresent depends on the device having a geocoding
        // service.
        return true;
    }

    /** The places whose feature name is the given name, at most maxResults. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            // A null name throws NullPointerException here, whereas Geocoder throws
            // IllegalArgumentException.
            if (found.size() < maxResults && locationName.equalsIgnoreCase(place.getFeatureName())) {
                found.add(place);
            }
        }
        return found;
    }

    /**
     * The places nearest to the coordinates, nearest first, at most maxResults. Coordinates out of
     * range are refused, as the device does.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        if (latitude < -90 || latitude > 90 || longitude < -180 || longitude > 180) {
            throw new IllegalArgumentException("coordinates out of range: " + latitude + ", " + longitude);
        }
        List<Address> found = new ArrayList<>(places);
        found.sort(Comparator.comparingDouble(
                p -> Math.hypot(p.getLatitude() - latitude, p.getLongitude() - longitude)));
        return found.subList(0, Math.min(maxResults, found.size()));
    }
}
