/*
 * Abstract binding that holds a ComposeView, a CoordinatorLayout and a ProgressBar with a
 * LiveChatViewModel slot that subclasses fill through setViewModel; the constructor only stores
 * the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel;

public abstract class LiveChatBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    public final ComposeView composeView;
    public final CoordinatorLayout coordinatorLayout;
    public final ProgressBar progressBar;
    public LiveChatViewModel viewModel;

    static {
        DEFAULT_FLAG = 0;
    }

    public LiveChatBinding(DataBindingComponent e, View view, ComposeView composeView2, CoordinatorLayout coordinatorLayout2, ProgressBar progressBar2) {
        // One observable slot, local id 0, is reserved for a subclass to register.
        super(e, view, 1);
        this.composeView = composeView2;
        this.coordinatorLayout = coordinatorLayout2;
        this.progressBar = progressBar2;
    }

    public abstract void setViewModel(LiveChatViewModel liveChatViewModel);
}
