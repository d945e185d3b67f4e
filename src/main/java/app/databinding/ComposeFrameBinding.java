package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.e_2;
import androidx.databinding.q_2;

/**
 * Has no bound variables. c() only clears the flags, and j() sets 0x1 so that h() reports pending
 * work until the next c().
 */
public final class ComposeFrameBinding extends q_2 {
    public static final int NO_ID = 0;
    public long dirtyFlags;
    public final ComposeView composeView;

    public ComposeFrameBinding(e_2 bindingComponent, View root, ComposeView composeView) {
        super(NO_ID, root, bindingComponent);
        this.composeView = composeView;
    }
    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean h() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void j() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        o();
    }

    @Override
    public final boolean u(int variableId, Object variable) {
        // Returns true for every id, although the variable is neither stored nor used.
        boolean isBound = true;
        return isBound;
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object basedObjectObservedField) {
        return false;
    }
}
