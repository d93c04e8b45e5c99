/*
 * Calls the Unity plug-in's static entry points under Robolectric. Geocoder lookups are answered
 * by the GeocoderService shadow from places each test adds, location results land in events
 * through the recording callback, and messages for the game are read from UnityPlayer.messages.
 * Biometric tests start TouchIDUtils from the intent the plug-in fires and drive its prompt
 * through Robolectric's biometric shadows.
 */
package com.zenlelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.location.Address;

import com.unity3d.player.UnityPlayer;
import com.zenlelin.locationutils.ITAddress;
import com.zenlelin.locationutils.ITLatLng;
import com.zenlelin.locationutils.LocationCallback;
import com.zenlelin.locationutils.LocationUtils;
import com.zenlelin.touchid.TouchIDUtils;

import geocoding.GeocoderService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The plug-in's static methods, called as the Unity game calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderService.class)
public class PluginTest {
    private Activity game;
    /**
     * Each callback is recorded as its kind and text, in call order.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The location from the most recent success.
     */
    private ITLatLng found;

    private final LocationCallback callback = new LocationCallback() {
        public void onSuccess(String locationName, ITLatLng location) {
            events.add("success " + locationName);
            found = location;
        }

        public void onError(String error) {
            events.add("error " + error);
        }

        public void onLog(String msg) {
            events.add("log " + msg);
        }
    };

    @Before
    public void setUp() {
        // The message list and the geocoder's places are static, so they are cleared to keep
        // earlier tests from leaking in; the game is a fresh Activity taken through setup.
        UnityPlayer.messages.clear();
        GeocoderService.reset();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Address place(String name, double latitude, double longitude) {
        Address place = new Address(Locale.US);
        place.setFeatureName(name);
        place.setLatitude(latitude);
        place.setLongitude(longitude);
        return place;
    }

    private String lastMessage() {
        // The last message's parts are joined by "|", e.g. "Player|OnYes|...", starting with the
        // two names passed to the plug-in; with no messages this throws IndexOutOfBoundsException.
        String[] m = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        return String.join("|", m);
    }

    @Test
    public void showToastShowsTheText() {
        LocationUtils.ShowToast(game, "Hole in one!");
        assertEquals("Hole in one!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void placeNameGivesItsCoordinates() {
        GeocoderService.addPlace(place("St Andrews", 56.34, -2.8));
        LocationUtils.GetFromLocationName(game, "St Andrews", callback);
        assertEquals("log Geocoder present: true", events.get(0));
        // The location name passed to onSuccess is the coordinates' text, 56.34 and -2.8 giving
        // "56.34,-2.8".
        assertEquals("success 56.34,-2.8", events.get(events.size() - 1));
        assertEquals(56.34, found.latitude, 0);
        assertEquals(-2.8, found.longitude, 0);

        events.clear();
        LocationUtils.GetFromLocationName(game, "Atlantis", callback);
        assertEquals("error Location search from name did not work", events.get(events.size() - 1));
    }

    @Test
    public void coordinatesGiveTheNearestAddress() {
        LocationUtils.GetFromLocation(game, 36.57, -121.95, callback);
        // No places have been added yet, so the reverse lookup fails.
        assertEquals("error Location search from coordinates did not work", events.get(events.size() - 1));

        Address pebble = place("Pebble Beach", 36.57, -121.95);
        pebble.setAddressLine(0, "1700 17-Mile Drive");
        pebble.setAdminArea("CA");
        pebble.setLocality("Pebble Beach");
        pebble.setPostalCode("93953");
        pebble.setCountryName("United States");
        pebble.setCountryCode("US");
        GeocoderService.addPlace(place("Augusta", 33.5, -82.02));
        GeocoderService.addPlace(pebble);
        events.clear();
        // 36.5, -121.9 matches no place exactly; Pebble Beach at 36.57, -121.95 must win over
        // Augusta as the nearest.
        LocationUtils.GetFromLocation(game, 36.5, -121.9, callback);
        assertTrue(events.contains("log Get Location from coordinates 36.5 , -121.9  with geocoder"));
        assertEquals("success 1700 17-Mile Drive, Pebble Beach, CA, 93953, United States", events.get(events.size() - 1));
        ITAddress address = (ITAddress) found;
        assertNull(address.addressLine2);
        assertEquals("US", address.countryCode);
        // The address keeps the queried 36.5, not the place's 36.57.
        assertEquals(36.5, address.latitude, 0);

        // Latitude 123 and longitude 500 lie outside the valid ranges and must reach the error
        // callback.
        LocationUtils.GetFromLocation(game, 123.0, 500.0, callback);
        assertEquals("error Location search from coordinates did not work", events.get(events.size() - 1));
    }

    @Test
    public void canAuthenticateTellsUnity() {
        // Shadow.extract gets the shadow of the system BiometricManager so the test can set its
        // answer.
        ShadowBiometricManager manager = Shadow.extract(game.getSystemService(BiometricManager.class));
        manager.setCanAuthenticate(true);
        TouchIDUtils.CanAuthenticate(game, "Player", "OnYes", "OnNo");
        assertEquals("Player|OnYes|App can authenticate using biometrics.", lastMessage());

        manager.setCanAuthenticate(false);
        TouchIDUtils.CanAuthenticate(game, "Player", "OnYes", "OnNo");
        // Only the method name is checked for the negative answer; its text is not.
        assertTrue(lastMessage().startsWith("Player|OnNo|"));
    }

    /**
     * Authenticate must start TouchIDUtils by intent. The test builds that activity from the
     * captured intent and runs setup, after which a prompt with the given title must be showing.
     */
    private ActivityController<TouchIDUtils> authenticate() {
        TouchIDUtils.Authenticate(game, "Player", "OnAuth", "OnAuthError", "Sign in");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(TouchIDUtils.class.getName(), started.getComponent().getClassName());
        ActivityController<TouchIDUtils> controller = Robolectric.buildActivity(TouchIDUtils.class, started).setup();
        assertEquals("Sign in", ShadowBiometricPrompt.getCurrentPrompt().getTitle());
        return controller;
    }

    @Test
    public void authenticateSucceeds() {
        ActivityController<TouchIDUtils> controller = authenticate();
        // idleMainLooper runs the queued callback; one failed attempt reports an error but keeps
        // the activity open for another try.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowLooper.idleMainLooper();
        assertEquals("Player|OnAuthError|Sorry couldn't authenticate", lastMessage());
        assertFalse(controller.get().isFinishing());

        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertEquals("Player|OnAuth|Authentication succeeded!", lastMessage());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void authenticationErrorsEndThePrompt() {
        ActivityController<TouchIDUtils> controller = authenticate();
        // An error ends the prompt: its message goes to Unity and the activity finishes.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(7, "Too many attempts");
        ShadowLooper.idleMainLooper();
        assertEquals("Player|OnAuthError|Too many attempts", lastMessage());
        assertTrue(controller.get().isFinishing());

        // Cleared so the empty check below sees only the second attempt.
        UnityPlayer.messages.clear();
        controller = authenticate();
        // Error code 5 with "Cancelled" sends nothing to Unity but still finishes the activity.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(5, "Cancelled");
        ShadowLooper.idleMainLooper();
        assertTrue(UnityPlayer.messages.isEmpty());
        assertTrue(controller.get().isFinishing());
    }
}
