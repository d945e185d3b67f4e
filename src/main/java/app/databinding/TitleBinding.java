package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * A binding with no variables: it marks itself dirty on rebind, and c() writes nothing to
 * titleText.
 */
public final class TitleBinding extends androidx.databinding.q_2 {

    public static final int ZERO;

    public long mDirtyFlags;

    public final TextView titleText;

    static {
        ZERO = 0;
    }

    public TitleBinding(androidx.databinding.e_2 bindingComponent, View root, TextView titleText) {
        // Zero local fields, and m() always returns false, so no observed field ever marks this
        // binding dirty.
        super(0, root, bindingComponent);
        this.titleText = titleText;
    }

    @Override
    public final void j() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        o();
    }

    @Override
    public final boolean h() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean u(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void c() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
