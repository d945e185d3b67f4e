/*
 * Wraps an inflated cico_submenu layout as a data binding that keeps the two check-in view models
 * for whoever shows the sheet. inflate creates the views and hands them to bind, which builds the
 * binding. The setters only store the models and every binding hook is empty, so the views are
 * never written from here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel;
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel;

/**
 * Binding of layout cico_submenu: the check-in options (payment method, phone number, smart
 * stop). The requirements and check-in view models are held for the sheet.
 */
public class CicoSubmenuBinding extends ViewDataBinding {
    public CicoRequirementsViewModel requirementsViewModel;
    public CicoViewModel cicoViewModel;

    public CicoSubmenuBinding(@Nullable DataBindingComponent component, View root) {
        // No local observable fields are reserved, which matches the empty onFieldChange.
        super(component, root, 0);
        // Tags the root so the binding can be found again from its view.
        setRootTag(root);
    }

    public static CicoSubmenuBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return bind(inflater.inflate(R.layout.cico_submenu, parent, attachToParent));
    }

    public static CicoSubmenuBinding bind(View view) {
        return new CicoSubmenuBinding(null, view);
    }

    /**
     * Stores the model without scheduling a rebind.
     */
    public void setRequirementsViewModel(@Nullable CicoRequirementsViewModel requirementsViewModel) {
        this.requirementsViewModel = requirementsViewModel;
    }

    public void setCicoViewModel(@Nullable CicoViewModel cicoViewModel) {
        this.cicoViewModel = cicoViewModel;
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
        return false;
    }
}
