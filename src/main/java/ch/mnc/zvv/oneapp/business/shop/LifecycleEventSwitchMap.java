package ch.mnc.zvv.oneapp.business.shop;

public abstract class LifecycleEventSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$x_2;

    // Maps lifecycle event ordinals to the case numbers used in switches
    static {
        // Every event except ON_RESUME stays 0.
        int[] mapping = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            mapping[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$x_2 = mapping;
    }
}
