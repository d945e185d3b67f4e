/*
 * Abstract data binding for a search screen with a title, subtitle, progress bar, text input,
 * results list, container and empty-state text. It keeps the view references a subclass passes to
 * the constructor, plus a StopListViewModel variable that the subclass applies in setCommonState.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.common.StopListViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class SearchBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final TextView titleText;
    public final TextView subtitleText;
    public final MaterialProgressBar progressBar;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchInputLayout;
    public final RecyclerView resultsList;
    public final ConstraintLayout container;
    public final TextView emptyText;

    /**
     * This field is public and not final, so code can read or replace it directly. It stays null
     * until something assigns it.
     */
    public StopListViewModel commonState;

    public SearchBinding(androidx.databinding.DataBindingComponent component, View view, TextView titleText, TextView subtitleText, MaterialProgressBar progressBar, TextInputEditText searchInput, TextInputLayout searchInputLayout, RecyclerView resultsList, ConstraintLayout container, TextView emptyText) {
        // Tells the base binding to reserve five observable-field slots, the number of observable
        // sources a subclass can subscribe to through updateRegistration.
        super(component, view, 5);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
        this.resultsList = resultsList;
        this.container = container;
        this.emptyText = emptyText;
    }

    public abstract void setCommonState(StopListViewModel state);
}
