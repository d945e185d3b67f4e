/*
 * Function0 that packs offers, order, enabled and title, in that order, into a new Koin
 * ParametersHolder on every invoke; each value's position in the list follows this array order,
 * and enabled is boxed to a Boolean.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import ch.mnc.zvv.oneapp.models.NovaOrder;

import java.util.List;

public final class TicketOptionsProvider implements kotlin.jvm.functions.Function0<org.koin.core.parameter.ParametersHolder> {
    public final List offers;
    public final NovaOrder order;
    public final boolean enabled;
    public final String title;

    public TicketOptionsProvider(List offers, NovaOrder order, boolean enabled, String title) {
        this.offers = offers;
        this.order = order;
        this.enabled = enabled;
        this.title = title;
    }

    @Override
    public final org.koin.core.parameter.ParametersHolder invoke() {
        return new org.koin.core.parameter.ParametersHolder(kotlin.collections.ArraysKt.toMutableList
                ( new Object[]{this.offers, this.order, this.enabled, this.title } ), null);
    }
}
