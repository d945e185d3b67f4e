/*
 * Holds typed references to the views of an info panel layout and a slot for a
 * JourneyStopViewModel, leaving all binding logic to subclasses because the class is abstract. The
 * constructor only stores each view it receives and passes the root view on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.map.JourneyStopViewModel;

public abstract class InfoPanelBinding extends ViewDataBinding {
    /**
     * The constructor does not set this, so it stays null until a subclass or caller assigns a
     * model.
     */
    public JourneyStopViewModel mModel;
    public final TextView captionText;
    public final TextView footerText;
    public final ConstraintLayout captionView;
    public final AppCompatImageView startIcon;
    public final AppCompatImageView endIcon;
    public final ConstraintLayout contentLayout;
    public final View contentTopPadding;
    public final Space contentStartSpace;
    public final View contentBottomPadding;
    public final TextView subtitleText;
    public final ConstraintLayout infoPanel;
    public final ImageView icon;
    public final Space contentEndSpace;
    public final TextView titleText;
    public final ImageView trailingIcon;

    public InfoPanelBinding(DataBindingComponent bindingComponent, View view, TextView captionText, TextView footerText,
            ConstraintLayout captionView, AppCompatImageView startIcon, AppCompatImageView endIcon,
            ConstraintLayout contentLayout, View contentTopPadding, Space contentStartSpace, View contentBottomPadding,
            TextView subtitleText, ConstraintLayout infoPanel, ImageView icon, Space contentEndSpace,
            TextView titleText, ImageView trailingIcon) {
        // The 5 is the number of observable local fields that ViewDataBinding reserves listener
        // slots for, so subclasses can register observables under ids 0 to 4.
        super(bindingComponent, view, 5);
        // The caller has already located every view, and nothing here checks for null, so a
        // missing view only shows up when that field is used.
        this.captionText = captionText;
        this.footerText = footerText;
        this.captionView = captionView;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.contentLayout = contentLayout;
        this.contentTopPadding = contentTopPadding;
        this.contentStartSpace = contentStartSpace;
        this.contentBottomPadding = contentBottomPadding;
        this.subtitleText = subtitleText;
        this.infoPanel = infoPanel;
        this.icon = icon;
        this.contentEndSpace = contentEndSpace;
        this.titleText = titleText;
        this.trailingIcon = trailingIcon;
    }
}
