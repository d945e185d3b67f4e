package app.databinding;

import android.view.View;

import androidx.databinding.q_2;

/**
 * Passes its three arguments straight to q_2 and adds no views.
 */
public abstract class SimpleBinding extends q_2 {

    public static final int DEFAULT_FLAG;

    public SimpleBinding(int fieldCount, View view, Object obj) {
        super(fieldCount, view, obj);
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
