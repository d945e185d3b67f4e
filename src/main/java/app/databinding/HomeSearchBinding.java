/*
 * Abstract binding for a DepartureBoardSearchViewModel screen that holds an icon, a fragment
 * container, search and filter inputs with their layouts, a clear icon, a label and the view
 * model. Subclasses implement setViewModel and the bind logic. This class only stores the views
 * passed in and reserves six observable slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel;

public abstract class HomeSearchBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final FragmentContainerView fragmentContainer;
    public final TextInputEditText searchInput;
    public final TextInputLayout searchLayout;
    public final TextInputEditText filterInput;
    public final TextInputLayout filterLayout;
    public final AppCompatImageView clearIcon;
    public final TextView label;

    public static final int ROOT_TAG = 0;

    /**
     * Abstract, so the base type fixes only the signature; storing the model and rebinding the
     * views belong to the subclass.
     */
    public abstract void setViewModel(DepartureBoardSearchViewModel viewModel);

    /**
     * Public and not assigned anywhere in this class.
     */
    public DepartureBoardSearchViewModel viewModel;

    public HomeSearchBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView iconView,
                           FragmentContainerView fragmentContainer, TextInputEditText searchInput,
                           TextInputLayout searchLayout, TextInputEditText filterInput,
                           TextInputLayout filterLayout, AppCompatImageView clearIcon, TextView label) {
        super(bindingComponent, root, 6);

        this.iconView = iconView;
        this.fragmentContainer = fragmentContainer;
        this.searchInput = searchInput;
        this.searchLayout = searchLayout;
        this.filterInput = filterInput;
        this.filterLayout = filterLayout;
        this.clearIcon = clearIcon;
        this.label = label;
    }
}
