/*
 * Holds the views of a timetable options screen, including switches, chips, two sliders, labels
 * and a submit button, together with the TimetableViewModel2 they show. It reserves 21 observable
 * local fields for a subclass. FilterCheckListener reads some of these views and the viewModel
 * field through this type to write checked states back. The constructor fills each field from the
 * argument in the same position, and many arguments share a type.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel2;

import com.google.android.material.chip.Chip;
import com.google.android.material.slider.Slider;

public abstract class TimetableFilterBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    /**
     * FilterCheckListener reads this directly; while it is null, no checked state is written back.
     */
    public TimetableViewModel2 viewModel;
    // views
    public final SwitchCompat nowSwitch;
    public final SwitchCompat arrivalSwitch;
    public final Chip anyChip;
    public final TextView titleText;
    public final TextView subtitleText;
    public final Slider durationSlider;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final Chip chipThird;
    public final SwitchCompat walkSwitch;
    public final Button submitButton;
    public final Chip chipFour;
    /**
     * chipFilterTrain and chipFilterCable are read by FilterCheckListener for ids 0 and 1, and
     * arrivalSwitch and chipSecond for ids 2 and the default case.
     */
    public final Chip chipFilterTrain;
    public final Chip chipFilterBus;
    public final Chip chipFilterTram;
    public final Chip chipFilterBoat;
    public final Chip chipFilterCable;
    public final SwitchCompat transferSwitch;
    public final Slider walkSlider;
    public final TextView walkLabel;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * Many parameters share the Chip or SwitchCompat type, so swapping two of them still compiles
     * and assigns the wrong view.
     */
    public TimetableFilterBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root_
        , SwitchCompat nowSwitch
        , SwitchCompat arrivalSwitch
        , Chip anyChip
        , TextView titleText
        , TextView subtitleText
        , Slider durationSlider
        , Chip chipFirst
        , Chip chipSecond
        , Chip chipThird
        , SwitchCompat walkSwitch
        , Button submitButton
        , Chip chipFour
        , Chip chipFilterTrain
        , Chip chipFilterBus
        , Chip chipFilterTram
        , Chip chipFilterBoat
        , Chip chipFilterCable
        , SwitchCompat transferSwitch
        , Slider walkSlider
        , TextView walkLabel
    ) {
        // Reserves 21 observable slots, numbered 0 to 20, for a subclass to register.
        super(bindingComponent, root_, 21);
        this.nowSwitch = nowSwitch;
        this.arrivalSwitch = arrivalSwitch;
        this.anyChip = anyChip;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationSlider = durationSlider;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.chipThird = chipThird;
        this.walkSwitch = walkSwitch;
        this.submitButton = submitButton;
        this.chipFour = chipFour;
        this.chipFilterTrain = chipFilterTrain;
        this.chipFilterBus = chipFilterBus;
        this.chipFilterTram = chipFilterTram;
        this.chipFilterBoat = chipFilterBoat;
        this.chipFilterCable = chipFilterCable;
        this.transferSwitch = transferSwitch;
        this.walkSlider = walkSlider;
        this.walkLabel = walkLabel;
    }

    public abstract void setViewModel(TimetableViewModel2 viewModel);
}
