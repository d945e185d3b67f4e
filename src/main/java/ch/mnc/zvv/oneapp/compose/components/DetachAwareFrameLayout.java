/*
 * A FrameLayout whose constructor passes its three arguments straight to FrameLayout and whose
 * onDetachedFromWindow only delegates to the superclass.
 */
package ch.mnc.zvv.oneapp.compose.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class DetachAwareFrameLayout extends FrameLayout {
    public DetachAwareFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
