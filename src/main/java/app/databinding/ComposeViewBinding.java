/*
 * Abstract base for bindings whose layout holds one ComposeView, kept in a final field that the
 * constructor sets once. The static inflate call inflates a fixed layout with no parent and
 * returns it through the library's generic inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

public abstract class ComposeViewBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ComposeView composeView;

    public ComposeViewBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super(bindingComponent, root, NO_ID);
        this.composeView = composeView;
    }

    public static ComposeViewBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_compose_no_scroll_with_navbar, null, false, null);
    }
}
