/*
 * Data-binding field whose value is the ticket's QR code drawable, worked out from the countdown
 * observable of TicketDetailViewModel; get() also writes the Integer returned first by
 * ticket.qrCode into the duration observable, so reading the field changes other state.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class QrCodeDrawableObservable extends androidx.databinding.ObservableField {
    final TicketDetailViewModel viewModel;

    public QrCodeDrawableObservable(TicketDetailViewModel viewModel, androidx.databinding.Observable[] observables) {
        super(observables);
        this.viewModel = viewModel;
    }

    @Override
    public final Object get() {
        Object value;
        kotlin.Pair pair;

        // A countdown of zero or below, or a null eticket payload, yields null and leaves the
        // duration observable untouched.
        if (((Number) this.viewModel.getCountdownObservable().get()).intValue() > 0) {
            value = viewModel.ticket.getEticketPayload();
        } else {
            value = null;
        }
        if (value != null) {
            pair = this.viewModel.ticket.qrCode(((Number) this.viewModel.getCountdownObservable().get()).intValue());
            this.viewModel.getDurationObservable().set((Integer) pair.getFirst());
            return new BitmapDrawable(this.viewModel.getApp().getResources(), (Bitmap) pair.getSecond());
        }
        return null;
    }
}
