/*
 * Abstract binding holder for a layout with two radio groups of two buttons each, an action
 * button, a close button, an icon image and several text views, all kept as final public fields.
 * The constructor only stores the views it is handed. A concrete subclass maps the layout and
 * implements setViewModel to bind an AboOffersViewModel, using the observable slots reserved in
 * the super call.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.abos.AboOffersViewModel;

public abstract class AboBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * callers read the field instead of getting the value folded in.
     */
    public static final int NONE;
    /**
     * Public and non-final, it starts null; the abstract setViewModel is the declared way for a
     * subclass to replace it.
     */
    public AboOffersViewModel mViewModel;
    public final TextView titleText;
    public final RadioGroup optionGroup;
    public final TextView optionLabel;
    public final Button actionButton;
    public final RadioButton optionButton1;
    public final AppCompatImageView iconImage;
    public final RadioButton optionButton2;
    public final RadioGroup secondOptionGroup;
    public final RadioButton secondOptionButton1;
    public final TextView footerText;
    public final RadioButton secondOptionButton2;
    public final TextView labelText;
    public final AppCompatImageButton closeButton;
    public final TextView valueText;

    static {
        NONE = 0;
    }

    public AboBinding(DataBindingComponent bindingComponent, View root, TextView titleText, RadioGroup optionGroup,
            TextView optionLabel, Button actionButton, RadioButton optionButton1, AppCompatImageView iconImage,
            RadioButton optionButton2, RadioGroup secondOptionGroup, RadioButton secondOptionButton1,
            TextView footerText, RadioButton secondOptionButton2, TextView labelText,
            AppCompatImageButton closeButton, TextView valueText) {
        // The 8 is the number of local observable slots the subclass may register, indices 0 to 7;
        // a slot index outside that range has no entry to use.
        super(bindingComponent, root, 8);
        this.titleText = titleText;
        this.optionGroup = optionGroup;
        this.optionLabel = optionLabel;
        this.actionButton = actionButton;
        this.optionButton1 = optionButton1;
        this.iconImage = iconImage;
        this.optionButton2 = optionButton2;
        this.secondOptionGroup = secondOptionGroup;
        this.secondOptionButton1 = secondOptionButton1;
        this.footerText = footerText;
        this.secondOptionButton2 = secondOptionButton2;
        this.labelText = labelText;
        this.closeButton = closeButton;
        this.valueText = valueText;
    }

    /**
     * Taking the concrete AboOffersViewModel type keeps any other view model from being bound
     * through this method.
     */
    public abstract void setViewModel(AboOffersViewModel viewModel);
}
