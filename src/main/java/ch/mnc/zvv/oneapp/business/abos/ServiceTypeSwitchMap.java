/*
 * Maps each ServiceType ordinal to a switch case number: ABO to 1, TICKET to 2, and every other
 * constant to 0.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.models.ServiceType;

public abstract class ServiceTypeSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType;

    static {
        int[] map = new int[ServiceType.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
        try {
            map[ServiceType.ABO.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            map[ServiceType.TICKET.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$ch$mnc$zvv$oneapp$models$ServiceType = map;
    }
}
