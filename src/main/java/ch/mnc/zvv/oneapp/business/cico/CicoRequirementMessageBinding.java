/*
 * Derives the requirement message from the view model's requirementsStatus by resolving the
 * status's message resource through the base context. A null status or a null string both give an
 * empty string, so bound views never receive null.
 */
package ch.mnc.zvv.oneapp.business.cico;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

public final class CicoRequirementMessageBinding extends ObservableField<String> {
    final /* synthetic */ CicoRequirementsViewModel viewModel;

    public CicoRequirementMessageBinding(CicoRequirementsViewModel cicoRequirementsViewModel, Observable... observableArr) {
        super(observableArr);
        this.viewModel = cicoRequirementsViewModel;
    }

    @Override
    public final String get() {
        String str = null;
        LocationStatus locationStatus = this.viewModel.requirementsStatus.get();
        if (locationStatus != null) {
            str = this.viewModel.context.getBaseContext().getString(locationStatus.getMessageId());
        }
        return str == null ? "" : str;
    }
}
