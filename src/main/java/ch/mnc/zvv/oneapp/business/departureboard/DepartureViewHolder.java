/*
 * A minimal RecyclerView holder that wraps a departure row view and keeps no references of its
 * own.
 */
package ch.mnc.zvv.oneapp.business.departureboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DepartureViewHolder extends RecyclerView.ViewHolder {
    public DepartureViewHolder(View view) {
        super(view);
    }
}
