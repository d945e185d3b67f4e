/*
 * Base for a ProfileInfoViewModel binding that holds only a layout and an action button. It
 * reserves a single observable local field, so a subclass can register only at slot 0. Subclasses
 * implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel;

public abstract class ProfileButtonBindingBase extends androidx.databinding.ViewDataBinding {
    public ProfileInfoViewModel viewModel;
    public final ConstraintLayout layout;
    public final Button actionButton;

    public ProfileButtonBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root_, ConstraintLayout layout_,
            Button actionButton) {
        super(bindingComponent, root_, 1);
        this.layout = layout_;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(ProfileInfoViewModel viewModel);
}
