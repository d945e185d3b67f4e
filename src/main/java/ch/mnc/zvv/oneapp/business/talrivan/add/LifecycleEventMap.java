/*
 * Maps Lifecycle.Event ordinals to case numbers: ON_RESUME gives 1 and every other event gives 0.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        // If ON_RESUME is missing at runtime, the error is swallowed and the table stays all 0.
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
