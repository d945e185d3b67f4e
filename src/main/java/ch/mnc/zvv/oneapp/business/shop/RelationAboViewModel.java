/*
 * Ticket shop view model for the ZVV_RELATION_ABO product. It uses the Z-Pass stop request types
 * and orders without the surcharge flag.
 */
package ch.mnc.zvv.oneapp.business.shop;

import ch.mnc.zvv.oneapp.business.common.StopRequestType;
import ch.mnc.zvv.oneapp.models.ProductType;

public final class RelationAboViewModel extends TicketShopBaseViewModel {
    public final ProductType productType = ProductType.ZVV_RELATION_ABO;

    @Override
    public final ProductType getProductType() {
        return this.productType;
    }

    @Override
    public final StopRequestType getRequestType(StopPosition stopPosition) {
        // Ordinal 0 is origin, 1 destination and 2 via. Any other ordinal throws
        // NoWhenBranchMatchedException, so adding a StopPosition constant requires a branch here.
        int ordinal = stopPosition.ordinal();
        if (ordinal == 0) {
            return StopRequestType.TICKETSHOP_ZPASS_ORIGIN_REQUEST;
        }
        if (ordinal == 1) {
            return StopRequestType.TICKETSHOP_ZPASS_DESTINATION_REQUEST;
        }
        if (ordinal == 2) {
            return StopRequestType.TICKETSHOP_ZPASS_VIA1_REQUEST;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public final boolean hasSurcharge() {
        return false;
    }
}
