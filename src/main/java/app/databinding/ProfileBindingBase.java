/*
 * Base for ProfileInfoViewModel bindings with a layout, a title, a subtitle and an action button.
 * It reserves three observable local fields, matching the slots 0 to 2 used by ProfileBinding3.
 * Subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel;

public abstract class ProfileBindingBase extends androidx.databinding.ViewDataBinding {
    /**
     * Read by subclasses in executeBindings; null leaves every bound view with its default value.
     */
    public ProfileInfoViewModel viewModel;
    public final ConstraintLayout layout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button actionButton;

    public ProfileBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root_, ConstraintLayout layout_,
            TextView titleText, TextView subtitleText, Button actionButton) {
        // The count 3 must cover every slot number a subclass registers, or registration at a
        // higher slot fails.
        super(bindingComponent, root_, 3);
        this.layout = layout_;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(ProfileInfoViewModel viewModel);
}
