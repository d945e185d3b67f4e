package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.e_2;
import androidx.databinding.q_2;

/**
 * Base for layouts whose one bound child is a ComposeView. It passes NO_ID to the super
 * constructor.
 */
public abstract class ComposeViewBinding extends q_2 {
    public static final int NO_ID = 0;
    public final ComposeView composeView;

    public ComposeViewBinding(e_2 bindingComponent, View root, ComposeView composeView) {
        super(NO_ID, root, bindingComponent);
        this.composeView = composeView;
    }

}
