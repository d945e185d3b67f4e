/*
 * Holds the ComposeView of the commuter routes screen's layout, found by id when the binding is
 * created.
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

/**
 * Binding of layout activity_add_commuter_routes: one ComposeView that holds the whole screen.
 * The layout has no variables.
 */
public class ActivityAddCommuterRoutesBinding extends ViewDataBinding {
    public final ComposeView svc;

    public ActivityAddCommuterRoutesBinding(@Nullable DataBindingComponent component, View root) {
        // A local field count of 0 means this binding observes no fields or LiveData.
        super(component, root, 0);
        this.svc = root.findViewById(R.id.svc);
        // Tags the root with this binding so it can later be looked up from the view.
        setRootTag(root);
    }

    public static ActivityAddCommuterRoutesBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ActivityAddCommuterRoutesBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.activity_add_commuter_routes, parent, attachToParent));
    }

    public static ActivityAddCommuterRoutesBinding bind(View view) {
        return new ActivityAddCommuterRoutesBinding(null, view);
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
        // No variable is accepted, so each call reports false.
        return false;
    }
}
