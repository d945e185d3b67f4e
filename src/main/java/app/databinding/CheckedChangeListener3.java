/*
 * Pushes a chip's checked state back into the bound DepartureOptionsViewModel when the chip
 * changes, as the inverse half of a two-way binding. The mode given at construction picks which
 * chip is read and which ObservableBoolean is written.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

public final class CheckedChangeListener3 implements InverseBindingListener {

    public final int mode;

    public final HomeFiltersBinding owner;

    public CheckedChangeListener3(HomeFiltersBinding owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onChange() {

        // Mode 0 copies chipAdult into transportBus; every other mode value copies chipFree into
        // transportTram.
        switch (mode) {
            case 0 :
            {
                final boolean checked = owner.chipAdult.isChecked();
                final DepartureOptionsViewModel viewModel = owner.mViewModel;
                // With no view model or a null observable, the checked value is dropped and
                // nothing is stored.
                if (viewModel != null) {
                    final ObservableBoolean viewModelTransportBus = viewModel.transportBus;
                    if (viewModelTransportBus != null) {

                        viewModelTransportBus.set(checked);
                    }
                }
                break;
            }
            default :
            {
                final boolean checked1 = owner.chipFree.isChecked();
                final DepartureOptionsViewModel viewModel1 = owner.mViewModel;
                if (viewModel1 != null) {
                    final ObservableBoolean viewModelTransportTram = viewModel1.transportTram;
                    if (viewModelTransportTram != null) {

                        viewModelTransportTram.set(checked1);
                    }
                }
                break;
            }
        }

    }
}
