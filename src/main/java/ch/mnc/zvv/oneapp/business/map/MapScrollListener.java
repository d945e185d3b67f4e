/*
 * Watches scrolling of the map screen's NestedScrollView and asks the departure board fragment to
 * load departures whenever the bottom of the content is inside the visible area.
 */
package ch.mnc.zvv.oneapp.business.map;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment;

import app.databinding.ActivityMapBinding;

public final class MapScrollListener implements View.OnScrollChangeListener {

    public final ActivityMapBinding binding;
    public final MapActivity activity;

    public MapScrollListener(ActivityMapBinding binding, MapActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        int localSuppressLoad = MapActivity.SCROLL_THRESHOLD;
        ActivityMapBinding mapBinding = binding;
        MapActivity mapActivity = activity;

        NestedScrollView scrollView = mapBinding.scrollView;

        // The last child is taken as the scrolled content, and its bottom is measured in the
        // scroll view's own coordinates.
        int view0 = scrollView.getChildCount() - 1;
        View innerView = scrollView.getChildAt(view0);
        int innerViewBottom = innerView.getBottom();

        int mapHeight = scrollView.getHeight();

        int view2 = scrollView.getScrollY();

        // Load more departures once the list is scrolled to its end.
        if (innerViewBottom <= mapHeight + view2) {
            DepartureBoardFragment fragment = mapActivity.getDepartureBoard();
            // With no board fragment present, nothing is loaded.
            if (fragment != null) {
                fragment.loadDepartures();
            }
        }
    }
}
