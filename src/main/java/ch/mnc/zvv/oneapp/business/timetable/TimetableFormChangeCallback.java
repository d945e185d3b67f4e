/*
 * Property-change callback that keeps the timetable accessibility options consistent, with kind
 * choosing the rule. The mobility-with and mobility-without flags end up mutually exclusive, each
 * forces optionsBaim on, and switching optionsBaim off clears both.
 */
package ch.mnc.zvv.oneapp.business.timetable;

public final class TimetableFormChangeCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final int kind;
    public final TimetableViewModel2 viewModel;

    public TimetableFormChangeCallback(TimetableViewModel2 viewModel, int i) {
        super();
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
        int i = kind;
        TimetableViewModel2 viewModel = this.viewModel;
        if (i == 0) {
            // Only a false optionsBaim acts; switching it on changes nothing.
            if (!viewModel.optionsBaim.get()) {
                viewModel.optionsMobilityWith.set(false);
                viewModel.optionsMobilityWithout.set(false);
            }
        } else if (i == 1) {
            // Selecting "without" forces optionsBaim on, clears "with" and sets the walking
            // distance to FIVE_HUNDRED. Clearing "without" leaves the others alone.
            if (viewModel.optionsMobilityWithout.get()) {
                viewModel.optionsBaim.set(true);
                viewModel.optionsMobilityWith.set(false);
                float walking = DistanceLimit.FIVE_HUNDRED.distance();
                viewModel.walkToFirstAndFromLastStop.set(walking);
            }
        } else if (viewModel.optionsMobilityWith.get()) {
            viewModel.optionsBaim.set(true);
            viewModel.optionsMobilityWithout.set(false);
            float walking = DistanceLimit.THREE_HUNDRED.distance();
            viewModel.walkToFirstAndFromLastStop.set(walking);
        }
    }
}
