/*
 * Lookup tables that turn enum ordinals into compact case numbers for switch statements over
 * travel element types and receipt types. Each table is indexed by ordinal(), and a constant left
 * out stays 0, which matches no case.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.GetTravelsResponse;
import ch.mnc.zvv.oneapp.models.ReceiptType;

public abstract class ReceiptAndElementSwitchMap {
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$GetTravelsResponse$TravelElements$TravelElement$TravelElementType;
    public static final int[] $SwitchMap$ch$mnc$zvv$oneapp$models$ReceiptType;

    static {
        int[] typeMap = new int[GetTravelsResponse.TravelElements.TravelElement.TravelElementType.values().length];
        // Each entry sits in its own try, so a NoSuchFieldError for a constant absent at run time
        // skips only that entry. Example: the REFUND slot holds 2.
        try {
            typeMap[GetTravelsResponse.TravelElements.TravelElement.TravelElementType.PURCHASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[GetTravelsResponse.TravelElements.TravelElement.TravelElementType.REFUND.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[GetTravelsResponse.TravelElements.TravelElement.TravelElementType.PARTIAL_REFUND.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$GetTravelsResponse$TravelElements$TravelElement$TravelElementType = typeMap;
        int[] receiptMap = new int[ReceiptType.values().length];
        try {
            receiptMap[ReceiptType.CICO_TICKET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ch$mnc$zvv$oneapp$models$ReceiptType = receiptMap;
    }
}
