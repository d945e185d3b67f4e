package callback;

import android.view.View;

/** Receives the clicks of a binding's views, told apart by source id. */
public interface ClickHandler {
    void onClick(int sourceId, View view);
}
