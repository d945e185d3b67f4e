/*
 * Lookup table from lifecycle event ordinals in which only ON_RESUME maps to 1. All other events
 * stay 0.
 */
package ch.mnc.zvv.oneapp.business.home.views.timetable;

public abstract class TimetableResumeMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$x_2;

    // Maps lifecycle events to switch case indices.
    static {
        // The array is sized by the event count so that any ordinal is in range.
        int[] ordinals = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        try {
            ordinals[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$x_2 = ordinals;
    }
}
