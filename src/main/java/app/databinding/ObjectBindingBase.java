/*
 * Abstract binding base with one untyped data field that passes root, component and local field
 * count straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

public abstract class ObjectBindingBase extends androidx.databinding.ViewDataBinding {
    public Object data;

    public ObjectBindingBase(int localFieldCount, View root_, Object bindingComponent) {
        super(bindingComponent, root_, localFieldCount);
    }
}
