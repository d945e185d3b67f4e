/*
 * Abstract data-binding holder for a ticket item layout: sixteen views plus an
 * OfferSummaryViewModel, with the binding logic left to a concrete subclass. The subclass passes
 * the views in the constructor's parameter order, which differs from the order the fields are
 * declared in. The base class tracks six observables for it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.tickets.OfferSummaryViewModel;

public abstract class TicketItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatCheckBox firstCheckBox;
    @NonNull
    public final AppCompatCheckBox secondCheckBox;
    @NonNull
    public final Space startSpacer;
    @NonNull
    public final Space endSpacer;
    @NonNull
    public final LinearLayout leftContainer;
    @NonNull
    public final LinearLayout rightContainer;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final TextView footerText;
    /**
     * Typed as plain View, so any view kind can serve as the divider.
     */
    @NonNull
    public final View divider;

    /**
     * Nullable; stays null until something assigns it.
     */
    @Nullable
    public OfferSummaryViewModel ticketModel;

    /**
     * Several parameters share a type, such as the two Space views, two checkboxes, two
     * LinearLayouts and eight TextViews, so swapping arguments compiles but binds the wrong view.
     */
    public TicketItemBinding(
        @NonNull final DataBindingComponent bindingComponent,
        @NonNull final View root,
        @NonNull final Space startSpacer,
        @NonNull final Space endSpacer,
        @NonNull final AppCompatCheckBox firstCheckBox,
        @NonNull final AppCompatCheckBox secondCheckBox,
        @NonNull final TextView titleText,
        @NonNull final LinearLayout leftContainer,
        @NonNull final TextView priceText,
        @NonNull final LinearLayout rightContainer,
        @NonNull final TextView labelText,
        @NonNull final TextView subtitleText,
        @NonNull final TextView detailText,
        @NonNull final TextView statusText,
        @NonNull final TextView badgeText,
        @NonNull final AppCompatImageView iconImage,
        @NonNull final View divider,
        @NonNull final TextView footerText

    ) {
        // 6 is the number of observable fields subclasses may register, so their local field ids
        // run 0 to 5.
        super(bindingComponent, root, 6);

        // Each parameter is stored in the field of the same name, whatever its position.
        this.startSpacer = startSpacer;
        this.endSpacer = endSpacer;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.titleText = titleText;
        this.leftContainer = leftContainer;
        this.priceText = priceText;
        this.rightContainer = rightContainer;
        this.labelText = labelText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.badgeText = badgeText;
        this.iconImage = iconImage;
        this.divider = divider;
        this.footerText = footerText;
    }

}
