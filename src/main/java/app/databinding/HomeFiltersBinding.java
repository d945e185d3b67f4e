/*
 * Holds the views of a filter panel (two switches, six chips and a button) plus the view model
 * they bind to. The two listener classes read its chips, switches and mViewModel to push user
 * changes back. Subclasses supply setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.chip.Chip;

import ch.mnc.zvv.oneapp.business.home.DepartureOptionsViewModel;

public abstract class HomeFiltersBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_FLAGS;
    public final Button actionButton;
    public final Chip chipAdult;
    public final Chip chipChild;
    public final Chip chipFree;
    public final Chip chipHalfFare;
    public final Chip chipSenior;
    public final Chip chipStudent;
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    /**
     * Not set by the constructor. It stays null until assigned, and the listeners test it for null
     * before use.
     */
    public DepartureOptionsViewModel mViewModel;

    static {
        NO_FLAGS = 0;
    }

    public abstract void setViewModel(DepartureOptionsViewModel ViewModel);

    public HomeFiltersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, SwitchCompat firstSwitch, Button actionButton, Chip chipStudent, Chip chipAdult, Chip chipSenior, Chip chipChild, Chip chipHalfFare, Chip chipFree, SwitchCompat secondSwitch) {
        // The 8 tells ViewDataBinding how many observable fields a subclass may register, so local
        // field ids 0 to 7 are valid.
        super(bindingComponent, root, 8);
        this.firstSwitch = firstSwitch;
        this.actionButton = actionButton;
        this.chipStudent = chipStudent;
        this.chipAdult = chipAdult;
        this.chipSenior = chipSenior;
        this.chipChild = chipChild;
        this.chipHalfFare = chipHalfFare;
        this.chipFree = chipFree;
        this.secondSwitch = secondSwitch;

    }
}
