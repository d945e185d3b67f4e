/*
 * Maps each HistoricalDataProvider.Status constant's ordinal to a fixed case number from 1 to 6,
 * so a switch can branch on a stable int even if the enum's order differs at run time.
 */
package ch.mnc.zvv.oneapp.business.cico.services;

import com.zalririx.sdk.api.services.HistoricalDataProvider;

/**
 * Ordinal lookup table for switches over HistoricalDataProvider.Status.
 */
public abstract class JourneyStatusSwitchMap {
    public static final int[] $SwitchMap$com$zalririx$sdk$api$services$HistoricalDataProvider$Status;

    static {
        // Sized by values().length so every ordinal present at run time is a valid index; entries
        // left unset stay 0, which matches no case.
        int[] map = new int[HistoricalDataProvider.Status.values().length];
        // A constant missing from the loaded enum raises NoSuchFieldError; catching it skips only
        // that entry, e.g. the entry for TIMEOUT still becomes 3.
        try {
            map[HistoricalDataProvider.Status.JOURNEY_DATA_PROVIDED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[HistoricalDataProvider.Status.JOURNEY_WILL_NOT_EXIST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[HistoricalDataProvider.Status.TIMEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[HistoricalDataProvider.Status.TRACKER_STILL_ACTIVE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[HistoricalDataProvider.Status.UNKNOWN_ERROR.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[HistoricalDataProvider.Status.TRACKER_NOT_FOUND.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        // Published only after all six entries have been attempted.
        $SwitchMap$com$zalririx$sdk$api$services$HistoricalDataProvider$Status = map;
    }
}
