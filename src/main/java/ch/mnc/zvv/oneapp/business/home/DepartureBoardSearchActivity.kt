/*
 * Lets the user pick a stop, and optionally a direction stop, and shows that stop's departures in
 * a DepartureBoardFragment. Stops come from saved state, the intent or the stop search launchers,
 * and all of them go through selectStop into the view model's observable fields. The board is
 * rebuilt by showResultFragment whenever a stop exists and the reload or update triggers fire, an
 * options result arrives or a stop is picked. While a board is shown, a coroutine tied to the
 * activity resets the travel time to now every minute.
 */
package ch.mnc.zvv.oneapp.business.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import butterknife.OnClick
import butterknife.OnFocusChange

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopRequest
import ch.mnc.zvv.oneapp.business.map.MapActivity
import ch.mnc.zvv.oneapp.business.timetable.TravelTimeEditFragment
import ch.mnc.zvv.oneapp.extensions.now
import ch.mnc.zvv.oneapp.helpers.LineDetailsEvent
import ch.mnc.zvv.oneapp.models.Stop

import app.databinding.StopPickerBinding
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.departureboard.newInstance
import views.scrollToStart

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity for departure board, where one or two stops are required: stop/station for which
 * departure board is shown, and optionally direction stop.
 */
class DepartureBoardSearchActivity : BaseActivity() {

    /**
     * The lazy is unsynchronized, so the view model must only be read on one thread.
     * ViewModelProvider hands back the same instance after the activity is re-created.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(DepartureBoardSearchViewModel::class.java)
    }

    val viewModel: DepartureBoardSearchViewModel
        get() = viewModelLazy.value

    /**
     * A cancelled search yields null and leaves the current stop as it was.
     */
    val stopSearchLauncher =
        registerForActivityResult(app.extras.IntentContract(2)) { result -> result as Stop?
            if (result != null) {
                result
                    .let { stop ->
                        selectStop(stop, viewModel.stop)
                    }
            }
        }

    /**
     * Same as the stop launcher, but the chosen stop becomes the direction filter.
     */
    val directionSearchLauncher =
        registerForActivityResult(app.extras.IntentContract(2)) { result -> result as Stop?
            if (result != null) {
                result
                    .let { stop ->
                        selectStop(stop, viewModel.direction)
                    }
            }
        }

    /**
     * An OK result flips resultMode, then stores the chosen options and searches again with them
     * (DepartureBoardResultCallback), so the new board is of the flipped kind.
     */
    val departureOptionsLauncher =
        registerForActivityResult(app.extras.IntentContract(9)) { result -> result as ActivityResult
            // A cancelled result still goes to the callback, but resultMode is not flipped.
            if (result.resultCode == Activity.RESULT_OK) {
                departureOptionsUpdated()
            }
            DepartureBoardResultCallback(this, 2).onActivityResult(result)
        }

    override fun getScreenTitle(): String =
        getString(R.string.departure_header)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent and placed by setContentBinding.
        val binding = DataBindingUtil.inflate<StopPickerBinding>(
            layoutInflater,
            R.layout.activity_departure_board_search,
            null,
            false
        )
        binding.setViewModel(viewModel)
        setContentBinding(binding)

