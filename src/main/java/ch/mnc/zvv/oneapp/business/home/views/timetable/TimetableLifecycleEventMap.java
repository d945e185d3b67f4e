/*
 * Builds a lookup table from lifecycle event ordinals to case numbers, so that a switch can test
 * ON_RESUME, ON_PAUSE and ON_STOP as 1, 2 and 3.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public abstract class TimetableLifecycleEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$x_2;

    // Maps lifecycle events to switch case indices.
    static {
        // The array is sized by the event count so every ordinal is in range. Unset events, and
        // any event whose constant is missing at run time, keep 0.
        int[] ordinals = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$x_2 = ordinals;
    }
}
