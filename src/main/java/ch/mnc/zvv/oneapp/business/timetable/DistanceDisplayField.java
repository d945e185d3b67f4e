/*
 * Observable text for the walking-distance setting. Each get() reads walkToFirstAndFromLastStop,
 * looks that float up through CommonHelper.findByValue and returns the label of the match.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import ch.mnc.zvv.oneapp.business.common.CommonHelper;

public final class DistanceDisplayField extends androidx.databinding.ObservableField<String> {
    final TimetableViewModel2 viewModel;

    public DistanceDisplayField(TimetableViewModel2 viewModel, androidx.databinding.Observable... dependencies) {
        super(dependencies);
        this.viewModel = viewModel;
    }

    @Override
    public final String get() {
        float value = viewModel.walkToFirstAndFromLastStop.get();
        // No cache is kept, so a new distance shows up on the next read.
        return CommonHelper.findByValue(value).label();
    }
}
