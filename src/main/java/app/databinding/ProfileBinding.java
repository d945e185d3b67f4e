/*
 * Abstract binding for a payment-method profile layout: it stores view references (an image, six
 * text views, a linear layout, a card, a constraint layout and a divider) and declares a
 * PaymentMethodViewModel variable whose setter a subclass must provide. With zero local fields it
 * observes nothing itself.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.profile.PaymentMethodViewModel;

import com.google.android.material.card.MaterialCardView;

public abstract class ProfileBinding extends ViewDataBinding {
   /**
    * The only non-final field; nothing in this class assigns it, so it stays null until a
    * subclass's setProfileModel or another caller writes it.
    */
   public PaymentMethodViewModel profileModel;
   public final AppCompatImageView imageView;
   public final TextView firstTextView;
   public final TextView secondTextView;
   public final TextView thirdTextView;
   public final TextView fourthTextView;
   public final LinearLayout linearLayout;
   public final TextView fifthTextView;
   public final MaterialCardView cardView;
   public final TextView sixthTextView;
   public final ConstraintLayout constraintLayout;
   public final View dividerView;

   public ProfileBinding(DataBindingComponent bindingComponent, View root, AppCompatImageView imageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, LinearLayout linearLayout, TextView fifthTextView, MaterialCardView cardView, TextView sixthTextView, ConstraintLayout constraintLayout, View dividerView) {
      super(bindingComponent, root, 0);
      this.imageView = imageView;
      this.firstTextView = firstTextView;
      this.secondTextView = secondTextView;
      this.thirdTextView = thirdTextView;
      this.fourthTextView = fourthTextView;
      this.linearLayout = linearLayout;
      this.fifthTextView = fifthTextView;
      this.cardView = cardView;
      this.sixthTextView = sixthTextView;
      this.constraintLayout = constraintLayout;
      this.dividerView = dividerView;
   }

   public abstract void setProfileModel(PaymentMethodViewModel profileModel);
}
