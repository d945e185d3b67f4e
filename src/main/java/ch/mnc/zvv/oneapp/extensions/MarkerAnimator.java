/*
 * Moves a map marker between two positions over 500 ms of uptime. Each run computes the progress
 * since $start, blends the two coordinates by it and sets the marker there. It then reposts itself
 * on the same Handler until progress reaches 1. All state is fixed at construction, so one
 * instance drives one animation.
 */
package ch.mnc.zvv.oneapp.extensions;

import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class MarkerAnimator implements Runnable {

    /**
     * Compared against SystemClock.uptimeMillis, so it must be taken from that same clock.
     */
    public final long $start;

    public final LinearInterpolator $interpolator;

    public final LatLng $startLatLng;

    public final LatLng $finalPosition;

    public final Marker $marker;

    public final Handler $handler;

    @Override
    public final void run() {
        long now = SystemClock.uptimeMillis();
        float elapsed = (float) (now - this.$start);
        // This is the fraction of the 500 ms run: 250 ms elapsed gives 0.5, which
        // LinearInterpolator passes through unchanged.
        float fraction = elapsed / (float) 500;
        float progress = this.$interpolator.getInterpolation(fraction);
        double lng = (double) progress * this.$startLatLng.longitude + (double) (1 - progress) * this.$finalPosition.longitude;
        double lat = (double) progress * this.$startLatLng.latitude + (double) (1 - progress) * this.$finalPosition.latitude;
        LatLng currentPosition = new LatLng(lat, lng);
        this.$marker.setPosition(currentPosition);
        // Schedule the next frame until the animation has finished
        if ((double) progress < (double) 1) {
            // Waits about 16 ms between frames, roughly 60 per second.
            this.$handler.postDelayed(this, (long) 16);
        }
    }

    public MarkerAnimator(long start, LinearInterpolator interpolator, LatLng startLatLng, LatLng finalPosition, Marker marker, Handler handler) {
        this.$start = start;
        this.$interpolator = interpolator;
        this.$startLatLng = startLatLng;
        this.$finalPosition = finalPosition;
        this.$marker = marker;
        this.$handler = handler;
    }
}
