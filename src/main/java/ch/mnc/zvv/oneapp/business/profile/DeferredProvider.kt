/*
 * Runs one of many small, unrelated tasks for a single target, picked by an integer kind. Each
 * call casts the target to the type that kind expects. It then either builds a Koin parameter set
 * from the target's intent or fragment arguments, performs a side effect and returns Unit, or
 * returns another object such as a host activity, an adapter or an iterator. Parcelable extras are
 * read through the untyped getters below API 33 and through the helper objects from API 33 on. A
 * target of the wrong type throws ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import ch.mnc.zvv.oneapp.business.searchhistory.connections.ConnectionsFragment
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryFragment
import ch.mnc.zvv.oneapp.business.tickets.BoatCruiseActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.business.tickets.TicketShopSpecificTicketActivity
import ch.mnc.zvv.oneapp.business.timetable.HafasTripView
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableExtras
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.TripsAdapter
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageDetailActivity
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageListFragment
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.forceLogoutRetry
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.TripResponse
import compat.ParcelableExtras
import app.databinding.TimetableRadioBindingBase
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/** Provides a value, parameter set or action for [target], selected by [kind]. */
class DeferredProvider(val target: Any, val kind: Int) : () -> Any? {

   /**
    * Nothing is cached, so every call reads the extras again and repeats any side effect. Any kind
    * not listed below takes the last branch, which needs a DoubleArray target.
    */
   override fun invoke(): Any? {
      val unit = Unit
      val b = target
      return when (kind) {
         // Kind 0 passes the edit activity's traveller to Koin as the only parameter.
         0 -> {
            val default = EditSwissPassTravellerActivity.DEFAULT_CODE
            parametersOf((b as EditSwissPassTravellerActivity).traveller)
         }

         // Kind 1 closes the activity and returns Unit.
         1 -> {
            (b as KukoActivity).finish()
            unit
         }

         2 -> {
            val viewModel = b as PaymentMethodsActivity
            // The coroutine runs in the activity's lifecycleScope, so loading is cancelled when
            // that lifecycle is destroyed. The provider returns Unit without waiting for it.
            viewModel.lifecycleScope.launch { viewModel.loadPaymentMethods() }
            unit
         }

         3 -> {
            val viewModel = b as ProfileActivity
            // ProfileInitCoroutine is called through its invoke operator inside the profile
            // activity's lifecycleScope.
            viewModel.lifecycleScope.launch { ProfileInitCoroutine(viewModel)() }
            unit
         }

         4 -> {
            val x = ProfileInfoViewModel.initialFlag
            val vm = b as ProfileInfoViewModel
            // ProfileInfoViewModel.onTravellerLoaded uses this kind. Only an exact true picks the
            // Swiss pass and SBB title. False and a still-null value both give the not-present
            // title.
            vm.titleRes.value = if (vm.isSwissPassAndSpm.value == true)
                R.string.travelcard_type_swiss_pass_and_sbb else R.string.travelcard_type_not_present
            unit
         }

         5 -> {
            // Kind 5 closes the test tasks activity and returns Unit.
            val x = TestTasksActivity.flagOne
            (b as TestTasksActivity).finish()
            unit
         }

         // Kinds 6 and 7 return the host activity. requireActivity throws if the fragment is
         // detached, and any host other than SearchHistoryActivity fails the cast.
         6 -> {
            val fragment = b as ConnectionsFragment
            val activity = fragment.requireActivity()
            activity as SearchHistoryActivity
         }

         7 -> {
            val fragment = b as LocationHistoryFragment
            val activity = fragment.requireActivity()
            activity as SearchHistoryActivity
         }

         8 -> {
            val default = BoatCruiseActivity.DEFAULT_INDEX
            // Kind 8 passes the cruise item of the boat cruise screen as the Koin parameter.
            parametersOf((b as BoatCruiseActivity).getCruiseItem())
         }

         9 -> {
            val fragment = b as TicketFragment
            val args = fragment.requireArguments()
            // The ticket is required. A missing BUNDLE_TICKET fails here with a
            // NullPointerException rather than later in the injected object.
            val ticket = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
               args.getParcelable<Parcelable>("BUNDLE_TICKET")
            else
               IntentBundleExtras.getTicket(args) as Parcelable?
            parametersOf(ticket!!)
         }

         10 -> {
            val default = TicketShopSpecificTicketActivity.NO_VALUE
            val activity = b as TicketShopSpecificTicketActivity
            // Kind 10 also stores the order on the activity before it builds the parameters, so
            // novaOrder is set whenever this kind runs. Missing extras or a missing order throw.
            val extras = activity.getIntent().extras!!
            activity.novaOrder = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
               extras.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER")
            else
               ParcelableExtras.getNovaOrder(extras) as Parcelable?)!! as NovaOrder
            val extras2 = activity.getIntent().extras!!
            // The parameters are the activity and the specific offer, in that order, and the offer
            // must be present.
            val offer = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
               extras2.getParcelable<Parcelable>("BUNDLE_SPECIFIC_OFFER")
            else
               IntentBundleExtras.getSpecificOffer(extras2) as Parcelable?
            parametersOf(activity, offer!!)
         }

         11 -> {
            val default = HafasTripView.DEFAULT_VALUE
            // Kind 11 has the trip itself as its target and wraps it unchanged.
            parametersOf(b as TripResponse.Trip)
         }

         12 -> {
            val default = MapTripActivity.PERMISSION_REQUEST_CODE
            val activity = b as MapTripActivity
            // Trip and leg are not checked for null. A missing intent or extra passes null into
            // the parameter set.
            val trip = activity.getIntent()?.let {
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                  it.getParcelableExtra<Parcelable>("trip")
               } else {
                  IntentBundleExtras.getTrip(it) as Parcelable?
               }
            }
            val leg = activity.getIntent()?.let {
               if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                  it.getParcelableExtra<Parcelable>("leg")
               } else {
                  TimetableExtras.getLeg(it) as Parcelable?
               }
            }
            parametersOf(trip, leg)
         }

         13 -> {
            val default = TimetableActivity.DEFAULT_VALUE
            val activity = b as TimetableActivity
            // Kind 13 builds a new adapter on every call from the timetable activity and its two
            // view models.
            TripsAdapter(
               activity,
               activity.homeViewModel,
               activity.ticketsViewModel,
               activity,
               true
            )
         }

         14 -> {
            val flag = TimetableOptionsActivity.UNSET_FLAG
            // The timetable options extra is required. Missing extras or options throw.
            val extras = (b as TimetableOptionsActivity).getIntent().extras!!
            val opts = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
               extras.getParcelable<Parcelable>("timetable_options")
            else
               TimetableExtras.getTimetableOptions(extras) as Parcelable?
            parametersOf(opts!!)
         }

         // Kind 15 disables the apply button on the radio binding and returns Unit.
         15 -> {
            (b as TimetableRadioBindingBase).applyButton.isEnabled = false
            unit
         }

         16 -> {
            val default = TrafficMessageDetailActivity.ZERO
            // The message may be null and is passed on unchecked.
            val args = (b as TrafficMessageDetailActivity).getIntent()
            val msg = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
               args.getParcelableExtra<Parcelable>("BUNDLE_MESSAGE")
            else
               TimetableExtras.getMessage(args) as Parcelable?
            parametersOf(msg)
         }

         17 -> {
            val fragment = b as TrafficTransportLinesSubscriptionFragment
            val args = fragment.requireArguments()
            val lines = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
               // The lines list is required and throws when the "lines" argument is absent.
               args.getParcelableArrayList<Parcelable>("lines")
            else
               TimetableExtras.getLines(args)
            parametersOf(lines!!)
         }

         18 -> {
            val fragment = b as TrafficMessageListFragment
            val args = fragment.requireArguments()
            // The parameters are the messages, the messages without products and subscribedMode,
            // in that order. getBoolean gives false when subscribedMode is absent.
            val messages = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
               args.getParcelableArrayList<Parcelable>("messages")
            else
               TimetableExtras.getMessages(args)
            val args2 = fragment.requireArguments()
            val messages2 = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
               args2.getParcelableArrayList<Parcelable>("messagesWithoutProducts")
            else
               TimetableExtras.getMessagesWithoutProducts(args2)
            val flag = fragment.requireArguments().getBoolean("subscribedMode")
            parametersOf(messages!!, messages2!!, flag)
         }

         19 -> {
            // Kind 19 shows a ticket in the drawer of the target activity and returns Unit.
            BaseActivity.showTicketInDrawer(5, b as BaseActivity, null, true)
            unit
         }

         20 -> {
            val session = b as SwissPassSession
            // The retry runs on CoroutineHelpers.appScope rather than a screen's scope, and Unit
            // is returned at once.
            CoroutineHelpers.appScope.launch { session.forceLogoutRetry(2000L) }
            unit
         }

         // Kind 21 iterates an object array. Every other unlisted kind, for example 22, needs a
         // DoubleArray target, and an Array target throws ClassCastException there.
         21 -> (b as Array<*>).iterator()
         else -> (b as DoubleArray).iterator()
      }
   }
}
