package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.SquareRotatedLayout;
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel;

import com.google.android.material.card.MaterialCardView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The ticket screen: header with back and close buttons, the rotated QR card, validity and fare
 * labels, and the ticket's detail view model. Nine observables of the view model are registered.
 */
public abstract class TicketDetailBindingBase extends ViewDataBinding {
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
    protected TicketDetailViewModel mDetail;

    public TicketDetailBindingBase(DataBindingComponent bindingComponent, View root, AppCompatImageButton backButton,
            Button actionButton, FrameLayout contentFrame, TextView titleLabel, TextView subtitleLabel,
            LinearLayout headerPanel, TextView priceLabel, AppCompatImageButton closeButton, TextView dateLabel,
            MaterialProgressBar loadingBar, AppCompatImageView logoImage, SquareRotatedLayout rotatedLayout,
            TextView durationLabel, TextView zoneLabel, TextView validLabel, TextView categoryLabel,
            MaterialCardView ticketCard, TextView priceNoteLabel, TextView footerLabel) {
        super(bindingComponent, root, 9);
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

    public TicketDetailViewModel getDetail() {
        return mDetail;
    }

    public abstract void setDetail(TicketDetailViewModel detail);
}
