/*
 * Base binding holding the drawer view and its action button; it declares no variables and passes
 * 0 as the local field count, so nothing is observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.home.HomeDrawerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class HomeDrawerBinding extends ViewDataBinding {

    public static final int NO_VIEW = 0;

    public final FloatingActionButton actionButton;
    public final HomeDrawerView drawer;

    public HomeDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FloatingActionButton actionButton, HomeDrawerView drawer) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.drawer = drawer;
    }
}
