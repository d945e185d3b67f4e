package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

/**
 * A screen under the navigation bar whose content is one ComposeView filling the rest of the
 * height.
 */
public abstract class ActivityGenericComposeViewBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public ActivityGenericComposeViewBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, 0);
        this.composeView = composeView;
    }

    public static ActivityGenericComposeViewBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_compose_with_navbar_full_height, null, false, null);
    }
}
