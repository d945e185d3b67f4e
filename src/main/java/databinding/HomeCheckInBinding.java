/*
 * Wraps an inflated home_check_in layout as a data binding that exposes the slider, the clipped
 * container and the touch overlay for the screen to wire up, and keeps the check-in view model it
 * is given. inflate hands the new views to bind, which builds the binding. The setter only stores
 * the model and every binding hook is empty, so the views are never written from here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.CicoSliderView;
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel;

/**
 * Binding of layout home_check_in: the check-in slider, the container clipped to its outline and
 * the overlay that takes the slider's touches. The view model is held for the screen.
 */
public class HomeCheckInBinding extends ViewDataBinding {
    public final CicoSliderView cicoSlider;
    public final View clippedContainer;
    public final View touchOverlay;

    public CicoViewModel viewModel;

    public HomeCheckInBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root, 0);
        // Each lookup gives null when the layout has no view with that id.
        this.cicoSlider = root.findViewById(R.id.cicoSlider);
        this.clippedContainer = root.findViewById(R.id.clippedContainer);
        this.touchOverlay = root.findViewById(R.id.touchOverlay);
        setRootTag(root);
    }

    public static HomeCheckInBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.home_check_in, parent, attachToParent));
    }

    public static HomeCheckInBinding bind(View view) {
        return new HomeCheckInBinding(null, view);
    }

    /**
     * Stores the model without scheduling a rebind.
     */
    public void setViewModel(@Nullable CicoViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returns false for every id, so no layout variable is set through this path.
        return false;
    }
}
