/*
 * Builds a table indexed by Lifecycle.Event ordinal for switch statements over lifecycle events.
 * ON_CREATE maps to 1, ON_RESUME maps to 2, and every other event stays 0.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.lifecycle.Lifecycle;

public abstract class CicoLifecycleEventMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            // Each write is guarded, so if a library lacks the constant its slot stays 0 and class
            // loading does not fail.
            ordinals[Lifecycle.Event.ON_CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
