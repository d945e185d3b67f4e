/*
 * Builds a table sized to StopSearchOrigin's constants, with entry 0 set to 1 and every other
 * entry left at 0. A NoSuchFieldError from reading NearbyStops skips the write.
 */
package ch.mnc.zvv.oneapp.business.common;

public abstract class BusinessFlowSwitchMap {
    public static final int[] stopListModeSwitchMap;

    static {
        int[] modeMap = new int[StopSearchOrigin.values().length];
        try {
            StopSearchOrigin mode = StopSearchOrigin.NearbyStops;
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        stopListModeSwitchMap = modeMap;
    }
}
