/*
 * Computes whether the report form can be sent from three view-model fields, evaluated fresh on
 * each get. Example: if the first field is a string that isEmailAddress accepts, the second is
 * set, and the third is empty, the result is false; a non-empty third field makes it true.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import ch.mnc.zvv.oneapp.extensions.StringUtils;

public final class CicoReportCanSubmitBinding extends ObservableField<Boolean> {
    final /* synthetic */ CicoJourneyViewModel viewModel;

    public CicoReportCanSubmitBinding(CicoJourneyViewModel cicoJourneyViewModel, Observable... observableArr) {
        super(observableArr);
        this.viewModel = cicoJourneyViewModel;
    }

    @Override
    public final Boolean get() {
        String str = this.viewModel.getFirstSelectionField().get();
        // A null first field short-circuits to false before isEmailAddress runs.
        return Boolean.valueOf(str != null && StringUtils.isEmailAddress(str) && this.viewModel.getSecondSelectionField().get() != null && !TextUtils.isEmpty((CharSequence) this.viewModel.getThirdSelectionField().get()));
    }
}
