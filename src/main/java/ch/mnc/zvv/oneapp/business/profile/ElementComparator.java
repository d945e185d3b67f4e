/*
 * Comparator with two modes chosen by kind. Kind 0 orders payment method view models by sortKey,
 * and any other value orders travel elements by transaction date and time.
 */
package ch.mnc.zvv.oneapp.business.profile;

import ch.mnc.zvv.oneapp.models.GetTravelsResponse;
import app.compose.util.ComposeHelpers;

import java.util.Comparator;

public final class ElementComparator implements Comparator {
    public final int kind;

    public ElementComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Both modes delegate to ComposeHelpers.compareNullable. The casts throw
                // ClassCastException if the compared objects are of the other type.
                return ComposeHelpers.compareNullable(((PaymentMethodViewModel) obj).sortKey, ((PaymentMethodViewModel) obj2).sortKey);
            default:
                return ComposeHelpers.compareNullable(((GetTravelsResponse.TravelElements.TravelElement) obj).getTransactionDateTime(), ((GetTravelsResponse.TravelElements.TravelElement) obj2).getTransactionDateTime());
        }
    }
}
