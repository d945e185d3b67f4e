/*
 * Abstract binding for a MulticardOptionsViewModel screen. It holds a title, a back and an action
 * button, seven radio buttons, two icons, two labels, two switches, an options container, a
 * divider and the view model. Subclasses implement setViewModel and the bind logic, while this
 * class stores the views passed in and reserves fourteen observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsViewModel;

public abstract class MultiCardsBinding2 extends ViewDataBinding {
    public abstract void setViewModel(MulticardOptionsViewModel viewModel);

    public final TextView title;
    public final Button backButton;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;
    public final AppCompatImageView iconFirst;
    public final AppCompatImageView iconSecond;
    public final RadioButton optionFour;
    public final RadioButton optionFive;
    public final RadioButton optionSix;
    public final Button actionButton;
    public final LinearLayout optionsContainer;
    public final TextView labelFirst;
    public final TextView labelSecond;
    public final RadioButton optionSeven;
    public final View divider;
    public final SwitchCompat switchFirst;
    public final SwitchCompat switchSecond;

    public static final int DEFAULT_INDEX = 0;

    /**
     * Public and not assigned in this class.
     */
    public MulticardOptionsViewModel viewModel;

    /**
     * Parameters map to fields by position, and the radio buttons do not arrive in option order:
     * option four follows the two icons and option seven follows the labels. A caller must follow
     * this list rather than the numbering, because swapping two radio buttons still compiles.
     */
    public MultiCardsBinding2(DataBindingComponent bindingComponent, View root, TextView title,
                            Button backButton, RadioButton optionOne, RadioButton optionTwo,
                            RadioButton optionThree, AppCompatImageView iconFirst,
                            AppCompatImageView iconSecond, RadioButton optionFour,
                            RadioButton optionFive, RadioButton optionSix, Button actionButton,
                            LinearLayout optionsContainer, TextView labelFirst, TextView labelSecond,
                            RadioButton optionSeven, View divider, SwitchCompat switchFirst,
                            SwitchCompat switchSecond) {
        // Fourteen is the number of local observable slots the subclass may register through
        // updateRegistration.
        super(bindingComponent, root, 14);

        this.title = title;
        this.backButton = backButton;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.actionButton = actionButton;
        this.optionsContainer = optionsContainer;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.optionSeven = optionSeven;
        this.divider = divider;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
    }
}
