/*
 * Holds two text views, two radio buttons and a SubscriptionProfileViewModel field for a subclass
 * to bind, and leaves assigning the model to that subclass's setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileTypeBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;
    public final android.widget.TextView labelText;
    public final android.widget.RadioButton firstRadio;
    public final android.widget.RadioButton secondRadio;
    public final android.widget.TextView valueText;
    public ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel viewModel;

    public ProfileTypeBinding(DataBindingComponent bindingComponent, View root
        , android.widget.TextView labelText, android.widget.RadioButton firstRadio, android.widget.RadioButton secondRadio
        , android.widget.TextView valueText) {
        // 3 is the local field count given to ViewDataBinding, the number of observable slots a
        // subclass may register.
        super(bindingComponent, root, 3);
        this.labelText = labelText;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.valueText = valueText;
    }
    public abstract void setViewModel(ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel viewModel);
}
