/*
 * Attaches a CicoClickListener with selector 5 to the favorite_nearby view of a SearchStopActivity
 * and removes it in unbind.
 */
package ch.mnc.zvv.oneapp.business.common;

import android.view.View;

import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.R;

public final class SearchStopActivity_ViewBinding implements Unbinder {

    public SearchStopActivity target;

    public View favoriteNearbyView;

    public SearchStopActivity_ViewBinding(final SearchStopActivity searchStopActivity, View view) {
        target = searchStopActivity;
        // findRequiredView throws if favorite_nearby is absent from the layout, naming
        // onSwitchFavoriteNearby in its message.
        favoriteNearbyView = butterknife.internal.Utils.findRequiredView(view, R.id.favorite_nearby, "method 'onSwitchFavoriteNearby'");
        favoriteNearbyView.setOnClickListener(new ch.mnc.zvv.oneapp.business.cico.CicoClickListener(searchStopActivity, 5));
    }

    @Override // butterknife.Unbinder
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first means a second unbind throws before reaching the view.
        target = null;

        favoriteNearbyView.setOnClickListener(null);
        favoriteNearbyView = null;
    }
}
