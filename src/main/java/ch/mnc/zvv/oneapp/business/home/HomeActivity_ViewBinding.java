/*
 * Butter Knife binding for HomeActivity. It finds five clickable views, gives each a
 * HomeClickListener with its own index, and removes those listeners in unbind. The index decides
 * which activity method a tap reaches, and some views share a method.
 */
package ch.mnc.zvv.oneapp.business.home;

import android.view.View;

import butterknife.Unbinder;

import ch.mnc.zvv.oneapp.R;

public final class HomeActivity_ViewBinding implements Unbinder {
    public HomeActivity target;
    public View drawerButton;
    public View drawerButtonAlt;
    public View topLeftImage;
    public View topLeftImageAlt;
    public View topLeftSecondaryImage;

    public HomeActivity_ViewBinding(HomeActivity homeActivity, View view) {
        this.target = homeActivity;
        View b10 = butterknife.internal.Utils.findRequiredView(view, R.id.drawerButton, "method 'onDrawer'");
        this.drawerButton = b10;
        // Indices 0 and 1 both lead to onDrawer, so the main and alternate drawer buttons behave
        // the same.
        b10.setOnClickListener(new HomeClickListener(homeActivity, 0));
        View b11 = butterknife.internal.Utils.findRequiredView(view, R.id.drawerButtonAlt, "method 'onDrawer'");
        this.drawerButtonAlt = b11;
        b11.setOnClickListener(new HomeClickListener(homeActivity, 1));
        View b12 = butterknife.internal.Utils.findRequiredView(view, R.id.leftImage, "method 'onClickTopLeftImage'");
        this.topLeftImage = b12;
        b12.setOnClickListener(new HomeClickListener(homeActivity, 2));
        // The alternate top-left image is the view with id loggedInTextFieldColorsWithIcon, and it
        // shares onClickTopLeftImage with index 2.
        View b13 = butterknife.internal.Utils.findRequiredView(view, R.id.loggedInTextFieldColorsWithIcon, "method 'onClickTopLeftImage'");
        this.topLeftImageAlt = b13;
        b13.setOnClickListener(new HomeClickListener(homeActivity, 3));
        View b14 = butterknife.internal.Utils.findRequiredView(view, R.id.leftSecondaryImage, "method 'onClickTopLeftSecondaryImage'");
        this.topLeftSecondaryImage = b14;
        // Index 4 is the only one that reaches onClickTopLeftSecondaryImage.
        b14.setOnClickListener(new HomeClickListener(homeActivity, 4));
    }

    @Override
    public final void unbind() {
        // target is cleared first so that a repeated unbind fails the null check and throws.
        if (this.target != null) {
            this.target = null;
            this.drawerButton.setOnClickListener(null);
            this.drawerButton = null;
            this.drawerButtonAlt.setOnClickListener(null);
            this.drawerButtonAlt = null;
            this.topLeftImage.setOnClickListener(null);
            this.topLeftImage = null;
            this.topLeftImageAlt.setOnClickListener(null);
            this.topLeftImageAlt = null;
            this.topLeftSecondaryImage.setOnClickListener(null);
            this.topLeftSecondaryImage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
