/*
 * Connects seven required buttons of a TravelsFiltersFragment layout to
 * TravelsFiltersClickListener with codes 0 to 6. Each view is kept so unbind can detach its
 * listener and drop the reference. target serves as the bound flag: once it is null, unbind
 * throws, so only the first call clears anything.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;

import butterknife.Unbinder;

public final class TravelsFiltersFragment_ViewBinding implements Unbinder {
    public TravelsFiltersFragment target;
    public View fromDateButton;
    public View toDateButton;
    public View continueButton;
    public View currentMonthButton;
    public View lastMonthButton;
    public View currentYearButton;
    public View last18MonthsButton;

    public TravelsFiltersFragment_ViewBinding(final TravelsFiltersFragment target, View source) {
        this.target = target;

        // These codes must follow the switch in TravelsFiltersClickListener.doClick. Code 6 is not
        // matched there but reaches onLast18Months through its default branch, so any code from 6
        // upward would behave the same.
        View fromDateButton = butterknife.internal.Utils.findRequiredView(source, 2131362460, "method 'onFromDateEdit'");
        this.fromDateButton = fromDateButton;
        fromDateButton.setOnClickListener(new TravelsFiltersClickListener(target, 0));

        View toDateButton = butterknife.internal.Utils.findRequiredView(source, 2131363310, "method 'onToDateEdit'");
        this.toDateButton = toDateButton;
        toDateButton.setOnClickListener(new TravelsFiltersClickListener(target, 1));

        // The same id is used for the continue view in TravelTimeEditFragment's binding.
        // findRequiredView searches only inside source, so each layout resolves its own view.
        View continueButton = butterknife.internal.Utils.findRequiredView(source, 2131362225, "method 'onContinue'");
        this.continueButton = continueButton;
        continueButton.setOnClickListener(new TravelsFiltersClickListener(target, 2));

        View currentMonthButton = butterknife.internal.Utils.findRequiredView(source, 2131363281, "method 'onCurrentMonth'");
        this.currentMonthButton = currentMonthButton;
        currentMonthButton.setOnClickListener(new TravelsFiltersClickListener(target, 3));

        View lastMonthButton = butterknife.internal.Utils.findRequiredView(source, 2131362599, "method 'onLastMonth'");
        this.lastMonthButton = lastMonthButton;
        lastMonthButton.setOnClickListener(new TravelsFiltersClickListener(target, 4));

        View currentYearButton = butterknife.internal.Utils.findRequiredView(source, 2131362263, "method 'onCurrentYear'");
        this.currentYearButton = currentYearButton;
        currentYearButton.setOnClickListener(new TravelsFiltersClickListener(target, 5));

        // findRequiredView fails instead of returning null when the id is absent, so a layout
        // missing any of these seven views cannot be bound.
        View last18MonthsButton = butterknife.internal.Utils.findRequiredView(source, 2131362597, "method 'onLast18Months'");
        this.last18MonthsButton = last18MonthsButton;
        last18MonthsButton.setOnClickListener(new TravelsFiltersClickListener(target, 6));
    }

    @Override
    public final void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any view, so a repeated call throws even if an earlier clear
        // stopped partway.
        target = null;

        // Each listener is removed before its reference is nulled, so the views no longer reach
        // the fragment after unbind.
        fromDateButton.setOnClickListener(null);
        fromDateButton = null;

        toDateButton.setOnClickListener(null);
        toDateButton = null;

        continueButton.setOnClickListener(null);
        continueButton = null;

        currentMonthButton.setOnClickListener(null);
        currentMonthButton = null;

        lastMonthButton.setOnClickListener(null);
        lastMonthButton = null;

        currentYearButton.setOnClickListener(null);
        currentYearButton = null;

        last18MonthsButton.setOnClickListener(null);
        last18MonthsButton = null;
    }
}
