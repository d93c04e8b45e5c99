/*
 * Stand-in for androidx.appcompat's AppCompatActivity, which is served only as an AAR that needs
 * Android's Gradle build: here it is the framework's Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Lacks getSupportActionBar and the other AppCompat members.
 */
public class AppCompatActivity extends Activity {
}
