/*
 * Base binding for a loading screen that holds the retry button, error layout, scroll view and
 * progress bar, plus a CommonViewModel state variable supplied through setState.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.CommonViewModel;

public abstract class LoadingContentBinding extends ViewDataBinding {

    public static final int NO_VIEW = 0;

    public final Button retryButton;
    public final LinearLayout errorLayout;
    public final NestedScrollView scrollView;
    public final ProgressBar progressBar;

    public CommonViewModel state;

    public LoadingContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Button retryButton, LinearLayout errorLayout, NestedScrollView scrollView, ProgressBar progressBar) {
        // Passes 2 as the local field count, reserving two slots for observed values that a
        // subclass registers.
        super(bindingComponent, root, 2);
        this.retryButton = retryButton;
        this.errorLayout = errorLayout;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
    }

    public abstract void setState(CommonViewModel value);
}
