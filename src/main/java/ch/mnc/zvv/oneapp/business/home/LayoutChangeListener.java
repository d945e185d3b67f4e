/*
 * A layout listener that reacts only to the first layout pass and then removes itself. Kind 0
 * copies the laid-out view's measured height onto the HomeDrawerView binding root; any other kind
 * initialises the map on a MapActivity.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import ch.mnc.zvv.oneapp.business.map.MapActivity;

import app.databinding.HomeBinding;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    /**
     * Held as a KeyEvent.Callback and cast on use, so the target must be a HomeDrawerView for kind
     * 0 and a MapActivity otherwise, or a ClassCastException follows.
     */
    public final KeyEvent.Callback target;

    public LayoutChangeListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentKind = this.kind;
        KeyEvent.Callback callback = this.target;
        switch (currentKind) {
            case 0:
                // Removing the listener first makes the resize run once, even though
                // setLayoutParams below starts another layout pass.
                view.removeOnLayoutChangeListener(this);
                HomeBinding homeBinding = ((HomeDrawerView) callback).binding;
                // If the drawer's binding is still null, the listener has already been removed, so
                // no later layout will apply the height.
                if (homeBinding != null) {
                    // Match the view's height to the measured height of the laid-out view
                    View targetView = homeBinding.root;
                    ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                    layoutParams.height = view.getMeasuredHeight();
                    targetView.setLayoutParams(layoutParams);
                    return;
                }
                return;
            default:
                // Map setup waits until the view has been laid out once, so the map starts in a
                // view whose size is known.
                view.removeOnLayoutChangeListener(this);
                int initToken = MapActivity.$stable;
                ((MapActivity) callback).initMap();
                return;
        }
    }
}
