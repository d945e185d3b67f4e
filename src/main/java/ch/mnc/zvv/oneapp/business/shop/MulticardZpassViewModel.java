/*
 * Ticket shop view model for the MULTICARD_ZVV_ZPASS_AND_SURCHARGE product. It maps stop positions
 * to the Z-Pass stop request types and orders without the surcharge flag.
 */
package ch.mnc.zvv.oneapp.business.shop;

import ch.mnc.zvv.oneapp.business.common.StopRequestType;
import ch.mnc.zvv.oneapp.models.ProductType;

public final class MulticardZpassViewModel extends TicketShopBaseViewModel {
    public final ProductType productType = ProductType.MULTICARD_ZVV_ZPASS_AND_SURCHARGE;

    @Override
    public final ProductType getProductType() {
        return this.productType;
    }

    @Override
    public final StopRequestType getRequestType(StopPosition stopPosition) {
        // Ordinals 0, 1 and 2 map to origin, destination and via requests. Any further
        // StopPosition constant reaches NoWhenBranchMatchedException, so a new constant needs its
        // own branch here.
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
        // buildOrderParams passes this value as the surcharge flag of every order.
        return false;
    }
}
