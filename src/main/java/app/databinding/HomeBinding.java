/*
 * Abstract holder for a screen with a root ConstraintLayout, a TabLayout and a ViewPager2, plus
 * its HomeViewModel. One tracking slot is reserved, which HomeBindingImpl uses for the model's
 * tabsVisible flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class HomeBinding extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;

    public final TabLayout tabs;

    public final ConstraintLayout root;

    public ch.mnc.zvv.oneapp.business.home.HomeViewModel viewModel;

    public final ViewPager2 pager;

    static {
        ZERO = 0;
    }

    public HomeBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, ConstraintLayout root, TabLayout tabs, ViewPager2 pager) {
        // One slot, registered as slot 0 for tabsVisible by the subclass.
        super(_bindingComponent, _root, 1);
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    /**
     * The subclass stores the model and schedules a rebind.
     */
    public abstract void setViewModel(ch.mnc.zvv.oneapp.business.home.HomeViewModel viewModel);
}
