/*
 * Holds the views of a travel time editor, two radio buttons in a group, a ComposeView and an
 * apply button, together with the TravelTimeEditViewModel they show. It reserves two observable
 * local fields, so a subclass may register at slots 0 and 1. Subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.compose.ui.platform.ComposeView;

import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditViewModel;

public abstract class TimetableRadioBindingBase extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID;
    public TravelTimeEditViewModel viewModel;
    // views
    public final RadioButton firstRadio;
    public final RadioGroup optionGroup;
    public final ComposeView composeContent;
    public final Button applyButton;
    public final RadioButton secondRadio;

    static {
        DEFAULT_ID = 0;
    }

    public TimetableRadioBindingBase(androidx.databinding.DataBindingComponent bindingComponent, View root_
        , RadioButton firstRadio
        , RadioGroup optionGroup
        , ComposeView composeContent
        , Button applyButton
        , RadioButton secondRadio
    ) {
        // Two observable slots; registering at slot 2 or higher would fall outside this count.
        super(bindingComponent, root_, 2);
        this.firstRadio = firstRadio;
        this.optionGroup = optionGroup;
        this.composeContent = composeContent;
        this.applyButton = applyButton;
        this.secondRadio = secondRadio;
    }

    public abstract void setViewModel(TravelTimeEditViewModel viewModel);
}
