/*
 * Waits through global layout passes until an image view has a non-zero measured size, then stores
 * that view's width in the countdown observable of the fragment's view model.
 */
package ch.mnc.zvv.oneapp.business.tickets;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

public final class TicketWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final TicketFragment fragment;

  public final AppCompatImageView view;

  public TicketWidthLayoutListener(AppCompatImageView view, TicketFragment fragment) {
    this.view = view;
    this.fragment = fragment;
  }

  @Override public final void onGlobalLayout() {
    AppCompatImageView av = view;
    int width = av.getMeasuredWidth();
    int height = av.getMeasuredHeight();
    // Waits for the first real measurement, then reports the width once.
    if (width > 0 && height > 0) {
      // Without this removal every later layout pass would write the width again. A pass measuring
      // 0 by 48 is skipped, while a pass measuring 320 by 48 detaches the listener and stores
      // getWidth(), for example 320.
      av.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      fragment.getViewModel().getCountdownObservable().set(av.getWidth());
    }
  }
}
