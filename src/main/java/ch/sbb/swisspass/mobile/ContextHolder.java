/*
 * Keeps an Android Context without keeping it alive.
 */
package ch.sbb.swisspass.mobile;

import android.content.Context;

import java.lang.ref.WeakReference;

public final class ContextHolder {
    public final WeakReference contextRef;

    public ContextHolder(Context context) {
        // The weak reference lets the Context be collected, after which contextRef.get() returns
        // null.
        this.contextRef = new WeakReference(context);
    }
}
