/*
 * Builds, once at class initialization, two int tables indexed by ordinal() that give each
 * HtaPlusBalanceInfo Validity and ContractState constant a case number from 1 upward, so a switch
 * over those enums can work on plain ints.
 */
package ch.mnc.zvv.oneapp.business.abos;

import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo;

public abstract class HtaPlusBalanceInfoSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$HtaPlusBalanceInfo$Validity;
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$HtaPlusBalanceInfo$ContractState;

    static {
        // Sized by values().length, so every ordinal is a valid index; a slot never assigned stays
        // 0 and matches no case number.
        int[] validityMap = new int[HtaPlusBalanceInfo.Validity.values().length];
        // Each assignment has its own try, so a NoSuchFieldError for one constant leaves just that
        // slot at 0 while the rest are still filled.
        try {
            validityMap[HtaPlusBalanceInfo.Validity.EXPIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[HtaPlusBalanceInfo.Validity.VALID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[HtaPlusBalanceInfo.Validity.FUTURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            validityMap[HtaPlusBalanceInfo.Validity.REFILLED_NOT_YET_VALID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$HtaPlusBalanceInfo$Validity = validityMap;
        int[] contractStateMap = new int[HtaPlusBalanceInfo.ContractState.values().length];
        try {
            contractStateMap[HtaPlusBalanceInfo.ContractState.UNPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contractStateMap[HtaPlusBalanceInfo.ContractState.UNACTIVATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contractStateMap[HtaPlusBalanceInfo.ContractState.ACTIVATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$HtaPlusBalanceInfo$ContractState = contractStateMap;
    }
}
