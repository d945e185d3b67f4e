/*
 * Callback set for back, dismiss and refresh actions and for a changed NovaOffer list.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import java.util.List;

import ch.mnc.zvv.oneapp.models.NovaOffer;

public interface TicketActionsListener {
    void onBack();

    void onDismiss();

    void onItemsChanged(List<NovaOffer> tickets);

    void onRefresh();
}
