package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Calendar;

public final class PromotionsViewModel extends ViewModel {
   public final MutableLiveData promotions = new MutableLiveData();
   /**
    * Public and mutable; it stays null until a caller assigns a date.
    */
   public Calendar selectedDate;

   /** When the promotions were last fetched successfully: the same field under its loader's name. */
   public Calendar getLastFetchTime() {
      return selectedDate;
   }

   public void setLastFetchTime(Calendar value) {
      selectedDate = value;
   }
}
