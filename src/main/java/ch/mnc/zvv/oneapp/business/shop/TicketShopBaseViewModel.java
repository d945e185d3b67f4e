/*
 * Base for ticket shop view models. It holds mutable origin, via and destination stops and turns
 * them into NovaOrderParams. Subclasses supply the product type, the stop request type for each
 * position and the surcharge flag. state starts as false, and ConnectionRepository is injected
 * lazily through Koin.
 */
package ch.mnc.zvv.oneapp.business.shop;

import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.business.common.StopRequestType;
import ch.mnc.zvv.oneapp.models.NovaOrderParams;
import ch.mnc.zvv.oneapp.models.ProductType;
import ch.mnc.zvv.oneapp.models.Stop;
import ch.mnc.zvv.oneapp.repository.ConnectionRepository;

import kotlinx.coroutines.flow.MutableStateFlow;

public abstract class TicketShopBaseViewModel extends ViewModel {
    public Stop origin;
    public final kotlin.Lazy<ConnectionRepository> repository = org.koin.java.KoinJavaComponent.inject(ConnectionRepository.class);
    public final MutableStateFlow state = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public Stop via;
    public Stop destination;

    public abstract ProductType getProductType();

    public abstract StopRequestType getRequestType(StopPosition stopPosition);

    public abstract boolean hasSurcharge();

    public final NovaOrderParams buildOrderParams() {
        // listOfNotNull drops an unset via, so the via list holds zero or one stop. Origin and
        // destination are passed as they are, null included.
        return new NovaOrderParams(getProductType(), this.origin, this.destination, kotlin.collections.CollectionsKt.listOfNotNull(this.via), null, hasSurcharge(), null, null);
    }
}
