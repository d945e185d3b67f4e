/*
 * Declares the views of a form layout as final fields, with a TimetableViewModel slot, and leaves
 * setViewModel abstract for a concrete binding. The fields cover three input layouts with their
 * edit texts, two icons and a clear button, a progress bar, a title, and a list inside a card. The
 * constructor only assigns each view to its field and reserves twelve observable slots in
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ch.mnc.zvv.oneapp.business.timetable.TimetableViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TimetableSearchBaseBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;
   public final MaterialCardView cardResults;
   public final AppCompatImageView clearButton;
   public final TextInputEditText etDestination;
   public final TextInputEditText etOrigin;
   public final TextInputEditText etVia;
   public final AppCompatImageView ivIcon;
   public final AppCompatImageView ivSwap;
   public final ConstraintLayout layoutFcts;
   public final ProgressBar pbLocationSearch;
   public final RecyclerView rvLocations;
   public final TextView title;
   public final TextInputLayout tlDestination;
   public final TextInputLayout tlOrigin;
   public final TextInputLayout tlVia;
   /**
    * Starts null. This class never reads it, so its use lies with the concrete binding's
    * setViewModel.
    */
   public TimetableViewModel mViewModel;

   static {
      DEFAULT_VALUE = 0;
   }

   public TimetableSearchBaseBinding(DataBindingComponent component, View root, AppCompatImageView clearButton,
         TextInputEditText etDestination, TextInputLayout tlDestination, ConstraintLayout layoutFcts,
         TextInputEditText etOrigin, TextInputLayout tlOrigin, ProgressBar pbLocationSearch,
         AppCompatImageView ivSwap, AppCompatImageView ivIcon, TextView title, MaterialCardView cardResults,
         RecyclerView rvLocations, TextInputEditText etVia, TextInputLayout tlVia) {
      // 12 local observable slots, so a concrete binding may register ids 0 to 11 with
      // updateRegistration.
      super(component, root, 12);
      this.clearButton = clearButton;
      this.etDestination = etDestination;
      this.tlDestination = tlDestination;
      this.layoutFcts = layoutFcts;
      this.etOrigin = etOrigin;
      this.tlOrigin = tlOrigin;
      this.pbLocationSearch = pbLocationSearch;
      this.ivSwap = ivSwap;
      this.ivIcon = ivIcon;
      this.title = title;
      this.cardResults = cardResults;
      this.rvLocations = rvLocations;
      this.etVia = etVia;
      this.tlVia = tlVia;
   }

   /**
    * The concrete binding knows which of the model's observables it watches, so storing the model
    * and scheduling a rebind are left to it.
    */
   public abstract void setViewModel(TimetableViewModel viewModel);
}
