/*
 * Reports true only when the view model's requirementsStatus is exactly LocationStatus.VALID. A
 * null status or any other status gives false, and the value is evaluated on each get.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

public final class CicoRequirementsValidBinding extends ObservableField<Boolean> {
    final /* synthetic */ CicoRequirementsViewModel viewModel;

    public CicoRequirementsValidBinding(CicoRequirementsViewModel cicoRequirementsViewModel, Observable... observableArr) {
        super(observableArr);
        this.viewModel = cicoRequirementsViewModel;
    }

    @Override
    public final Boolean get() {
        return Boolean.valueOf(this.viewModel.requirementsStatus.get() == LocationStatus.VALID);
    }
}
