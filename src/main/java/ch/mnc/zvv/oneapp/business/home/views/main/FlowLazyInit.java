package ch.mnc.zvv.oneapp.business.home.views.main;

import ch.mnc.zvv.oneapp.database.ZVVRoomDatabase_Impl;
import ch.mnc.zvv.oneapp.extensions.DateExtensions;
import ch.mnc.zvv.oneapp.repository.SavedTripRepository;
import ch.mnc.zvv.oneapp.repository.TicketRepository;

import dao.SavedTripDao;
import dao.SavedTripsQuery;
import dao.TicketDao;
import dao.TicketsQuery;

import java.util.Calendar;

/**
 * Builds a query for the view model. A classId of 0 gives tickets, and any other value gives saved
 * trips.
 */
public final class FlowLazyInit implements kotlin.jvm.functions.Function0 {
   public final int $r8$classId;
   public final HomeViewModel f$0;

   public FlowLazyInit(HomeViewModel viewModel, int classId) {
      this.$r8$classId = classId;
      this.f$0 = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.$r8$classId) {
         case 0:
            {
               TicketRepository repository = (TicketRepository) ((kotlin.Lazy) this.f$0.ticketRepository).getValue();
               // cutoff five minutes before now
               Calendar calendar = DateExtensions.currentCalendar();
               calendar.add(Calendar.MINUTE, -5);
               // For example, at 10:00:00 the cutoff is 09:55:00, taken as epoch milliseconds.
               long timeInMillis = calendar.getTimeInMillis();
               TicketDao ticketDao = repository.ticketDao;
               // The ticket DAO's database must be a ZVVRoomDatabase_Impl, or this cast throws.
               return ((ZVVRoomDatabase_Impl) ticketDao.database).i().b(new String[]{"Ticket"}, new TicketsQuery(ticketDao, timeInMillis, 1));
            }
         default:
            {
               SavedTripDao savedTripDao = (SavedTripDao) ((SavedTripRepository) ((kotlin.Lazy) this.f$0.savedTripRepository).getValue()).savedTripDao;
               return savedTripDao.database.i().b(new String[]{"SavedTrip"}, new SavedTripsQuery(savedTripDao, 1));
            }
      }
   }
}
