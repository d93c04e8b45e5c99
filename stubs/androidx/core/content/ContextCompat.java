/*
 * Stand-in for androidx.core's ContextCompat (served only as an AAR): hands on to the framework.
 */
package androidx.core.content;

import android.content.Context;

import java.util.concurrent.Executor;

public class ContextCompat {
    public static Executor getMainExecutor(Context context) {
        // Always uses the framework call, with no androidx fallback below API 28.
        return context.getMainExecutor();
    }
}
