/*
 * Holds the check-in screen's views, found by id from the inflated root, and a slot for its
 * CicoViewModel. setViewModel only stores the model. Since executeBindings is empty, setting the
 * model writes nothing into the views, and readers take the fields directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.CicoSliderView;
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel;

/**
 * Binding of layout activity_cico: the check-in screen's content, the travellers line, the
 * earned-today view that takes the slider's touches and the slider. The view model is held for
 * the screen.
 */
public class ActivityCicoBinding extends ViewDataBinding {
    public final View vContent;
    public final TextView travelerTextView;
    public final View tdEarnedToday;
    public final CicoSliderView cicoSlider;

    public CicoViewModel viewModel;

    public ActivityCicoBinding(@Nullable DataBindingComponent component, View root) {
        // A local field count of 0 means nothing is observed.
        super(component, root, 0);
        this.vContent = root.findViewById(R.id.vContent);
        this.travelerTextView = root.findViewById(R.id.travelerTextView);
        this.tdEarnedToday = root.findViewById(R.id.tdEarnedToday);
        this.cicoSlider = root.findViewById(R.id.cicoSlider);
        // Tags the root so the binding can be found again from its view. A view missing from the
        // layout leaves its field null, since findViewById returns null.
        setRootTag(root);
    }

    public static ActivityCicoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCicoBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_cico, parent, attachToParent));
    }

    public static ActivityCicoBinding bind(View view) {
        return new ActivityCicoBinding(null, view);
    }

    /**
     * Plain assignment: no rebind is requested, and null is accepted.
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
        // Returns false for every id, so a model passed through setVariable is not stored; only
        // setViewModel sets it.
        return false;
    }
}
