/*
 * Binding for the login screen with no variables or expressions. It places the login button and a
 * text view into the ButtonBindingBase fields and tracks only whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.R;

/**
 * Binding of activity_login: the login button is the action button; the manual and skip buttons
 * are wired by LoginActivity_ViewBinding. No variables.
 */
public final class ActivityLoginBindingImpl extends ButtonBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loginButton, 1);
        sViewsWithIds.put(R.id.nextButtonTextTop, 2);
    }

    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(View root) {
        // Three slots: the root at 0, loginButton at 1 and nextButtonTextTop at 2, as listed in
        // sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(View root, Object[] bindings) {
        super(null, root, (Button) bindings[1]);
        this.nextButtonTextTop = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag stays pending until executeBindings clears it. The constructor calls this
            // method, so a new binding starts dirty.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is known here, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
