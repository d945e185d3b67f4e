package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for layouts whose one bound child is a ComposeView. It passes NO_ID to the super
 * constructor.
 */
public abstract class ComposeViewBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ComposeView composeView;

    public ComposeViewBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, NO_ID);
        this.composeView = composeView;
    }

}
