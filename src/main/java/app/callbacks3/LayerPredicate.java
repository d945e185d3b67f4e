/*
 * Supplies java.util.function predicates chosen by kind for filtering f_2 values, LayerInfo,
 * clients and Optionals. Kind 1 rejects everything. Kinds 3 and 4 both require a MOBILE_COBROWSING
 * layer owned by this side, where 3 also accepts ACTIVATING and 4 needs ACTIVE. Kinds above 6 fall
 * to a plain non-null test.
 */
package app.callbacks3;

import com.ralderel.sdk.core.internal.module.conversation.model.LayerInfo;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

public final class LayerPredicate implements Predicate {
    public final int kind;

    public LayerPredicate(int i) {
        this.kind = i;
    }

    @Override
    public final boolean test(Object obj) {
        com.ralderel.sdk.core.internal.module.conversation.model.LayerState layerState = com.ralderel.sdk.core.internal.module.conversation.model.LayerState.ACTIVE;
        com.ralderel.sdk.core.internal.module.conversation.model.LayerType layerType = com.ralderel.sdk.core.internal.module.conversation.model.LayerType.MOBILE_COBROWSING;
        switch (kind) {
            case 0:
                return Objects.nonNull((com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) obj);
            case 1:
                String str = RalderelClient.TAG;
                return false;
            case 2:
                return Objects.nonNull((com.ralderel.sdk.module.mobilecobrowsing.internal.f_2) obj);
            case 3:
                // For example, a MOBILE_COBROWSING layer in ACTIVATING state with myLayer true
                // passes here but fails kind 4.
                return ((LayerInfo) obj).type == layerType && (((LayerInfo) obj).state.equals(layerState) || ((LayerInfo) obj).state.equals(com.ralderel.sdk.core.internal.module.conversation.model.LayerState.ACTIVATING)) && ((LayerInfo) obj).myLayer;
            case 4:
                // Only a layer that is already ACTIVE matches. type and myLayer are checked first,
                // so state is read only for this side's cobrowsing layers.
                return ((LayerInfo) obj).type == layerType && ((LayerInfo) obj).myLayer && ((LayerInfo) obj).state == layerState;
            case 5:
                // Throws ClassCastException for any ClientApi that is not an RalderelClient.
                return !((RalderelClient) ((SdkClient) obj)).isNotReady();
            case 6:
                // An empty Optional gives false and a present one gives true. A null Optional
                // throws NullPointerException.
                return ((Optional) obj).isPresent();
            default:
                return Objects.nonNull(obj);
        }
    }
}
