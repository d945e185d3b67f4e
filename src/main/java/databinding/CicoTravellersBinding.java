/*
 * Wraps an inflated cico_travellers layout as a data binding whose only view reference is its
 * compose view; the caller sets that view's content. inflate hands the new views to bind, which
 * builds the binding, and every binding hook is empty, so nothing is observed or rebound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

/** Binding of layout cico_travellers: the compose view that shows the check-in's travellers. */
public class CicoTravellersBinding extends ViewDataBinding {
    public final ComposeView composeView;

    public CicoTravellersBinding(@Nullable DataBindingComponent component, View root) {
        super(component, root, 0);
        // findViewById gives null when the layout has no view with this id, and the field is then
        // null.
        this.composeView = root.findViewById(R.id.composeView);
        setRootTag(root);
    }

    public static CicoTravellersBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.cico_travellers, parent, attachToParent));
    }

    public static CicoTravellersBinding bind(View view) {
        return new CicoTravellersBinding(null, view);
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
        // Returns false for every id, so no layout variable can be set through this path.
        return false;
    }
}
