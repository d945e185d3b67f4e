package ch.mnc.zvv.oneapp.business.multicards;

import android.content.Intent;

import ch.mnc.zvv.oneapp.business.shop.ShopMulticardsActivity;

import java.util.Arrays;
import java.util.List;

public final class MyMulticardsCallback implements r5.k_2 {
    public final MyMulticardsActivity activity;
    public final int kind;

    public MyMulticardsCallback(MyMulticardsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 receives a List of multicards. Every other kind receives a nullable String token,
        // so a mismatched kind fails on the cast.
        switch (kind) {
            case 0: {
                List list = (List) value;
                int requestCode = MyMulticardsActivity.DEFAULT_REQUEST_CODE;
                // Without multicards the user is sent to the shop instead
                if (list.isEmpty()) {
                    // The pairs array is empty, so the shop activity starts without extras.
                    e5.j_2[] pairs = Arrays.copyOf(new e5.j_2[0], 0);
                    Intent intent = new Intent(activity, ShopMulticardsActivity.class);
                    intent.putExtras(i4.f_2.n(Arrays.copyOf(pairs, pairs.length)));
                    activity.startActivity(intent);
                    // Finishing after starting the shop removes this screen from the back stack.
                    activity.finish();
                } else {
                    // A non-empty list is handed to MulticardListRefresher together with the
                    // activity.
                    kotlinx.coroutines.A_2.w(androidx.lifecycle.i0_2.k(activity), null, null,
                        new MulticardListRefresher(activity, list, null), 3);
                }
                break;
            }
            default: {
                String token = (String) value;
                int requestCode_ = MyMulticardsActivity.DEFAULT_REQUEST_CODE;
                // A null token leaves the scroll position unchanged.
                if (token != null) {
                    activity.scrollToSavedToken();
                }
                break;
            }
        }
        return e5.y_2.a;
    }
}
