package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Passes its three arguments straight to ViewDataBinding and adds no views.
 */
public abstract class SimpleBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG;

    public SimpleBinding(int fieldCount, View view, Object obj) {
        super(obj, view, fieldCount);
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
