/*
 * Abstract holder for a ticket detail screen. It keeps typed references to back and close buttons,
 * an action button, a header panel, a card with a logo and a rotated layout, a progress bar and a
 * set of text labels for title, date, price, duration, zone, validity and category. It also holds
 * the detail view model. The constructor only copies the views into final fields and reserves nine
 * tracking slots with the base binding. A subclass reads the model into the views and implements
 * setDetail.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;

import ch.mnc.zvv.oneapp.business.common.SquareRotatedLayout;

import com.google.android.material.card.MaterialCardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class TicketDetailBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int ZERO;

    public final AppCompatImageButton backButton;

    public final Button actionButton;

    public final FrameLayout contentFrame;

    public final TextView titleLabel;

    public final TextView subtitleLabel;

    public final LinearLayout headerPanel;

    public final TextView priceLabel;

    public final AppCompatImageButton closeButton;

    public final TextView dateLabel;

    public final MaterialProgressBar loadingBar;

    public final AppCompatImageView logoImage;

    public final SquareRotatedLayout rotatedLayout;

    public final TextView durationLabel;

    public final TextView zoneLabel;

    public final TextView validLabel;

    public final TextView categoryLabel;

    public final MaterialCardView ticketCard;

    public final TextView priceNoteLabel;

    public final TextView footerLabel;

    /**
     * Set through setDetail. Binding code in a subclass reads it to fill the labels.
     */
    public ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel detail;

    static {
        ZERO = 0;
    }

    public TicketDetailBinding2(androidx.databinding.DataBindingComponent _bindingComponent, View _root, AppCompatImageButton backButton, Button actionButton, FrameLayout contentFrame, TextView titleLabel, TextView subtitleLabel, LinearLayout headerPanel, TextView priceLabel, AppCompatImageButton closeButton, TextView dateLabel, MaterialProgressBar loadingBar, AppCompatImageView logoImage, SquareRotatedLayout rotatedLayout, TextView durationLabel, TextView zoneLabel, TextView validLabel, TextView categoryLabel, MaterialCardView ticketCard, TextView priceNoteLabel, TextView footerLabel) {
        // Nine slots are reserved, so up to nine observable values from the detail model can be
        // watched at once.
        super(_bindingComponent, _root, 9);
        this.backButton = backButton;
        this.actionButton = actionButton;
        this.contentFrame = contentFrame;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.headerPanel = headerPanel;
        this.priceLabel = priceLabel;
        this.closeButton = closeButton;
        this.dateLabel = dateLabel;
        this.loadingBar = loadingBar;
        this.logoImage = logoImage;
        this.rotatedLayout = rotatedLayout;
        this.durationLabel = durationLabel;
        this.zoneLabel = zoneLabel;
        this.validLabel = validLabel;
        this.categoryLabel = categoryLabel;
        this.ticketCard = ticketCard;
        this.priceNoteLabel = priceNoteLabel;
        this.footerLabel = footerLabel;
    }

    /**
     * A subclass stores the model, marks it dirty and requests a rebind, so the labels refresh on
     * the next pass.
     */
    public abstract void setDetail(ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel detail);
}
