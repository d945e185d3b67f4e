/*
 * Connects the from and to buttons of a MapFromToButtonsFragment to MapFromToClickListener with
 * indexes 0 and 1. Each view is kept so unbind can remove its listener, and unbind nulls the
 * target first, so it works once and throws on a repeat call.
 */
package ch.mnc.zvv.oneapp.business.map;

import android.view.View;

import butterknife.Unbinder;

public final class MapFromToButtonsFragment_ViewBinding implements Unbinder {

    public MapFromToButtonsFragment target;
    public View fromButton;
    public View toButton;

    public MapFromToButtonsFragment_ViewBinding(MapFromToButtonsFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from source, and the given text names the
        // bound method in that error.
        View fromButton = butterknife.internal.Utils.findRequiredView(source, 2131362579, "method 'onItineraryFrom'");
        fromButton.setOnClickListener(new MapFromToClickListener(target, 0));
        this.fromButton = fromButton;

        View toButton = butterknife.internal.Utils.findRequiredView(source, 2131362580, "method 'onItineraryTo'");
        toButton.setOnClickListener(new MapFromToClickListener(target, 1));
        this.toButton = toButton;
    }

    @Override
    public final void unbind() {
        MapFromToButtonsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target before the views means a later unbind call fails on the check above
        // instead of on the nulled views.
        this.target = null;

        this.fromButton.setOnClickListener(null);
        this.fromButton = null;

        this.toButton.setOnClickListener(null);
        this.toButton = null;
    }

}