        // a saved stop wins, otherwise the one passed with the intent is used
        viewModel.stop.set(savedInstanceState?.let {
            // From API 33 on, the typed getParcelable is used; older versions need the generic
            // form.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<Stop>("stop")
            } else {
                it.getParcelable("stop", Stop::class.java)
            }
        } ?: if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<Stop>("stop")
        } else {
            intent.getParcelableExtra("stop", Stop::class.java)
        })

        // The direction follows the same order: saved state first, then the intent. It may stay
        // null, which leaves the board unfiltered.
        viewModel.direction.set(savedInstanceState?.let {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<Stop>("direction")
            } else {
                it.getParcelable("direction", Stop::class.java)
            }
        } ?: if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra<Stop>("direction")
        } else {
            intent.getParcelableExtra("direction", Stop::class.java)
        })

        // Both triggers rebuild the board only once a stop exists, because showResultFragment
        // dereferences it with !!.
        viewModel.reloadTrigger.observe(this, Observer {
            if (viewModel.stop.get() != null) {
                showResultFragment()
            }
        })

        viewModel.updateTrigger.observe(this, Observer {
            if (viewModel.stop.get() != null) {
                showResultFragment()
            }
        })

        when (val currentBinding = this.binding) {
            is StopPickerBinding -> {
                currentBinding.filterLayout?.setEndIconOnClickListener { onTravelTimeEdit() }
            }
        }

        // With no stop, the search opens at once. On re-creation with a saved stop, selectStop is
        // not run again, so the travel time is not reset.
        if (viewModel.stop.get() == null) {
            SearchStopActivity.launch(stopSearchLauncher, SearchStopRequest.STOP_DEPARTURE_REQUEST, null)
        } else if (savedInstanceState == null) {
            // A stop passed with the intent (a stop's QR code) is taken as a picked one: its board from now.
            selectStop(viewModel.stop.get()!!, viewModel.stop)
        }

        // Launch first reload without delay
        lifecycleScope.launch {
            // The delay comes after the check, so the first reset happens right away and each
            // later one comes 60 s apart. lifecycleScope cancels the loop when the activity is
            // destroyed.
            while (true) {
                if (viewModel.resultShown.get()) {
                    viewModel.travelTimeEdit.resetToNow()
                }
                delay(60000L)
            }
        }
        // The back area is wired both here and in onResume.
        getFakeActionBar()?.leftArea?.setOnClickListener { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Both input rows are scrolled back to their start whenever the screen comes to the front
        // again.
        when (val currentBinding = this.binding) {
            is StopPickerBinding -> {
                currentBinding.filterLayout?.let {
                    scrollToStart(it)
                }
                currentBinding.searchLayout?.let {
                    scrollToStart(it)
                }
            }
        }
        getFakeActionBar()?.leftArea?.setOnClickListener { onBackPressed() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only non-null stops are written. A missing key reads back as null, so onCreate then
        // falls back to the intent extras.
        viewModel.stop.get()?.let {
            outState.putParcelable("stop", it)
        }

        viewModel.direction.get()?.let {
            outState.putParcelable("direction", it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun displayLineDetails(event: LineDetailsEvent) {
        // Assumes line details are only asked for while a board, and so a stop, is present;
        // otherwise this throws.
        val stop = viewModel.stop.get()!!
        val intent = Intent(this, MapActivity::class.java)
        intent.putExtras(
            bundleOf(
                "departure element" to event.departureElement,
                "departure stop" to stop
            )
        )
        startActivity(intent)
    }

    @OnFocusChange(R.id.en_d, R.id.start)
    fun onFocusChange(inputEditText: View, hasFocus: Boolean) {
        // The fields never keep focus for typing: focus is dropped and the stop search opens
        // instead, with "start" choosing the stop and "en_d" the direction. Any other ID raises an
        // Error.
        if (hasFocus) {
            inputEditText.clearFocus()
            val (launch, requestCode) = when (inputEditText.id) {
                R.id.start -> Pair(stopSearchLauncher, SearchStopRequest.STOP_DEPARTURE_REQUEST)
                R.id.en_d -> Pair(directionSearchLauncher, SearchStopRequest.DIRECTION_DEPARTURE_REQUEST)
                else -> throw Error("Unhandled view ID ${inputEditText.id}")
            }
            SearchStopActivity.launch(launch, requestCode, null)
        }
    }

    @OnClick(R.id.travel_time_edit)
    fun onTravelTimeEdit() {
        // The dialog edits the view model's own travelTimeEdit, so changes there reach the board
        // through the view model.
        val fragment = TravelTimeEditFragment(viewModel.travelTimeEdit)
        fragment.show(supportFragmentManager, fragment.tag)
    }

    @OnClick(R.id.travel_time_refresh)
    fun onTravelTimeRefresh() {
        viewModel.travelTimeEdit.resetToNow()
    }

    @OnClick(R.id.departureOptions)
    fun onDepartureOptions() {
        // Requires departure options to be set in the view model, or this throws.
        val departureOptions = viewModel.departureOptions.get()!!
        val intent = Intent(this, DepartureOptionsActivity::class.java)
        intent.putExtra("departure_options", departureOptions)
        departureOptionsLauncher.launch(intent)
    }

    private fun departureOptionsUpdated() {
        viewModel.resultMode.set(!viewModel.resultMode.get())
    }

    /**
     * Stores stop into target (either viewModel.stop or viewModel.direction) and, once a stop is
     * known, shows its board. For example, with a travel time of 08:00 and a current time of
     * 09:15, the time becomes 09:15, while a time in the future is kept. Picking a direction
     * before any stop only stores it.
     */
    fun selectStop(stop: Stop, target: ObservableField<Stop>) {
        // update start time and date
        val currentDate = now()
        if (viewModel.travelTime.get() < currentDate.timeInMillis) {
            viewModel.travelTime.set(currentDate.timeInMillis)
        }
        target.set(stop)
        if (viewModel.stop.get() != null) {
            showResultFragment()
            lifecycleScope.launch {
                viewModel.travelTimeEdit.resetToNow()
            }
        }
    }

    /**
     * Builds a new board from the current stop, result option, original-search flag, direction,
     * result mode and selected index.
     */
    fun showResultFragment() {
        // show the departures of the selected stop, optionally filtered by direction
        when (val currentBinding = this.binding) {
            is StopPickerBinding -> {
                val transaction = supportFragmentManager.beginTransaction()
                // Each call replaces the container's board under tag "d".
                transaction.replace(
                    currentBinding.fragmentContainer.id,
                    DepartureBoardFragment.newInstance(
                        viewModel.stop.get()!!,
                        viewModel.resultOption.get(),
                        viewModel.departureOptions.get()?.optionsOriginalSearch ?: false,
                        viewModel.direction.get(),
                        viewModel.resultMode.get(),
                        viewModel.selectedIndex.get()
                    ),
                    "d"
                )
                // resultShown is set before commit, so the minute-by-minute time reset starts with
                // this first board.
                transaction.setReorderingAllowed(true)
                viewModel.resultShown.set(true)
                transaction.commit()
            }
        }
    }

    companion object {
        /** Opens the departure board for [stop]; without a stop the stop search opens at once. */
        fun openDepartureBoard(context: Context, stop: Stop?) {
            // A null stop is put as a null extra, which makes onCreate open the stop search.
            context.startActivity(Intent(context, DepartureBoardSearchActivity::class.java).putExtras(bundleOf("stop" to stop)))
        }
    }
}
