/*
 * Displays one multicard in a dialog fragment and lets the user edit its travellers, devaluate it
 * or renew it. onCreate reads the card from the arguments and registers a traveller-result
 * listener whose key is built from the card's transaction access token, and the edit sheet sends
 * its result back under that same key. onCreateView binds the view model and observes its stop,
 * selected stop, phone number, ticket and multicard live data for as long as the view exists. Stop
 * checks are started as coroutine jobs that are collected and cancelled in onDestroyView.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import callbacks.DialogConfirmAction
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.business.abos.ObserverWrapper
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.business.map.MapViewModelProvider
import ch.mnc.zvv.oneapp.business.tickets.MulticardSelection
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionSheet
import ch.mnc.zvv.oneapp.models.Multicard
import ch.mnc.zvv.oneapp.models.Stop
import app.databinding.MultiCardBaseBinding
import app.offer.OfferUtils
import app.extras.IntentContract
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import lambdas2.ComposeLambda
import viewmodel.ViewModelInitializer
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel2 as MulticardViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Shows a multicard and lets the user change its travellers.
 */
class MulticardFragment : DataBindingDialogFragment<MultiCardBaseBinding>() {
    /**
     * Lazy with NONE, so the view model is built on first access without locking; it must only be
     * read from the main thread.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, MapViewModelProvider(this, 1), MulticardFragmentAction2(this, 0), 7))
    val viewModel: MulticardViewModel
        get() = viewModelLazy.value as MulticardViewModel

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var multicard: Multicard

    /** The statuses of the multicards, shared with the activity that lists them. */
    val multicardViewModel: MulticardStatusViewModel by activityViewModel()

    /**
     * Registered as field initializers because registerForActivityResult throws
     * IllegalStateException once the fragment is past CREATED.
     */
    private val travellerLauncher = registerForActivityResult(IntentContract(9), MulticardStopPickerCallback(this, 0))
    private val ticketLauncher = registerForActivityResult(IntentContract(2), MulticardStopPickerCallback(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<MultiCardBaseBinding>(inflater, R.layout.multi_card_base, container, false)
        binding.viewModel = viewModel
        bind(binding)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // recreating the view does not add duplicates.
        viewModel.stopLiveData.observe(viewLifecycleOwner, ObserverWrapper(MulticardFragmentAction(this, 1), 12))

        viewModel.selectedStopLiveData.observe(viewLifecycleOwner, ObserverWrapper(MulticardFragmentAction(this, 2), 12))

        viewModel.phoneNumberState.observe(viewLifecycleOwner, ObserverWrapper(MulticardFragmentAction(this, 3), 12))

        viewModel.ticketsFlow.observe(viewLifecycleOwner, ObserverWrapper(MulticardFragmentAction(this, 4), 12))

        viewModel.multicardFlow.observe(viewLifecycleOwner, ObserverWrapper(MulticardFragmentAction(this, 0), 12))

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // Below API 33 the older getParcelable overload is used; from API 33 the card is read
        // through the IntentBundleExtras helper.
        val parcelable = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable<Parcelable>("BUNDLE_MULTICARD")
        } else {
            IntentBundleExtras.getMulticardBundle(args) as Parcelable?
        }
        // Throws NullPointerException if BUNDLE_MULTICARD is missing, or ClassCastException if it
        // holds something other than a Multicard.
        multicard = parcelable!! as Multicard
        // Putting the token in the key keeps one card's traveller result from reaching another
        // card's fragment; it must match the key passed to the sheet in onTravellerEdit.
        setFragmentResultListener("REQUEST_TRAVELLERS" + multicard.transactionAccessToken, ComposeLambda(this, 25) as (String, Bundle) -> Unit)
    }

    @OnClick(R.id.mcButtonEdit)
    fun onTravellerEdit() {
        val fragment = TicketSelectionSheet(viewModel.travellers, MulticardSelection(multicard), "REQUEST_TRAVELLERS" + multicard.transactionAccessToken)
        fragment.show(requireActivity().supportFragmentManager, fragment.tag)
    }

    @OnClick(R.id.mcButtonDevaluate)
    fun onDevaluate() {
        // The `!= true` checks treat a null flow value as not refunded and not canceled, so a card
        // that is not fully booked takes the devaluation path before multicardFlow has emitted.
        if (!multicard.isFullyBooked && viewModel.multicardFlow.value?.refunded != true && viewModel.multicardFlow.value?.isCanceled != true) {
            if (viewModel.isStopExempt()) {
                CommonHelper.launchRequest(ticketLauncher, StopRequestType.ZVV_ORIGIN_REQUEST, multicard.didokFrom)
            } else {
                OfferUtils.showMessageDialog(requireActivity(), getString(R.string.info), getString(R.string.ok),
                        MulticardFragmentAction2(this, 1), getString(R.string.cancel))
            }
        } else { // Fully booked, refunded or canceled
            // This coroutine is not added to jobs, so it is cancelled with the fragment's
            // lifecycle rather than with its view.
            lifecycleScope.launch { MulticardRenewLauncher(this@MulticardFragment)() }
        }
    }

    fun onStopSelected(stop: Stop?, transactionAccessToken: String?) {
        // An exempt stop only shows a confirmation dialog carrying the stop and token; otherwise
        // the ticket check starts at once with a fresh, empty tariff field, and its job is
        // tracked.
        if (viewModel.isStopExempt()) {
            OfferUtils.showMessageDialog(requireActivity(), getString(R.string.info), getString(R.string.ok),
                    DialogConfirmAction(this, stop, transactionAccessToken, 11), getString(R.string.cancel))
        } else {
            val tariffField = androidx.databinding.ObservableField<String?>()
            addJob(lifecycleScope.launch { MulticardTicketCheck(this@MulticardFragment, tariffField, stop, transactionAccessToken)() })
        }
    }

    /**
     * Started for the stop and Lokalnetz selection a devaluation may need; the result goes to the
     * stop picker callback.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MulticardStopPickerCallback(this, 0).onActivityResult(it) }

    /** The running ticket sync, if any. */
    var syncJob: Job? = null

    /**
     * A plain list, so addJob and onDestroyView must both run on the main thread.
     */
    private val jobs = mutableListOf<Job>()

    /** Keeps the job so it is cancelled with the view. */
    fun addJob(job: Job) {
        jobs.add(job)
    }

    override fun onDestroyView() {
        // Jobs are cancelled and the list cleared before super, so the next view starts with no
        // stale jobs.
        jobs.forEach { it.cancel() }
        jobs.clear()
        super.onDestroyView()
    }
}
