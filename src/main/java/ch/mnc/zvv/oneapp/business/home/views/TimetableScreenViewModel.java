/*
 * Bundles a timetable view model and a timetable events view model into one Android ViewModel, so
 * one lifecycle-scoped owner holds both for a screen.
 */
package ch.mnc.zvv.oneapp.business.home.views;

import androidx.lifecycle.ViewModel;

import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel;
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableEventsViewModel;

public final class TimetableScreenViewModel extends ViewModel {
   public final TimetableViewModel timetableViewModel;
   public final TimetableEventsViewModel eventsViewModel;

   /**
    * Both instances are stored as given, with no null check.
    */
   public TimetableScreenViewModel(TimetableViewModel timetableViewModel, TimetableEventsViewModel eventsViewModel) {
      this.timetableViewModel = timetableViewModel;
      this.eventsViewModel = eventsViewModel;
   }
}
