// Stand-in for the DCloud runtime's reflection helper: finds the running Application without a Context.
package io.dcloud.common.util;

import android.content.Context;

public final class ReflectUtils {
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
