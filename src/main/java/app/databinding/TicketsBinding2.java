/*
 * Abstract holder for a ticket purchase screen. It keeps typed references to a mode radio group
 * with two mode buttons, four option radio buttons, two switches, buy, cancel and confirm buttons,
 * an info button and icon, a header image, three panels, a ComposeView and a row of text labels.
 * It also holds the tickets view model. The constructor stores each view into its final field and
 * reserves eighteen tracking slots with the base binding. Filling the views from the model and
 * implementing setViewModel belong to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;

public abstract class TicketsBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;

    public final TextView titleLabel;

    public final RadioGroup modeGroup;

    public final RadioButton modeOne;

    public final TextView priceLabel;

    public final Button buyButton;

    public final RadioButton modeTwo;

    public final LinearLayout infoPanel;

    /**
     * A ComposeView embeds Jetpack Compose content inside this view-based layout. Its content is
     * set by code outside this class.
     */
    public final ComposeView composeHost;

    public final AppCompatImageView infoIcon;

    public final RadioButton optionOne;

    public final TextView validityLabel;

    public final RadioButton optionTwo;

    public final RadioButton optionThree;

    public final Button cancelButton;

    public final LinearLayout detailsPanel;

    public final TextView dateLabel;

    public final TextView timeLabel;

    public final RadioButton optionFour;

    public final ImageView headerImage;

    public final TextView durationLabel;

    public final TextView discountLabel;

    public final TextView vatLabel;

    public final SwitchCompat autoRenewSwitch;

    public final TextView renewLabel;

    public final AppCompatImageButton infoButton;

    public final TextView expiryLabel;

    public final LinearLayout footerPanel;

    public final SwitchCompat notifySwitch;

    public final Button confirmButton;

    public final TextView noteLabel;

    public final TextView termsLabel;

    /**
     * Set through setViewModel. Binding code in a subclass reads it when updating the views.
     */
    public ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel viewModel;

    static {
        ZERO = 0;
    }

    public TicketsBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, TextView titleLabel, RadioGroup modeGroup, RadioButton modeOne, TextView priceLabel, Button buyButton, RadioButton modeTwo, LinearLayout infoPanel, AppCompatImageView infoIcon, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree, TextView validityLabel, Button cancelButton, LinearLayout detailsPanel, TextView dateLabel, TextView timeLabel, RadioButton optionFour, ComposeView composeHost, ImageView headerImage, TextView durationLabel, TextView discountLabel, TextView vatLabel, SwitchCompat autoRenewSwitch, TextView renewLabel, AppCompatImageButton infoButton, TextView expiryLabel, LinearLayout footerPanel, SwitchCompat notifySwitch, Button confirmButton, TextView noteLabel, TextView termsLabel) {
        // Eighteen slots are reserved, so up to eighteen observable values from the model can be
        // watched at once.
        super(_bindingComponent, _root, 18);
        this.titleLabel = titleLabel;
        this.modeGroup = modeGroup;
        this.modeOne = modeOne;
        this.priceLabel = priceLabel;
        this.buyButton = buyButton;
        this.modeTwo = modeTwo;
        this.infoPanel = infoPanel;
        this.infoIcon = infoIcon;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.validityLabel = validityLabel;
        this.cancelButton = cancelButton;
        this.detailsPanel = detailsPanel;
        this.dateLabel = dateLabel;
        this.timeLabel = timeLabel;
        this.optionFour = optionFour;
        this.composeHost = composeHost;
        this.headerImage = headerImage;
        this.durationLabel = durationLabel;
        this.discountLabel = discountLabel;
        this.vatLabel = vatLabel;
        this.autoRenewSwitch = autoRenewSwitch;
        this.renewLabel = renewLabel;
        this.infoButton = infoButton;
        this.expiryLabel = expiryLabel;
        this.footerPanel = footerPanel;
        this.notifySwitch = notifySwitch;
        this.confirmButton = confirmButton;
        this.noteLabel = noteLabel;
        this.termsLabel = termsLabel;
    }

    /**
     * A subclass stores the model, marks it dirty and requests a rebind of the views that depend
     * on it.
     */
    public abstract void setViewModel(ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel viewModel);
}
