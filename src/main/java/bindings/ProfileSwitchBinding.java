package bindings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of profile_switch: one switch bound both ways to the view model's switchChecked.
 */
public abstract class ProfileSwitchBinding extends ViewDataBinding {

    public final SwitchCompat switchView;
    public SwitchViewModel viewModel;

    protected ProfileSwitchBinding(Object component, View root, int localFieldCount, SwitchCompat switchView) {
        super(component, root, localFieldCount);
        this.switchView = switchView;
    }

    public abstract void setViewModel(SwitchViewModel viewModel);
}
