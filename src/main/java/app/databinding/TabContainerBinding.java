/*
 * Base binding holding the fragment container and the ScalableTabLayout; it passes 0 as the local
 * field count and declares no variables, so nothing is observed or bound.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import ch.mnc.zvv.oneapp.helpers.ScalableTabLayout;

public abstract class TabContainerBinding extends ViewDataBinding {

    public static final int NO_VIEW = 0;

    public final FragmentContainerView container;
    public final ScalableTabLayout tabLayout;

    public TabContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, FragmentContainerView container, ScalableTabLayout tabLayout) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.tabLayout = tabLayout;
    }
}
