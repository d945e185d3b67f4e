/*
 * Abstract binding that exposes six views of a card row under fixed field names plus a
 * UserViewModel slot. Three constructors accept three different view arrangements and only store
 * them; none reserves an observable slot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.UserViewModel;

public abstract class CardItemBinding extends ViewDataBinding {

   public final View buttonView;

   public final ConstraintLayout rootLayout;

   public final TextView titleView;

   public UserViewModel viewModel;

   public final View footerView;

   public final TextView subtitleView;

   public final View dividerView;

   public CardItemBinding(DataBindingComponent mapComp, View view, TextView title, Button confirm, TextView subtitle, ConstraintLayout root, View divider, LinearLayout footer) {
      super(mapComp, view, 0);
      this.titleView = title;
      this.buttonView = confirm;
      this.subtitleView = subtitle;
      this.rootLayout = root;
      this.dividerView = divider;
      this.footerView = footer;
   }

   /**
    * In this form buttonView receives the leading icon and footerView the chevron, so both hold
    * image views rather than a button and a footer.
    */
   public CardItemBinding(DataBindingComponent mapComp, View view, AppCompatImageView icon, TextView title, TextView subtitle, View divider, AppCompatImageView chevron, ConstraintLayout root) {
      super(mapComp, view, 0);
      this.buttonView = icon;
      this.titleView = title;
      this.subtitleView = subtitle;
      this.dividerView = divider;
      this.footerView = chevron;
      this.rootLayout = root;
   }

   /**
    * Here buttonView holds the icon and dividerView the value TextView, so what a field holds
    * depends on which constructor built the binding.
    */
   public CardItemBinding(DataBindingComponent mapComp, View view, ConstraintLayout root, LinearLayout footer, TextView title, TextView subtitle, AppCompatImageView icon, TextView value) {
      super(mapComp, view, 0);
      this.rootLayout = root;
      this.footerView = footer;
      this.titleView = title;
      this.subtitleView = subtitle;
      this.buttonView = icon;
      this.dividerView = value;
   }
}
