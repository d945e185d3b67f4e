/*
 * Declares the views of a card layout as final fields, with a MulticardViewModel2 slot, and leaves
 * setViewModel abstract. MultiCardBinding3 implements it by storing the model, marking bit 0x8 and
 * requesting a rebind. The constructor assigns each view to its field and reserves three
 * observable slots in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel2;

public abstract class MultiCardBaseBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final AppCompatImageButton addFcts;
   public final Button buttonMore;
   public final TextView classAndPriceCategory;
   public final LinearLayout detailItems;
   public final View div;
   public final LinearLayout extras;
   public final AppCompatImageButton infoButton;
   public final TextView price;
   public final LinearLayout ticketItems;
   public final AppCompatImageButton ticketsButton;
   public final TextView ticketsLabel;
   public final TextView title;
   public final TextView tripDuration;
   public final TextView verticalInfo;
   public MulticardViewModel2 mViewModel;

   static {
      DEFAULT_VALUE = 0;
   }

   public MultiCardBaseBinding(DataBindingComponent component, View root, AppCompatImageButton infoButton, Button buttonMore,
         TextView title, LinearLayout detailItems, TextView verticalInfo, LinearLayout extras,
         AppCompatImageButton addFcts, TextView price, View div, TextView classAndPriceCategory,
         TextView tripDuration, AppCompatImageButton ticketsButton, TextView ticketsLabel,
         LinearLayout ticketItems) {
      // 3 observable slots. MultiCardBinding3 uses them for travellerSummary (0), ticketSummary
      // (1) and travellerSummaryList (2).
      super(component, root, 3);
      this.infoButton = infoButton;
      this.buttonMore = buttonMore;
      this.title = title;
      this.detailItems = detailItems;
      this.verticalInfo = verticalInfo;
      this.extras = extras;
      this.addFcts = addFcts;
      this.price = price;
      this.div = div;
      this.classAndPriceCategory = classAndPriceCategory;
      this.tripDuration = tripDuration;
      this.ticketsButton = ticketsButton;
      this.ticketsLabel = ticketsLabel;
      this.ticketItems = ticketItems;
   }

   /**
    * Implementations must set mViewModel, because getViewModel and the subclass's bindings read
    * that field.
    */
   public abstract void setViewModel(MulticardViewModel2 viewModel);

   /**
    * Returns the last model stored by setViewModel, or null before one is set. It reads the field
    * without taking the binding's lock.
    */
   public MulticardViewModel2 getViewModel() {
      return mViewModel;
   }
}
