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
}
