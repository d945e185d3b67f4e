/*
 * Abstract binding holding a title text view, a linear container for items and a
 * RelationOfferGroupsViewModel field; a concrete subclass maps the views and implements
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.common.RelationOfferGroupsViewModel;

public abstract class SectionBinding extends ViewDataBinding {
    public static final int NONE;
    public RelationOfferGroupsViewModel mViewModel;
    public final TextView titleText;
    public final LinearLayout itemsContainer;

    static {
        NONE = 0;
    }

    public SectionBinding(DataBindingComponent bindingComponent, View root, TextView titleText, LinearLayout itemsContainer) {
        // Zero slots, so no LiveData or observable field can be registered through this binding.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.itemsContainer = itemsContainer;
    }

    public abstract void setViewModel(RelationOfferGroupsViewModel viewModel);
}
