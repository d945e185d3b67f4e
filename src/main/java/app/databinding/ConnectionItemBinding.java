/*
 * Binds one saved connection row: a view model supplies the title, the origin and destination
 * names, the select mode and the favorite timestamp, and executeBindings writes them to the
 * inherited label, value, icon, divider and trailing views. setVariable stores the model, marks it
 * dirty and requests a rebind, and executeBindings later reads and clears the dirty bits under a
 * lock. Taps come back through onClick with id 1 for the row and id 2 for the favorite icon, which
 * either hand the connection to the model's callback or toggle and save its favorite time.
 */
package app.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.input.ContextDrawables;

import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionViewModel;
import ch.mnc.zvv.oneapp.extensions.DateUtils2;
import ch.mnc.zvv.oneapp.models.Connection;
import ch.mnc.zvv.oneapp.models.Stop;

import callback.ClickHandler;
import callback.ClickListener;

import adapters.TextBindingAdapters;

public final class ConnectionItemBinding extends DetailRowBinding implements ClickHandler
{
    /**
     * mapBindings uses these four keys to put the matching views into slots 6 to 9 of its 10-slot
     * result, while the constructor reads only slots 0 to 5.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Both listeners route back into onClick with fixed ids, 2 for the favorite icon and 1 for the
     * row, and are attached only on an invalidate-all pass.
     */
    public final ClickListener favoriteClickListener;
    public final ClickListener rowClickListener;
    // bit 0: view model changed, bit 1: invalidate all
    public long dirtyFlags;
    
    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131363422, 6);
        sparseIntArray.put(2131362286, 7);
        sparseIntArray.put(2131363157, 8);
        sparseIntArray.put(2131362377, 9);
        viewIdMap = sparseIntArray;
    }
    
    public ConnectionItemBinding(final View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 10, null, ConnectionItemBinding.viewIdMap));
    }
    
    private ConnectionItemBinding(final View view, final Object[] array) {
        super(null, view, (TextView)array[3], (AppCompatImageView)array[4], (TextView)array[2], (View)array[5], (ConstraintLayout)array[1]);
        // invalidateAll below overwrites this -1 with bit 1 alone, so the first executeBindings
        // computes every value and attaches both click listeners.
        this.dirtyFlags = -1L;
        this.labelView.setTag(null);
        ((AppCompatImageView)this.iconView).setTag(null);
        ((FrameLayout)array[0]).setTag(null);
        this.valueView.setTag(null);
        this.dividerView.setTag(null);
        ((ConstraintLayout)this.trailingView).setTag(null);
        this.setRootTag(view);
        this.favoriteClickListener = new ClickListener(this, 2);
        this.rowClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }
    
    // 1: row clicked, 2: favorite button clicked
    @Override
    public final void onClick(final int callbackId, final View view) {
        boolean markFavorite = false;
        // Id 2 flips the favorite: a null favoriteAt becomes the current time in milliseconds, and
        // a set one becomes null. Any id other than 1 or 2, or a null view model, does nothing.
        if (callbackId != 1) {
            if (callbackId != 2) {
                return;
            }
            final ConnectionViewModel connectionViewModel = (ConnectionViewModel)this.viewModel;
            if (connectionViewModel != null) {
                final Connection connection = connectionViewModel.getConnection();
                Long value;
                if (connection.getFavoriteAt() == null) {
                    markFavorite = true;
                }
                if (markFavorite) {
                    value = DateUtils2.createCalendar().getTimeInMillis();
                }
                else {
                    value = null;
                }
                connection.setFavoriteAt(value);
                // The favorite field is changed before the save is launched on the view model's
                // scope, and no dirty bit is set here, so this row shows the new icon only after a
                // later rebind.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(connectionViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ch.mnc.zvv.oneapp.business.searchhistory.connections.SaveConnectionContinuationKt.saveConnection(connectionViewModel, continuation));
            }
        }
        else {
            final ConnectionViewModel connectionViewModel2 = (ConnectionViewModel)this.viewModel;
            if (connectionViewModel2 != null) {
                connectionViewModel2.getCallback().invoke(connectionViewModel2.getConnection());
            }
        }
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Only variable id 6 is the view model; returning false for any other id tells the caller
        // this layout has no such variable.
        if (6 != n) {
            return false;
        }
        this.viewModel = (ConnectionViewModel)o;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
        return true;
    }
    
    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock, so a change made while the views are being written
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ConnectionViewModel viewModel = (ConnectionViewModel)this.viewModel;
        // Bits 0 and 1 both mean the model may differ, so either one recomputes every derived
        // value; with neither set, nothing below writes to a view.
        final long viewModelFlags = dirtyFlags & 0x3L;
        int dividerVisibility = 0;
        String destinationName = null;
        String title;
        Drawable favoriteIcon;
        String favoriteDescription;
        String originName;
        if (viewModelFlags != 0L) {
            Connection connection;
            boolean selectMode;
            boolean favorite;
            if (viewModel != null) {
                title = viewModel.getTitle();
                connection = viewModel.getConnection();
                selectMode = viewModel.isSelectMode();
                favorite = connection.getFavoriteAt() != null;
            }
            else {
                selectMode = false;
                favorite = false;
                title = null;
                connection = null;
            }
            // the remaining flag bits record which branches were taken
            if (viewModelFlags != 0L) {
                // These extra bits live only in the local copy: a favorite in select mode after
                // invalidate-all gives 2 | 8 | 160 = 170, and 170 & 3 is still 2, so the later
                // checks are unaffected.
                dirtyFlags |= selectMode ? 8L : 4L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= favorite ? 160L : 80L;
            }
            Stop destination;
            Stop origin;
            if (connection != null) {
                destination = connection.getDestination();
                origin = connection.getOrigin();
            }
            else {
                destination = null;
                origin = null;
            }
            // Select mode gives visibility 8, View.GONE, which hides the divider; otherwise it
            // stays 0, View.VISIBLE.
            if (selectMode) {
                dividerVisibility = 8;
            }
            // Favorite means a non-null favoriteAt; it picks both the icon resource and, below,
            // the matching content description string.
            favoriteIcon = ContextDrawables.getDrawable(((AppCompatImageView)this.iconView).getContext(), favorite ? 2131231525 : 2131231524);
            Resources resources;
            int descriptionId;
            if (favorite) {
                resources = ((AppCompatImageView)this.iconView).getResources();
                descriptionId = 2131953157;
            }
            else {
                resources = ((AppCompatImageView)this.iconView).getResources();
                descriptionId = 2131953148;
            }
            favoriteDescription = resources.getString(descriptionId);
            destinationName = destination != null ? destination.getName() : null;
            originName = origin != null ? origin.getName() : null;
        }
        else {
            favoriteIcon = null;
            originName = null;
            title = null;
            favoriteDescription = null;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            TextBindingAdapters.setText(this.labelView, destinationName);
            ((AppCompatImageView)this.iconView).setImageDrawable(favoriteIcon);
            TextBindingAdapters.setText(this.valueView, originName);
            this.dividerView.setVisibility(dividerVisibility);
            // Content descriptions are written only on SDK 4 or later: the icon gets the favorite
            // description and the trailing row gets the title.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {
                ((AppCompatImageView)this.iconView).setContentDescription(favoriteDescription);
                ((ConstraintLayout)this.trailingView).setContentDescription(title);
            }
        }
        // Only invalidate-all attaches the listeners, because the same two listener objects serve
        // every model.
        if ((dirtyFlags & 0x2L) != 0L) {
            ((AppCompatImageView)this.iconView).setOnClickListener(this.favoriteClickListener);
            ((ConstraintLayout)this.trailingView).setOnClickListener(this.rowClickListener);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending model bit; bit 1 already forces
            // every value to be recomputed.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
}
