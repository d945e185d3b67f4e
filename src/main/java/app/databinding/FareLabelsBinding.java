package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.adapters.TextBindingAdapters;

/**
 * Fills six fare labels from one shared format string. Nothing is observed, so the text is set
 * only when j() marks bit 0x1.
 */
public final class FareLabelsBinding extends FareLabelsBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        // Keys are view ids and values are slot positions. Each position from 7 to 29 is used
        // once.
        sViewsWithIds.put(2131362410, 7);
        sViewsWithIds.put(2131362668, 8);
        sViewsWithIds.put(2131361978, 9);
        sViewsWithIds.put(2131362497, 10);
        sViewsWithIds.put(2131362573, 11);
        sViewsWithIds.put(2131363458, 12);
        sViewsWithIds.put(2131363459, 13);
        sViewsWithIds.put(2131363096, 14);
        sViewsWithIds.put(2131363461, 15);
        sViewsWithIds.put(2131363462, 16);
        sViewsWithIds.put(2131363097, 17);
        sViewsWithIds.put(2131363464, 18);
        sViewsWithIds.put(2131363465, 19);
        sViewsWithIds.put(2131363098, 20);
        sViewsWithIds.put(2131363467, 21);
        sViewsWithIds.put(2131363468, 22);
        sViewsWithIds.put(2131363099, 23);
        sViewsWithIds.put(2131363470, 24);
        sViewsWithIds.put(2131363471, 25);
        sViewsWithIds.put(2131363100, 26);
        sViewsWithIds.put(2131363473, 27);
        sViewsWithIds.put(2131363474, 28);
        sViewsWithIds.put(2131363101, 29);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Each label reads the format from its own resources and gets its own argument. For
        // example, label4 receives the string formatted with "4" and label12 with "1-2".
        if ((dirtyFlags & 0x1L) != 0) {
            TextView label12 = this.label12;
            TextBindingAdapters.setText(label12, String.format(label12.getResources().getString(2131953741), "1-2"));
            TextView label3 = this.label3;
            TextBindingAdapters.setText(label3, String.format(label3.getResources().getString(2131953741), "3"));
            TextView label4 = this.label4;
            TextBindingAdapters.setText(label4, String.format(label4.getResources().getString(2131953741), "4"));
            TextView label5 = this.label5;
            TextBindingAdapters.setText(label5, String.format(label5.getResources().getString(2131953741), "5"));
            TextView label6 = this.label6;
            TextBindingAdapters.setText(label6, String.format(label6.getResources().getString(2131953741), "6"));
            TextView label7 = this.label7;
            TextBindingAdapters.setText(label7, String.format(label7.getResources().getString(2131953741), "7"));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * 0x1 is the only bit c() tests. Without this call the labels keep their layout text.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * There are no observable fields, so no change is ever handled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public FareLabelsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView headerLabel,
            TextView label12, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7) {
        super(bindingComponent, root, headerLabel, label12, label3, label4, label5, label6, label7);
    }
}
