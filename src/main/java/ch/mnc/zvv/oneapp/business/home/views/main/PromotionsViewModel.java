package ch.mnc.zvv.oneapp.business.home.views.main;

import androidx.lifecycle.W_2;
import androidx.lifecycle.r0_2;

import java.util.Calendar;

public final class PromotionsViewModel extends r0_2 {
   public final W_2 promotions = new W_2();
   /**
    * Public and mutable; it stays null until a caller assigns a date.
    */
   public Calendar selectedDate;
}
