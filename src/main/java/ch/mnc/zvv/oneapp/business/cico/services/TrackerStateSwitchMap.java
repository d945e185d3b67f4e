/*
 * Maps each TrackerState constant's ordinal to a fixed case number from 1 to 6, so a switch
 * branches on stable ints even if the enum's order differs at run time.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.services.tracking.domain.TrackerState;

/**
 * Ordinal lookup table for switches over TrackerState.
 */
public abstract class TrackerStateSwitchMap {
    public static final int[] $SwitchMap$com$zalririx$sdk$api$services$tracking$domain$TrackerState;

    static {
        // Sized by values().length so every run-time ordinal is a valid index; unset entries stay
        // 0 and match no case.
        int[] map = new int[TrackerState.values().length];
        // A constant absent from the loaded enum raises NoSuchFieldError; the catch skips only
        // that entry, e.g. the entry for CLOSING still becomes 4.
        try {
            map[TrackerState.CHECK_IN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[TrackerState.TRACKING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[TrackerState.CHECKOUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[TrackerState.CLOSING.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[TrackerState.CLOSED.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[TrackerState.NOT_LOADED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$zalririx$sdk$api$services$tracking$domain$TrackerState = map;
    }
}
