package callback;

import android.view.View;

/** Receives the clicks of a binding's views, told apart by source id. */
public interface ClickCallback {
    void onCallbackClick(int sourceId, View view);
}
