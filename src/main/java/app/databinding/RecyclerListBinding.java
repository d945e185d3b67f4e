/*
 * Abstract data binding base that stores a title TextView, a MaterialProgressBar and a
 * RecyclerView for a list screen, plus a slot for a NearbyStopsViewModel. setViewModel and all
 * rebinding are left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView itemList;

    public ch.mnc.zvv.oneapp.business.common.NearbyStopsViewModel mViewModel;

    public RecyclerListBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        android.widget.TextView titleText,
        me.zhanghai.android.materialprogressbar.MaterialProgressBar progressBar,
        androidx.recyclerview.widget.RecyclerView itemList) {
        // Reserves three observer slots in the base class for observable fields a subclass may
        // register.
        super(_bindingComponent, _root, 3);
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.itemList = itemList;
    }

    public abstract void setViewModel(@Nullable ch.mnc.zvv.oneapp.business.common.NearbyStopsViewModel viewModel);
}
