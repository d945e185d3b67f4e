package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.e_2;
import androidx.databinding.q_2;

import ch.mnc.zvv.oneapp.business.UserViewModel;

/**
 * Three constructors fill the same fields from different layouts, so the fields are typed loosely:
 * buttonView holds a Button or an image, dividerView may hold a TextView, footerView a
 * LinearLayout or an image. Casting needs knowing which constructor was used.
 */
public abstract class CardItemBinding extends q_2 {

   public final View buttonView;

   public final ConstraintLayout rootLayout;

   public final TextView titleView;

   public UserViewModel viewModel;

   public final View footerView;

   public final TextView subtitleView;

   public final View dividerView;

   public CardItemBinding(e_2 mapComp, View view, TextView title, Button confirm, TextView subtitle, ConstraintLayout root, View divider, LinearLayout footer) {
      super(0, view, mapComp);
      this.titleView = title;
      this.buttonView = confirm;
      this.subtitleView = subtitle;
      this.rootLayout = root;
      this.dividerView = divider;
      this.footerView = footer;
   }

   public CardItemBinding(e_2 mapComp, View view, AppCompatImageView icon, TextView title, TextView subtitle, View divider, AppCompatImageView chevron, ConstraintLayout root) {
      super(0, view, mapComp);
      this.buttonView = icon;
      this.titleView = title;
      this.subtitleView = subtitle;
      this.dividerView = divider;
      this.footerView = chevron;
      this.rootLayout = root;
   }

   public CardItemBinding(e_2 mapComp, View view, ConstraintLayout root, LinearLayout footer, TextView title, TextView subtitle, AppCompatImageView icon, TextView value) {
      super(0, view, mapComp);
      this.rootLayout = root;
      this.footerView = footer;
      this.titleView = title;
      this.subtitleView = subtitle;
      this.buttonView = icon;
      this.dividerView = value;
   }
}
