/*
 * Base binding that holds the Compose host, the two floating action buttons and the
 * HomeMotdViewModel variable; a subclass decides how setViewModel turns the model into view state.
 */
package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.home.HomeMotdViewModel;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomeActionsBinding extends ViewDataBinding {

    public static final int NO_VIEW = 0;

    public final ComposeView composeHost;
    public final ExtendedFloatingActionButton primaryFab;
    public final FloatingActionButton secondaryFab;

    public HomeMotdViewModel viewModel;

    public HomeActionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeHost, ExtendedFloatingActionButton primaryFab, FloatingActionButton secondaryFab) {
        // Passes 0 as the local field count, so no LiveData or observable is tracked for change
        // callbacks.
        super(bindingComponent, root, 0);
        this.composeHost = composeHost;
        this.primaryFab = primaryFab;
        this.secondaryFab = secondaryFab;
    }

    public abstract void setViewModel(HomeMotdViewModel value);
}
