/*
 * Ticket shop view model for ZVV_ZPASS_TICKET_AND_SURCHARGE. Unlike the Multicard and relation
 * variants, it uses the general ticket shop request types and reports a surcharge.
 */
package ch.mnc.zvv.oneapp.business.shop;

import ch.mnc.zvv.oneapp.business.common.StopRequestType;
import ch.mnc.zvv.oneapp.models.ProductType;

public final class ZpassTicketSurchargeViewModel extends TicketShopBaseViewModel {
    public final boolean enabled;
    public final ProductType productType = ProductType.ZVV_ZPASS_TICKET_AND_SURCHARGE;

    public ZpassTicketSurchargeViewModel() {
        // Always set to true, so every order built from this model carries the surcharge flag.
        enabled = true;
    }

    @Override
    public final ProductType getProductType() {
        return this.productType;
    }

    @Override
    public final StopRequestType getRequestType(StopPosition stopPosition) {
        // Ordinals 0, 1 and 2 give origin, destination and via requests. Any other StopPosition
        // constant throws NoWhenBranchMatchedException.
        int ordinal = stopPosition.ordinal();
        if (ordinal == 0) {
            return StopRequestType.TICKETSHOP_ORIGIN_REQUEST;
        }
        if (ordinal == 1) {
            return StopRequestType.TICKETSHOP_DESTINATION_REQUEST;
        }
        if (ordinal == 2) {
            return StopRequestType.TICKETSHOP_VIA1_REQUEST;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    @Override
    public final boolean hasSurcharge() {
        return this.enabled;
    }
}
