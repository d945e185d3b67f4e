/*
 * Fills six fare labels from one format string and registers no view-model variables or
 * observables. Each label gets its own fixed suffix: "1-2", then "3" through "7". The static table
 * tells mapBindings which array slot each untagged view goes into. The private constructor takes
 * the header and the six labels from that array, clears their binding tags, registers the binding
 * on the root and calls invalidateAll. invalidateAll sets bit 0x1 and requests a rebind, and
 * executeBindings then writes all six texts. No other method in this class sets that bit, so the
 * labels are rewritten only after another invalidateAll.
 */
package app.databinding;

import androidx.databinding.ViewDataBinding;
import com.google.android.material.card.MaterialCardView;
import ch.mnc.zvv.oneapp.business.common.FakeActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import adapters.TextBindingAdapters;

public final class FareLabelsBinding extends FareLabelsBindingBase {
    /**
     * Maps a layout view id to its slot in the array built by mapBindings, for views without a
     * binding tag; here it fills slots 7 to 29.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits, read and cleared under the instance lock. executeBindings tests only
     * bit 0x1, while hasPendingBindings treats any non-zero value as pending.
     */
    public long mDirtyFlags;

    static {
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
        // Copying and zeroing the flags inside one lock means a bit set after this point stays for
        // the next pass instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 0x1 is set by invalidateAll, so every label is written in the same pass.
        if ((dirtyFlags & 0x1L) != 0) {
            TextView label12 = this.label12;
            // String.format fills the resource string's placeholder with the suffix, so the "3"
            // label gets the same text with 3 in place; extra arguments are ignored if the string
            // has no placeholder.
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
            // Reports no pending work only when every bit is clear.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any leftover bits, which changes nothing here
                // because 0x1 is the only bit read.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so every callback reports that nothing changed and no
        // rebind follows.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id, although no variable is stored or read.
        return true;
    }

    public FareLabelsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, TextView headerLabel,
            TextView label12, TextView label3, TextView label4, TextView label5, TextView label6, TextView label7) {
        super(bindingComponent, root, headerLabel, label12, label3, label4, label5, label6, label7);
    }

    public FareLabelsBinding(View root) {
        // Count 30 for indices 0 to 29. The views come in repeating groups of layout, image and
        // divider that this branch reads but does not all pass on. Only seven TextViews reach
        // FareLabelsBinding, in constructor order (textView11 first, then textView1 to
        // textView6).
        // All seven arguments are TextViews. Their order is fixed by the constructor, and a swap
        // would compile and bind the wrong labels.
        this(root, ViewDataBinding.mapBindings(null, root, 30, null, sViewsWithIds));
    }

    /**
     * The views cast to locals from slots 7 to 29 are not kept, but each cast still throws
     * ClassCastException if the layout puts another view type in that slot.
     */
    private FareLabelsBinding(View root, Object[] bindings) {
        this(null, root, (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        ConstraintLayout layout9 = (ConstraintLayout) bindings[9];
        FakeActionBar actionBar7 = (FakeActionBar) bindings[7];
        TextView textView10 = (TextView) bindings[10];
        MaterialCardView card8 = (MaterialCardView) bindings[8];
        View view14 = (View) bindings[14];
        View view17 = (View) bindings[17];
        View view20 = (View) bindings[20];
        View view23 = (View) bindings[23];
        View view26 = (View) bindings[26];
        View view29 = (View) bindings[29];
        ConstraintLayout layout12 = (ConstraintLayout) bindings[12];
        AppCompatImageView imageView13 = (AppCompatImageView) bindings[13];
        ConstraintLayout layout15 = (ConstraintLayout) bindings[15];
        AppCompatImageView imageView16 = (AppCompatImageView) bindings[16];
        ConstraintLayout layout18 = (ConstraintLayout) bindings[18];
        AppCompatImageView imageView19 = (AppCompatImageView) bindings[19];
        ConstraintLayout layout21 = (ConstraintLayout) bindings[21];
        AppCompatImageView imageView22 = (AppCompatImageView) bindings[22];
        ConstraintLayout layout24 = (ConstraintLayout) bindings[24];
        AppCompatImageView imageView25 = (AppCompatImageView) bindings[25];
        ConstraintLayout layout27 = (ConstraintLayout) bindings[27];
        AppCompatImageView imageView28 = (AppCompatImageView) bindings[28];
        // All bits are set first and invalidateAll below then narrows them to 0x1; before that,
        // the binding tags on the root and slots 1 to 6 are cleared so the layout's tags are not
        // read again.
        this.mDirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        // Stores this binding on the root view so lookups of the binding from the inflated view
        // find it.
        this.setRootTag(root);
        this.invalidateAll();
    }
}
