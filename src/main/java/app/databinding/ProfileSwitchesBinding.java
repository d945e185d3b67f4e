/*
 * Abstract binding for a profile switches layout: it holds four SwitchCompat and two TextView
 * references plus the current ProfileViewModel2, reserves four observable slots, and offers a
 * static inflate that builds a binding from a layout resource. Concrete classes implement
 * setViewModel, whose stored model getViewModel reads back.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel2;

public abstract class ProfileSwitchesBinding extends ViewDataBinding {
    public static final int NONE;
    public ProfileViewModel2 mViewModel;
    public final SwitchCompat emailToggle;
    public final SwitchCompat notifyToggle;
    public final TextView subtitleText;
    public final TextView titleText;
    public final SwitchCompat pushToggle;
    public final SwitchCompat marketingToggle;

    static {
        NONE = 0;
    }

    public ProfileSwitchesBinding(DataBindingComponent bindingComponent, View root, SwitchCompat emailToggle,
            SwitchCompat notifyToggle, TextView subtitleText, TextView titleText, SwitchCompat pushToggle,
            SwitchCompat marketingToggle) {
        // Four slots, indices 0 to 3, which the subclass fills with its four Boolean LiveData
        // fields.
        super(bindingComponent, root, 4);
        this.emailToggle = emailToggle;
        this.notifyToggle = notifyToggle;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.pushToggle = pushToggle;
        this.marketingToggle = marketingToggle;
    }

    public ProfileViewModel2 getViewModel() {
        // Returns null until a view model has been set.
        return mViewModel;
    }

    public abstract void setViewModel(ProfileViewModel2 viewModel);

    public static ProfileSwitchesBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself;
        // the null component selects the default DataBindingComponent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.test_tasks_activity, null, false, null);
    }
}
