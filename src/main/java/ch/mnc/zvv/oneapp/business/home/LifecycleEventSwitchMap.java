package ch.mnc.zvv.oneapp.business.home;

/** Ordinal lookup table used when switching over lifecycle events. */
public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$x_2;

    static {
        // The array is sized from values() so every ordinal fits. Unmapped events stay 0, and only
        // ON_PAUSE maps to 1.
        int[] mapping = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            mapping[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            // Constant missing at runtime; leave it unmapped.
        }
        $SwitchMap$androidx$lifecycle$x_2 = mapping;
    }
}
