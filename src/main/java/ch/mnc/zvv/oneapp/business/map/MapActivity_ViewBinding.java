/*
 * Binds seven views of a MapActivity layout to click handlers. The constructor looks up each view
 * by id in the source view, attaches a MapActivityClickListener with that button's index and keeps
 * the view so unbind can detach it. unbind clears the target first and then removes each listener
 * and drops each view, so it works once and throws if called again.
 */
package ch.mnc.zvv.oneapp.business.map;

import android.view.View;

import butterknife.Unbinder;

public final class MapActivity_ViewBinding implements Unbinder {

    public MapActivity target;

    public View focusButton;
    public View settingsButton;
    public View exitButton;
    public View closeButton;
    public View optionsButton;
    public View searchStopButton;
    public View purchaseButton;

    public MapActivity_ViewBinding(MapActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from source, and the text names the bound
        // method for that error message.
        View focusButton = butterknife.internal.Utils.findRequiredView(source, 2131362654, "method 'focusOnUser'");
        focusButton.setOnClickListener(new MapActivityClickListener(target, 0));
        this.focusButton = focusButton;

        View settingsButton = butterknife.internal.Utils.findRequiredView(source, 2131363382, "method 'openSettings'");
        settingsButton.setOnClickListener(new MapActivityClickListener(target, 1));
        this.settingsButton = settingsButton;

        View exitButton = butterknife.internal.Utils.findRequiredView(source, 2131362395, "method 'onClickExit'");
        exitButton.setOnClickListener(new MapActivityClickListener(target, 2));
        this.exitButton = exitButton;

        // A second, separate view also ends in onClickExit, so exit and close act the same through
        // indexes 2 and 3.
        View closeButton = butterknife.internal.Utils.findRequiredView(source, 2131361957, "method 'onClickExit'");
        closeButton.setOnClickListener(new MapActivityClickListener(target, 3));
        this.closeButton = closeButton;

        View optionsButton = butterknife.internal.Utils.findRequiredView(source, 2131362605, "method 'openOptionsSheet'");
        optionsButton.setOnClickListener(new MapActivityClickListener(target, 4));
        this.optionsButton = optionsButton;

        View searchStopButton = butterknife.internal.Utils.findRequiredView(source, 2131363057, "method 'onSearchStop'");
        searchStopButton.setOnClickListener(new MapActivityClickListener(target, 5));
        this.searchStopButton = searchStopButton;

        View purchaseButton = butterknife.internal.Utils.findRequiredView(source, 2131362949, "method 'onPurchase'");
        // Index 6 has no case of its own in the listener and reaches its default branch, which
        // calls onPurchase.
        purchaseButton.setOnClickListener(new MapActivityClickListener(target, 6));
        this.purchaseButton = purchaseButton;
    }

    @Override
    public final void unbind() {
        MapActivity target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Removing each listener stops it, since it holds the activity, from calling into the
        // activity after unbind.
        this.focusButton.setOnClickListener(null);
        this.focusButton = null;

        this.settingsButton.setOnClickListener(null);
        this.settingsButton = null;

        this.exitButton.setOnClickListener(null);
        this.exitButton = null;

        this.closeButton.setOnClickListener(null);
        this.closeButton = null;

        this.optionsButton.setOnClickListener(null);
        this.optionsButton = null;

        this.searchStopButton.setOnClickListener(null);
        this.searchStopButton = null;

        this.purchaseButton.setOnClickListener(null);
        this.purchaseButton = null;
    }

}
