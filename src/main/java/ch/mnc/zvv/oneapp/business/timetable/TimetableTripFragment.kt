/*
 * Shows one trip in a data-bound dialog fragment and handles its actions: calendar entry, map,
 * save or delete, and share. The trip and a context string are read lazily from the fragment
 * arguments on first access, and each view model is built lazily by a provider object.
 * onCreateView binds the trip and traffic view models and starts loading traffic messages for the
 * trip. It then passes the trip's real-time notes to the notes view model and observes five
 * LiveData sources with the view lifecycle owner. onDestroy cancels the realtime job of every leg
 * item.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.cico.ChildLayoutListener
import ch.mnc.zvv.oneapp.business.common.TripNotesViewModel
import ch.mnc.zvv.oneapp.business.common.ViewModelCreator
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.tickets.ShopContentHost
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityViewModel
import ch.mnc.zvv.oneapp.business.traffic.LoadTripMessagesAction
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TripResponse
import app.databinding.TripBinding
import app.dispatch.SwitchInvoker2
import kotlinx.coroutines.launch
import utils.ContextUtils.showMessage

class TimetableTripFragment : DataBindingDialogFragment<TripBinding>(), TripActionListener {
    /**
     * Reads argument index 0 on first access; the unchecked cast fails at that access if the
     * argument has another type.
     */
    private val tripLazy: Lazy<TripResponse.Trip> = lazy(FragmentArgumentProvider(this, 0)) as Lazy<TripResponse.Trip>
    @JvmField
    val context: Lazy<String?> = lazy(FragmentArgumentProvider(this, 1)) as Lazy<String?>
    @JvmField
    val viewModelLazy: Lazy<TripViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        SwitchInvoker2(this, TimetableFragmentSupplier(this, 1), FragmentArgumentProvider(this, 2), 10)
    ) as Lazy<TripViewModel>
    @JvmField
    val savedTripsLazy: Lazy<TripSubscriptionViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, TimetableFragmentSupplier(this, 2), 26)
    ) as Lazy<TripSubscriptionViewModel>
    @JvmField
    val trafficLazy: Lazy<TrafficMessagesViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        SwitchInvoker2(this, TimetableFragmentSupplier(this, 3), TimetableSupplier(2), 11)
    ) as Lazy<TrafficMessagesViewModel>
    @JvmField
    val notesLazy: Lazy<TripNotesViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, TimetableFragmentSupplier(this, 4), 27)
    ) as Lazy<TripNotesViewModel>
    internal val ticketsLazy: Lazy<RecentTicketsViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, TimetableFragmentSupplier(this, 5), 24)
    ) as Lazy<RecentTicketsViewModel>
    @JvmField
    val accessibilityLazy: Lazy<AccessibilityViewModel> = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelCreator(this, TimetableFragmentSupplier(this, 0), 25)
    ) as Lazy<AccessibilityViewModel>

    val trip: TripResponse.Trip
        get() = tripLazy.value
    val viewModel: TripViewModel
        get() = viewModelLazy.value
    val savedTripsViewModel: TripSubscriptionViewModel
        get() = savedTripsLazy.value
    val accessibilityViewModel: AccessibilityViewModel
        get() = accessibilityLazy.value

    /**
     * Saving needs no reaction in this fragment.
     */
    override fun onTripSaved(trip: TripResponse.Trip) {
    }

    override fun onTripDeleted(trip: TripResponse.Trip) {
        // The uuid of the first recent ticket whose fromTripCtxRecon equals the deleted trip's
        // ctxRecon; null if there is no match or the tickets have not loaded yet.
        val ticketId =
            ticketsLazy.value.recentTickets.value?.firstOrNull { ticket: Ticket -> ticket.fromTripCtxRecon == trip.ctxRecon }?.uuid
        // The hosting activity must be a BaseActivity, or the cast throws.
        BaseActivity.showTicketInDrawer(6, requireActivity() as BaseActivity, ticketId, false)
    }

    /**
     * Add this trip to the phone's calendar
     */
    @OnClick
    fun onAddToCalendar() {
        val c: Context = requireActivity()
        // ACTION_INSERT on Events.CONTENT_URI opens the calendar's new-event screen; the keys
        // below are CalendarContract's extra names for the prefilled fields.
        val intentCalendar = Intent(Intent.ACTION_INSERT)
        intentCalendar.data = CalendarContract.Events.CONTENT_URI
        val title = Pair("title", trip.calendarEntryTitle)
        val beginTime = Pair("beginTime", trip.origin.dateTime)
        val endTime = Pair("endTime",trip.destination.dateTime)
        // The location is the first leg's origin name, or null when the trip has no legs.
        val eventLocatio = Pair("eventLocation",trip.legs.firstOrNull()?.origin?.name)
        val description = Pair("description",trip.shareText)

        intentCalendar.putExtras(
           bundleOf(
                title, beginTime, endTime, eventLocatio, description
            )
        )

        c.startActivity(intentCalendar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val tripBinding = TripBinding.inflate(inflater, container, false)

        // Both view models go onto the binding before bind hands it to the base class.
        tripBinding.tripModel = viewModel
        val trafficViewModel = trafficLazy.value
        tripBinding.trafficModel = trafficViewModel

        bind(tripBinding)
        tripBinding.trafficView.setViewModel(trafficViewModel)
        val trafficViewModel1 = trafficLazy.value
        val trip = trip
        if (trip != null) {
            // Runs in the traffic view model's scope, so the load is tied to that view model's
            // lifetime, not to this view's.
            trafficViewModel1.viewModelScope.launch { LoadTripMessagesAction(trafficViewModel1, trip)() }
        }

        // Reads the base class's binding, not tripBinding; if it is null, the notes view gets no
        // view model, but updateNotes still runs.
        binding?.notesView?.setViewModel(notesLazy.value);
        notesLazy.value.updateNotes(trip.realTimeNotes);
        tripBinding.composeView.setContent {
            ShopContentHost(this)
        }

        binding?.layoutLegs?.let { it.viewTreeObserver.addOnGlobalLayoutListener(ChildLayoutListener(it, 1)) }

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a rerun
        // of onCreateView does not stack duplicates.
        viewModel.selectedLegLiveData.observe(viewLifecycleOwner, ObserverWrapper(TimetableTripCallback(this, 0), 24));
        ticketsLazy.value.recentTickets.observe(viewLifecycleOwner, ObserverWrapper(TimetableTripCallback(this, 1), 24));

        savedTripsViewModel.savedTripsLiveData.observe(viewLifecycleOwner, ObserverWrapper(TimetableTripCallback(this, 2), 24));
        accessibilityViewModel.mode.observe(viewLifecycleOwner, ObserverWrapper(TimetableTripCallback(this, 3), 24));
        savedTripsViewModel.pendingTripLiveData.observe(viewLifecycleOwner, ObserverWrapper(TimetableTripCallback(this, 4), 24));
        return tripBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading viewModel here creates it if it was never used; leg items without a realtime job
        // are skipped.
        val leg = viewModel.legItems
        for (legItem in leg) {
            legItem.realtimeJob?.cancel();
        }
    }

    /**
     * Callback fired if the user wants to see the map
     */
    @OnClick
    fun onMapClicked() {
        // requireArguments throws without arguments; getBoolean gives false for a missing
        // "in_map", so the map opens unless that flag is true.
        val reload = requireArguments().getBoolean("in_map")
        if (reload) return // don't reopen the map if we already are inside...

        // Throws if the fragment is no longer attached to an activity.
        val context: Activity = activity as Activity
        val intent = Intent(context, MapActivity::class.java)
        intent.putExtras(
            bundleOf(
                Pair("selected trip", trip)
        )
        )
        context.startActivity(intent)
    }

    /**
     * Save/delete this trip
     */
    @OnClick
    fun onSaveTrip() {
        // Toggles: a saved trip is deleted and a message shown; otherwise it is saved with the
        // context string and the TimetableSupplier(1) callback.
        if (savedTripsViewModel.isTripSaved(trip)) {
            savedTripsViewModel.deleteSavedTrip(SavedTrip(trip, context.value))
            showMessage(R.string.tripDeleted)
        } else {
            savedTripsViewModel.saveTrip(trip, context.value, TimetableSupplier(1) as () -> Unit)
        }
    }

    /**
     * Share this trip summary
     */
    @OnClick
    fun onShare() {
        // A plain-text send intent, wrapped in a chooser titled with the trip's calendar title.
        val share = Intent().also {
            it.setAction(Intent.ACTION_SEND)
            it.putExtra(Intent.EXTRA_TEXT, trip.shareText)
            it.setType("text/plain")

        }
        requireActivity().startActivity(Intent.createChooser(share, trip.calendarEntryTitle))
    }
}
