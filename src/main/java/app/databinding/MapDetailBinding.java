/*
 * Holds final references to the nine views of a map detail layout and a public slot for a
 * JourneyDetailViewModel. The constructor only stores the views it is given. Storing the model and
 * refreshing the views are left to a subclass through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MapDetailBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE = 0;

    @NonNull
    public final View dividerView;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    @NonNull
    public final View spacerView;
    @NonNull
    public final android.widget.ProgressBar loadingBar;
    @NonNull
    public final ch.mnc.zvv.oneapp.business.common.NotesView notesPanel;
    @NonNull
    public final android.widget.LinearLayout detailsLayout;
    @NonNull
    public final View separatorView;
    @NonNull
    public final ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView trafficMessagePanel;

    public ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel mViewModel;

    public MapDetailBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root,
        View dividerView, android.widget.Button actionButton,
        androidx.appcompat.widget.AppCompatImageView iconImage, View spacerView,
        android.widget.ProgressBar loadingBar,
        ch.mnc.zvv.oneapp.business.common.NotesView notesPanel,
        android.widget.LinearLayout detailsLayout, View separatorView,
        ch.mnc.zvv.oneapp.business.traffic.TrafficMessageView trafficMessagePanel) {
        // The third argument is the number of observer slots the data binding base class reserves,
        // so a subclass can register at most three observed fields.
        super(_bindingComponent, _root, 3);
        this.dividerView = dividerView;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.spacerView = spacerView;
        this.loadingBar = loadingBar;
        this.notesPanel = notesPanel;
        this.detailsLayout = detailsLayout;
        this.separatorView = separatorView;
        this.trafficMessagePanel = trafficMessagePanel;
    }

    /**
     * Abstract, because this class keeps no binding logic of its own. The annotation allows null,
     * so an implementation must handle a missing model.
     */
    public abstract void setViewModel(@Nullable ch.mnc.zvv.oneapp.business.map.JourneyDetailViewModel viewModel);
}
