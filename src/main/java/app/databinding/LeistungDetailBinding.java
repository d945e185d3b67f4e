/*
 * Binds a refund screen for one Leistung: setViewModel stores the AboRefundViewModel and marks it
 * dirty, and executeBindings writes the Leistung's name and up to four description lines to five
 * labels, hiding any whose text is absent. The model's lastValidityLiveData is registered as local
 * field 0, so each new value sets bit 0 through onFieldChange, and only the formatted date in
 * searchInput is then rewritten. Every flag is read and cleared under the binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import adapters.TextBindingAdapters;

import app.input.ContextDrawables;

import ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel;
import ch.mnc.zvv.oneapp.models.Leistung;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

public final class LeistungDetailBinding extends AbosBinding {
    /**
     * mapBindings places views with these keys into slots 7 to 12 of its 13-slot result, while the
     * constructor uses slots 0 to 6.
     */
    public static final SparseIntArray viewIdMap;

    static {
        final SparseIntArray viewIdMap2 = new SparseIntArray();
        viewIdMap2.put(2131362410, 7);
        viewIdMap2.put(2131362668, 8);
        viewIdMap2.put(2131361978, 9);
        viewIdMap2.put(2131362237, 10);
        viewIdMap2.put(2131362369, 11);
        viewIdMap2.put(2131362992, 12);
        viewIdMap = viewIdMap2;
    }

    // bit 0: status changed, bit 1: view model changed, bit 2: invalidate all
    public long dirtyFlags;

    public LeistungDetailBinding(final View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 13, null, LeistungDetailBinding.viewIdMap));
    }

    private LeistungDetailBinding(final View view, final Object[] array) {
        super(null, view, (TextView)array[1], (TextView)array[2], (TextView)array[3], (TextView)array[4], (TextView)array[5], (TextInputEditText)array[6]);
        // invalidateAll below replaces this -1 with bit 2 alone, so the first pass computes
        // everything.
        this.dirtyFlags = -1L;
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.priceLabel.setTag(null);
        this.periodLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.searchInput.setTag(null);
        ((CoordinatorLayout)array[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0, the LiveData, with field id 0 counts; returning true tells the
        // framework to schedule a rebind.
        if (n == 0 && n2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Id 6 is the only variable, and it goes through setViewModel so both paths set the same
        // bit.
        if (6 != n) {
            return false;
        }
        this.setViewModel((AboRefundViewModel)o);
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final AboRefundViewModel viewModel = this.viewModel;
        boolean nameHidden = true;
        String name = null;
        String statusText;
        boolean nameMissing;
        String line1;
        String line2;
        int line3Visibility;
        String line0;
        String line3;
        int line0Visibility;
        int line1Visibility;
        int line2Visibility;
        values: {
            // Any of bits 0 to 2 re-registers slot 0, which moves observation to the current
            // model's LiveData or drops it when the model is null, and then re-reads the date.
            if ((dirtyFlags & 0x7L) != 0L) {
                androidx.lifecycle.MutableLiveData status;
                if (viewModel != null) {
                    status = viewModel.lastValidityLiveData;
                }
                else {
                    status = null;
                }
                this.updateLiveDataRegistration(0, status);
                // A null model or an empty LiveData passes null to formatDate.
                statusText = ContextDrawables.formatDate(status != null ? (Long) status.getValue() : null);
                final long viewModelFlags = dirtyFlags & 0x6L;
                // The name and the description lines are recomputed only for bits 1 or 2; a
                // status-only change falls through to the defaults after this branch.
                if (viewModelFlags != 0L) {
                    Leistung leistung;
                    if (viewModel != null) {
                        leistung = viewModel.leistung;
                    }
                    else {
                        leistung = null;
                    }
                    String leistungName;
                    List<String> list;
                    if (leistung != null) {
                        leistungName = leistung.getName();
                        list = leistung.getDescriptionLines();
                    }
                    else {
                        list = null;
                        leistungName = null;
                    }
                    nameMissing = leistungName == null;
                    // the remaining flag bits record which null branches were taken
                    if (viewModelFlags != 0L) {
                        dirtyFlags |= nameMissing ? 0x40L : 0x20L;
                    }
                    if (list != null) {
                        // getFromList yields null for a null list or an index past its end. For
                        // example, a two-line list fills line0 and line1 and leaves line2 and
                        // line3 null, so the period and status labels are hidden.
                        line3 = androidx.databinding.ViewDataBinding.getFromList(list, 3);
                        line1 = androidx.databinding.ViewDataBinding.getFromList(list, 1);
                        line2 = androidx.databinding.ViewDataBinding.getFromList(list, 2);
                        line0 = androidx.databinding.ViewDataBinding.getFromList(list, 0);
                    }
                    else {
                        line3 = null;
                        line0 = null;
                        line2 = null;
                        line1 = null;
                    }
                    final boolean line3Missing = line3 == null;
                    final boolean line1Missing = line1 == null;
                    final boolean line2Missing = line2 == null;
                    final boolean line0Missing = line0 == null;
                    if ((dirtyFlags & 0x6L) != 0L) {
                        dirtyFlags |= line3Missing ? 4096L : 2048L;
                    }
                    if ((dirtyFlags & 0x6L) != 0L) {
                        dirtyFlags |= line1Missing ? 16384L : 8192L;
                    }
                    if ((dirtyFlags & 0x6L) != 0L) {
                        dirtyFlags |= line2Missing ? 256L : 128L;
                    }
                    if ((dirtyFlags & 0x6L) != 0L) {
                        dirtyFlags |= line0Missing ? 16L : 8L;
                    }
                    // A null line hides its view.
                    line3Visibility = line3Missing ? View.GONE : View.VISIBLE;
                    name = leistungName;
                    line0Visibility = line0Missing ? View.GONE : View.VISIBLE;
                    line1Visibility = line1Missing ? View.GONE : View.VISIBLE;
                    line2Visibility = line2Missing ? View.GONE : View.VISIBLE;
                    // Breaking out skips the defaults after the block, which only the status-only
                    // and no-change paths reach; their null and 0 values are never written,
                    // because the label update needs bit 1 or 2.
                    break values;
                }
                line3Visibility = 0;
                line0Visibility = 0;
                nameMissing = false;
                line3 = null;
                line2 = null;
            }
            else {
                line3Visibility = 0;
                line0Visibility = 0;
                nameMissing = false;
                line3 = null;
                statusText = null;
                line2 = null;
            }
            line1 = null;
            line1Visibility = 0;
            line2Visibility = 0;
            line0 = null;
        }
        // The emptiness test runs only when bit 0x20 marked a non-null name, so null never reaches
        // isEmpty.
        final boolean nameEmpty = (dirtyFlags & 0x20L) != 0L && name != null ? name.isEmpty() : false;
        final long bindingFlags = dirtyFlags & 0x6L;
        int nameVisibility;
        if (bindingFlags != 0L) {
            // nameHidden starts true, so a null name hides the title, and a non-null name is
            // hidden only when it is empty. For example, "" gives GONE and any other text gives
            // VISIBLE.
            if (!nameMissing) {
                nameHidden = nameEmpty;
            }
            if (bindingFlags != 0L) {
                dirtyFlags |= nameHidden ? 1024L : 512L;
            }
            nameVisibility = nameHidden ? View.GONE : View.VISIBLE;
        }
        else {
            nameVisibility = 0;
        }
        // All five labels are written together on bits 1 or 2, so a status change never resets
        // their text.
        if ((dirtyFlags & 0x6L) != 0L) {
            TextBindingAdapters.setText(this.titleLabel, name);
            this.titleLabel.setVisibility(nameVisibility);
            TextBindingAdapters.setText(this.subtitleLabel, line0);
            this.subtitleLabel.setVisibility(line0Visibility);
            TextBindingAdapters.setText(this.priceLabel, line1);
            this.priceLabel.setVisibility(line1Visibility);
            TextBindingAdapters.setText(this.periodLabel, line2);
            this.periodLabel.setVisibility(line2Visibility);
            TextBindingAdapters.setText(this.statusLabel, line3);
            this.statusLabel.setVisibility(line3Visibility);
        }
        // Every pass with any of bits 0 to 2 rewrites the date text in searchInput.
        if ((dirtyFlags & 0x7L) != 0L) {
            TextBindingAdapters.setText(this.searchInput, statusText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2 alone; it lies in both masks 0x6 and 0x7, so every view is rewritten.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final AboRefundViewModel aboRefundViewModel) {
        // The field is written before the bit is set, and notifyPropertyChanged(6) reports the
        // variable change to observers of this binding.
        this.viewModel = aboRefundViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
}
