/*
 * Lookup table from ReceiptType ordinals to case numbers 1 to 5 for ABO, TICKET, CICO_TICKET,
 * MULTICARD and ALL, for use in switch statements. Any other ordinal stays 0.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.ReceiptType;

public abstract class ReceiptTypeSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ReceiptType;

    static {
        int[] receiptMap = new int[ReceiptType.values().length];
        // A NoSuchFieldError for one constant is caught per entry, so the rest of the table is
        // still filled.
        try {
            receiptMap[ReceiptType.ABO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            receiptMap[ReceiptType.TICKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            receiptMap[ReceiptType.CICO_TICKET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            receiptMap[ReceiptType.MULTICARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            receiptMap[ReceiptType.ALL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$ReceiptType = receiptMap;
    }
}
