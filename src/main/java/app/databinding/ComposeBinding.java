/*
 * Abstract base binding that exposes one ComposeView and passes zero observable slots to
 * ViewDataBinding, so it registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ComposeBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public static final int ROOT_TAG = 0;

    public ComposeBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, 0);

        this.composeView = composeView;
    }
}
