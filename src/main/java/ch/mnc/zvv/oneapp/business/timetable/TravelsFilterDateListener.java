/*
 * Date-set callback for the travels filter. It builds a Calendar from the picked day, stores its
 * epoch milliseconds in one of two view model observables, then shows a new
 * TravelsFiltersFragment. kind is 1 when built with fromDate true and 0 otherwise; kind 0 writes
 * getNameObservable and kind 1 writes getEmailObservable.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;

import java.util.Calendar;

public final class TravelsFilterDateListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final TravelsFiltersFragment fragment;
    public final FragmentActivity activity;

    public TravelsFilterDateListener(TravelsFiltersFragment fragment, FragmentActivity activity, boolean fromDate) {
        this.kind = fromDate ? 1 : 0;
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        int i = kind;
        TravelsFiltersFragment fragment = this.fragment;
        FragmentActivity activity = this.activity;
        // getInstance starts from the current moment, so the stored millis keep the current time
        // of day; only year, month and day are replaced.
        Calendar newDate = Calendar.getInstance();
        newDate.set(Calendar.YEAR, year);
        // monthOfYear comes zero-based, as Calendar.MONTH expects, so March arrives as 2 and needs
        // no shift.
        newDate.set(Calendar.MONTH, monthOfYear);
        newDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        if (i == 0) {
            fragment.getViewModel().getNameObservable().set(newDate.getTime().getTime());
            // A fresh fragment is shown each time. Its getTag is read before it is added, so the
            // tag passed to show is that unadded value.
            TravelsFiltersFragment travelsFiltersFragment = new TravelsFiltersFragment();
            travelsFiltersFragment.show(activity.getSupportFragmentManager(), travelsFiltersFragment.getTag());
            return;
        }
        fragment.getViewModel().getEmailObservable().set(newDate.getTime().getTime());
        TravelsFiltersFragment travelsFiltersFragment2 = new TravelsFiltersFragment();
        travelsFiltersFragment2.show(activity.getSupportFragmentManager(), travelsFiltersFragment2.getTag());
    }
}
