package ch.mnc.zvv.oneapp.business.shop;

import androidx.lifecycle.r0_2;

import ch.mnc.zvv.oneapp.business.common.StopRequestType;
import ch.mnc.zvv.oneapp.models.NovaOrderParams;
import ch.mnc.zvv.oneapp.models.ProductType;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.repository.ConnectionRepository;

import kotlinx.coroutines.flow.N0_2;

/**
 * Stops are mutable and read only when buildOrderParams runs. Subclasses fix the product type, the
 * request types and the surcharge.
 */
public abstract class TicketShopBaseViewModel extends r0_2 {
    public Stop origin;
    public final Object repository = t5.a_2.H(ConnectionRepository.class);
    public final N0_2 state = kotlinx.coroutines.flow.q_2.c(Boolean.FALSE);
    public Stop via;
    public Stop destination;

    public abstract ProductType getProductType();

    public abstract StopRequestType getRequestType(StopPosition stopPosition);

    public abstract boolean hasSurcharge();

    /**
     * Origin and destination are passed through as they are, even when null.
     */
    public final NovaOrderParams buildOrderParams() {
        return new NovaOrderParams(getProductType(), this.origin, this.destination, kotlin.collections.p_2.a0(this.via), null, hasSurcharge(), null, null, 208, null);
    }
}
