/*
 * Hides labels in a row of leg views once layout has measured them, in one pre-draw pass. It reads
 * the leg layout's width and walks the container's children from first to last. A label stays
 * visible only if it fits inside that width and starts at or after the right edge of the last
 * label kept.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LegLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final LinearLayout container;
    public final LegLayout legLayout;

    public LegLayoutPreDrawListener(LegLayout legLayout, LinearLayout container) {
        this.legLayout = legLayout;
        this.container = container;
    }

    @Override
    public final boolean onPreDraw() {
        View legLayout = this.legLayout;
        // Unregisters itself first, so the check runs on the next frame only and not on every
        // redraw.
        legLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        int width = legLayout.getWidth();
        ViewGroup linearLayout = this.container;
        int childCount = linearLayout.getChildCount();
        // Right edge, in pixels, of the last label kept visible; it starts at 0.
        int occupiedUntil = 0;
        // Hide route descriptions that would overflow the layout or overlap the previous one.
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            View textView = (TextView) childAt.findViewById(2131363350);
            // Children without this label view are skipped and do not move occupiedUntil.
            if (textView != null) {
                // Example: with width 300, a child at x 250 with an 80-wide label reaches 330,
                // which is more than 300, so the label is hidden and occupiedUntil is unchanged.
                if (childAt.getX() + textView.getWidth() > width) {
                    textView.setVisibility(View.GONE);
                } else if (childAt.getX() >= occupiedUntil) {
                    // Example: a 100-wide label at x 40 sets occupiedUntil to 140, so a later
                    // label at x 120 is hidden and one at x 150 is kept if it fits the width.
                    occupiedUntil = (int) childAt.getX() + textView.getWidth();
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
        // Returning false cancels this frame's draw, so the next pass draws with the new
        // visibility.
        return false;
    }
}
