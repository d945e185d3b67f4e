/*
 * Two actions for the overview activity, chosen by an integer kind. Kind 0 builds a
 * ComposeBottomSheet listing two string resources, with a DispatchLambda on the activity as its
 * callback and a PaymentContent over the same list as its composable body. Any other kind shows
 * the ComposeBottomSheet returned by activity.viewModel.getValue() under the tag
 * "ListBottomSheet".
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentContent;
import ch.mnc.zvv.oneapp.helpers.ComposeBottomSheet;

import app.callbacks.DispatchLambda;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OverviewSheetAction implements Function0 {

    // 0: builds the bottom sheet, otherwise shows it
    public final int kind;

    public final HalftaxPlusOverviewActivity activity;

    public OverviewSheetAction(HalftaxPlusOverviewActivity halftaxPlusOverviewActivity, int kind) {
        this.kind = kind;
        this.activity = halftaxPlusOverviewActivity;
    }

    @Override
    public final Object invoke() {
        HalftaxPlusOverviewActivity activity = this.activity;

        switch (this.kind) {
            case 0: {
                int n = HalftaxPlusOverviewActivity.MODE;

                List items = kotlin.collections.CollectionsKt.listOf(
                        new String[]{activity.getString(2131952491), activity.getString(2131952499)}
                );

                kotlin.jvm.functions.Function1 payload = new DispatchLambda(activity, 14);

                // The size comes from the list, so it is 2 here, one per string resource above.
                int size = items.size();
                PaymentContent content = new PaymentContent(items, 9);

                androidx.compose.runtime.internal.ComposableLambdaImpl composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1022634585, true, content);
                // The cast to Function3 succeeds only because ComposableLambdaImpl implements that
                // interface; otherwise it would throw a ClassCastException.
                return new ComposeBottomSheet(size, (kotlin.jvm.functions.Function3) composable, payload);
            }
            // Returns Unit, not the sheet; the value from getValue() must be a ComposeBottomSheet,
            // or the cast throws.
            default:
                ((ComposeBottomSheet) activity.viewModel.getValue()).show(activity.getSupportFragmentManager(), "ListBottomSheet");
                return Unit.INSTANCE;
        }
    }
}
