/*
 * Builds an int table once, indexed by ValidityState ordinal: Valid maps to 1, ValidInFuture to 2,
 * and every other constant keeps 0. Each store is guarded, so if a constant is missing at runtime,
 * the NoSuchFieldError is caught and its slot stays 0.
 */
package ch.mnc.zvv.oneapp.compose.components;

import ch.mnc.zvv.oneapp.models.ValidityState;

// Switch table mapping ValidityState ordinals to case numbers
public abstract class ValidityStateMapping {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ValidityState;

    static {
        int[] table = new int[ValidityState.values().length];
        try {
            table[ValidityState.Valid.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[ValidityState.ValidInFuture.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$ValidityState = table;
    }
}
