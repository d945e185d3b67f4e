package callback;

import android.view.View;

/** View click listener that forwards to a binding's OnClickCallback with a fixed source id. */
public final class OnClickListener implements View.OnClickListener {
    final OnClickCallback mListener;
    final int mSourceId;

    public OnClickListener(OnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener.OnClickCallback(mSourceId, callbackArg_0);
    }
}
