/*
 * A switch lookup table sized to ValidityState's constants; no entries are assigned here, so every
 * slot holds 0.
 */
package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.ValidityState;

public abstract class ValidityStateMapping {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ValidityState = new int[ValidityState.values().length];
}
