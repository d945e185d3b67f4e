package callback;

import android.widget.CompoundButton;

/** Check-change listener that forwards to a binding's CityCheckedHandler with a fixed source id. */
public final class CheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CityCheckedHandler mListener;
    final int mSourceId;

    public CheckedListener(CityCheckedHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener.onCheckedChanged(mSourceId);
    }
}
