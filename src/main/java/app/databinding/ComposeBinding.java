package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;

/**
 * Base for layouts holding a single ComposeView. It passes 0 to super and declares no view model.
 */
public abstract class ComposeBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public static final int ROOT_TAG = 0;

    public ComposeBinding(e_2 bindingComponent, View root, ComposeView composeView) {
        super(0, root, bindingComponent);

        this.composeView = composeView;
    }
}
