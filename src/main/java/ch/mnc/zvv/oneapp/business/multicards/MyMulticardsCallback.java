/*
 * Callback for MyMulticardsActivity whose kind picks the behaviour. Kind 0 receives a list: an
 * empty list opens ShopMulticardsActivity and closes this activity, while a non-empty one launches
 * MulticardListRefresher in the activity's lifecycle scope. Any other kind receives a token string
 * and scrolls to the saved token when it is non-null.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.content.Intent;

import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity;

import java.util.Arrays;
import java.util.List;

public final class MyMulticardsCallback implements kotlin.jvm.functions.Function1 {
    public final MyMulticardsActivity activity;
    public final int kind;

    public MyMulticardsCallback(MyMulticardsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                List list = (List) value;
                // Without multicards the user is sent to the shop instead
                if (list.isEmpty()) {
                    // Both copies yield an empty array, so the intent carries an empty extras
                    // bundle.
                    kotlin.Pair[] pairs = Arrays.copyOf(new kotlin.Pair[0], 0);
                    Intent intent = new Intent(activity, ShopMulticardsActivity.class);
                    intent.putExtras(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(pairs, pairs.length)));
                    activity.startActivity(intent);
                    // Calling finish() right after startActivity leaves the shop in place of this
                    // activity.
                    activity.finish();
                } else {
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                        new MulticardListRefresher(activity, list));
                }
                break;
            }
            default: {
                String token = (String) value;
                if (token != null) {
                    activity.scrollToSavedToken();
                }
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
