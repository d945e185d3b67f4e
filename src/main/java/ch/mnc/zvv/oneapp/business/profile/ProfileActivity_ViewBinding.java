/*
 * Connects the eleven clickable views of ProfileActivity's layout to ProfileClickListener
 * instances, and removes the listeners in unbind. Each listener gets the activity and a number
 * from 0 to 10, each number used once, and that number is what tells the shared listener class
 * which view was tapped. The views are kept in fields so that unbind can clear them. After unbind
 * the binding is spent, and a second call throws.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public final class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats it as the bound flag.
     */
    public ProfileActivity target;
    public View headerRightIcon;
    public View loginButton;
    public View logoutButton;
    public View versionText;
    public View paymentMethodButton;
    public View travellersButton;
    public View settingsButton;
    public View zvvBonusButton;
    public View travelsButton;
    public View kukoButton;
    public View testButton;

    public ProfileActivity_ViewBinding(ProfileActivity profileActivity, View view) {
        this.target = profileActivity;
        // Lookups run in order and the first missing id throws, so the views after it get no
        // listener.
        View found = Utils.findRequiredView(view, 2131362494, "method 'onClickHeaderRightIcon'");
        this.headerRightIcon = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 2));
        // The login and logout views name the same handler in their error texts but get different
        // numbers, 3 and 4, so their listeners stay distinct.
        found = Utils.findRequiredView(view, 2131362660, "method 'onClickLoginLogoutButton'");
        this.loginButton = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 3));
        found = Utils.findRequiredView(view, 2131362662, "method 'onClickLoginLogoutButton'");
        this.logoutButton = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 4));
        found = Utils.findRequiredView(view, 2131363408, "method 'onClickVersionText'");
        this.versionText = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 5));
        found = Utils.findRequiredView(view, 2131362886, "method 'onClickPaymentMethod'");
        this.paymentMethodButton = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 6));
        found = Utils.findRequiredView(view, 2131363366, "method 'onClickTravellers'");
        this.travellersButton = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 7));
        found = Utils.findRequiredView(view, 2131363110, "method 'onClickSettings'");
        this.settingsButton = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 8));
        found = Utils.findRequiredView(view, 2131363477, "method 'onClickZvvBonus'");
        this.zvvBonusButton = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 9));
        found = Utils.findRequiredView(view, 2131363374, "method 'onClickTravels'");
        this.travelsButton = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 10));
        // The kuko and test views are bound last but take numbers 0 and 1. The numbers do not
        // follow binding order, so a new view needs an unused number, not the next position.
        found = Utils.findRequiredView(view, 2131362588, "method 'onClickKuko'");
        this.kukoButton = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 0));
        found = Utils.findRequiredView(view, 2131363252, "method 'onClickTest'");
        this.testButton = found;
        found.setOnClickListener(new ProfileClickListener(profileActivity, 1));
    }

    @Override
    public final void unbind() {
        // Clears target first, then detaches and forgets each view in the order it was bound.
        if (this.target != null) {
            this.target = null;
            this.headerRightIcon.setOnClickListener(null);
            this.headerRightIcon = null;
            this.loginButton.setOnClickListener(null);
            this.loginButton = null;
            this.logoutButton.setOnClickListener(null);
            this.logoutButton = null;
            this.versionText.setOnClickListener(null);
            this.versionText = null;
            this.paymentMethodButton.setOnClickListener(null);
            this.paymentMethodButton = null;
            this.travellersButton.setOnClickListener(null);
            this.travellersButton = null;
            this.settingsButton.setOnClickListener(null);
            this.settingsButton = null;
            this.zvvBonusButton.setOnClickListener(null);
            this.zvvBonusButton = null;
            this.travelsButton.setOnClickListener(null);
            this.travelsButton = null;
            this.kukoButton.setOnClickListener(null);
            this.kukoButton = null;
            this.testButton.setOnClickListener(null);
            this.testButton = null;
            return;
        }
        // Reached when target is already null, that is, on a second unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
