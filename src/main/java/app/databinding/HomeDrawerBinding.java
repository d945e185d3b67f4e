package app.databinding;

import android.view.View;

import androidx.databinding.q_2;

import ch.mnc.zvv.oneapp.business.home.HomeDrawerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base with no variables. It holds only the action button and drawer view passed in by the
 * subclass.
 */
public abstract class HomeDrawerBinding extends q_2 {

    public static final int NO_VIEW = 0;

    public final FloatingActionButton actionButton;
    public final HomeDrawerView drawer;

    public HomeDrawerBinding(androidx.databinding.e_2 bindingComponent, View root, FloatingActionButton actionButton, HomeDrawerView drawer) {
        super(0, root, bindingComponent);
        this.actionButton = actionButton;
        this.drawer = drawer;
    }
}
