/*
 * Holds the check-in slider's views, found by id from the inflated root. There are no variables or
 * observed data, so executeBindings and the other overrides do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import ch.mnc.zvv.oneapp.R;

/**
 * Binding of layout cico_slider: the slider area, its round card with the icon and progress bar,
 * and the check-in and check-out labels. The layout has no variables.
 */
public class CicoSliderBinding extends ViewDataBinding {
    public final View cicoSlider;
    public final MaterialCardView cicoCard;
    public final ImageView cicoIcon;
    public final ProgressBar progressBar;
    public final TextView cicoCheckinLabel;
    public final TextView cicoCheckoutLabel;

    public CicoSliderBinding(@Nullable DataBindingComponent component, View root) {
        // A local field count of 0 means nothing is observed.
        super(component, root, 0);
        this.cicoSlider = root.findViewById(R.id.cico_slider);
        this.cicoCard = root.findViewById(R.id.cico_card);
        this.cicoIcon = root.findViewById(R.id.cico_icon);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.cicoCheckinLabel = root.findViewById(R.id.cico_checkin_label);
        this.cicoCheckoutLabel = root.findViewById(R.id.cico_checkout_label);
        // Tags the root with this binding. A view missing from the layout leaves its field null,
        // since findViewById returns null.
        setRootTag(root);
    }

    /**
     * This is the only inflate entry point, so the caller always states the parent and whether to
     * attach. For example, passing a parent view with attachToParent true adds the slider to it.
     */
    public static CicoSliderBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.cico_slider, parent, attachToParent));
    }

    public static CicoSliderBinding bind(View view) {
        // A null DataBindingComponent is passed, so no component is in use.
        return new CicoSliderBinding(null, view);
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
        // Every variable id is refused.
        return false;
    }
}
