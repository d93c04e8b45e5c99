/*
 * Stand-in for androidx.biometric's BiometricManager (served only as an AAR): hands on to the
 * framework's android.hardware.biometrics.BiometricManager, whose result codes it shares.
 */
package androidx.biometric;

import android.content.Context;

public class BiometricManager {
    public static final int BIOMETRIC_SUCCESS = android.hardware.biometrics.BiometricManager.BIOMETRIC_SUCCESS;
    public static final int BIOMETRIC_ERROR_HW_UNAVAILABLE = android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE;
    public static final int BIOMETRIC_ERROR_NONE_ENROLLED = android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    public static final int BIOMETRIC_ERROR_NO_HARDWARE = android.hardware.biometrics.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;

    private final android.hardware.biometrics.BiometricManager manager;

    private BiometricManager(Context context) {
        manager = context.getSystemService(android.hardware.biometrics.BiometricManager.class);
    }

    public static BiometricManager from(Context context) {
        return new BiometricManager(context);
    }

    /**
     * This stub always asks the framework manager, which Android 10 introduced. androidx also
     * answers on earlier versions through its fingerprint fallback.
     */
    @SuppressWarnings("deprecation")
    public int canAuthenticate() {
        return manager.canAuthenticate();
    }
}
