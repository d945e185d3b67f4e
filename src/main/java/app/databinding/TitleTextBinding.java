/*
 * Shows a nullable title string in a TextView inside a LinearLayout, for a layout inflated as an
 * array of root views. Construction maps the views, tags every root with this binding and runs
 * invalidateAll. setTitle then marks bit 0x1, and each executeBindings pass pushes the current
 * title through TextBindingAdapters.setText. Nothing is observed, so changes reach the view only
 * through setTitle or setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.TextBindingAdapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class TitleTextBinding extends ViewDataBinding {

    @Nullable
    public String title;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Bits: 0x1 title set, 0x2 full rebind; either one, tested together as 0x3, rewrites the text.
     */
    public long dirtyFlags;
    @NonNull
    public final TextView titleText;

    public TitleTextBinding(@NonNull final View[] bindings) {
        this(bindings, mapViews(bindings));
    }

    private TitleTextBinding(final View[] bindings, final Object[] objs) {
        // The first root serves as the binding's root view, and 0 means no observable fields are
        // tracked.
        super(null, bindings[0], 0);
        rootLayout = (LinearLayout) objs[0];
        // Replaced with 0x2 by the invalidateAll call at the end.
        dirtyFlags = -1;
        titleText = (TextView) objs[1];
        titleText.setTag(null);
        rootLayout.setTag(null);
        // Every root, not just the first, gets the keyed tag pointing back at this binding.
        for (View view : bindings) {
            view.setTag(2131362272, this);
        }
        invalidateAll();
    }

    // collects the views of every root into one array before the base constructor runs
    private static Object[] mapViews(final View[] bindings) {
        // 2 slots: 0 is the LinearLayout and 1 the TextView.
        return ViewDataBinding.mapBindings(null, bindings, 2, null, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * {@inheritDoc}
     * @param variableId id of the variable.
     * @param variable value of the variable.
     * @return true if the variable is set, false otherwise.
     */
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        switch (variableId) {
            // 3 is the id of the title variable
            case 3: {
                setTitle((String) variable);
                return true;
            }
        }
        // Only id 3 belongs to this layout; any other id returns false.
        return false;
    }

    public final void setTitle(@Nullable final String Variable) {
        this.title = Variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onFieldChange(
        final int localFieldId,
        @Nullable final Object object,
        final int fieldId
    ) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        @Nullable final String title = this.title;

        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapters.setText(this.titleText, title);
        }
    }

}
