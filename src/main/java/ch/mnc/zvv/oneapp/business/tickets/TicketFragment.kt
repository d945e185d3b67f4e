/*
 * Shows the details of one ticket in a dialog fragment backed by TicketDetailViewModel.
 * onCreateView inflates the binding, hands it to bind and observes statusLiveData for the view's
 * lifetime. onViewCreated then adjusts the logo, loading bar and content frame. Clicks either move
 * to the multicard through an EventBus event or request a refund offer for tickets valid in the
 * future. openMap launches MapZonesStopsActivity with the current zones filter.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import butterknife.OnClick

import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.DataBindingDialogFragment
import ch.mnc.zvv.oneapp.business.abos.DelegatingObserver
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.helpers.GoToMulticardFromTicketEvent
import ch.mnc.zvv.oneapp.models.ValidityState
import app.databinding.TicketDetailBinding2 as TicketDetailBinding
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.launch
import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable

class TicketFragment : DataBindingDialogFragment<TicketDetailBinding>() {

    /**
     * The factory takes the activity and this fragment. Because the value is lazy, creation waits
     * until first use, when requireActivity no longer throws.
     */
    val viewModel: TicketDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, TicketDetailViewModel.TicketDetailViewModelFactory(requireActivity(), this))[TicketDetailViewModel::class.java]
    }

    @OnClick
    fun onClick() {
        // A multicard token takes priority: the event is posted and the refund branch is skipped.
        if (viewModel.ticket.multicardTransactionAccessToken != null) {
            EventBus.getDefault().post(GoToMulticardFromTicketEvent(viewModel.ticket.multicardTransactionAccessToken))
            return
        }

        if (viewModel.ticket.validityState == ValidityState.ValidInFuture) {
            val ticket = viewModel.ticket
            // A ValidInFuture ticket must carry a leistungId; the non-null assertion throws if it
            // is missing.
            val leistungId = viewModel.ticket.leistungId!!
            // If the host is not a BaseActivity, the click does nothing.
            val baseActivity = activity as? BaseActivity
            if (baseActivity != null) {
                // The coroutine uses the view lifecycle scope, so it is cancelled when the view is
                // destroyed.
                val job = viewLifecycleOwner.lifecycleScope.launch {
                    baseActivity.requestRefundOffer(leistungId, this@TicketFragment, ticket)
                }
                baseActivity.trackJob(job, null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        val viewBinding = DataBindingUtil.inflate<TicketDetailBinding>(inflater, 2131559850, container, false)
        viewBinding.detail = viewModel

        bind(viewBinding)

        // Scoped to viewLifecycleOwner, so updates stop when the view is destroyed, even if the
        // fragment lives on.
        viewModel.statusLiveData.observe(viewLifecycleOwner,
            DelegatingObserver(CallbackDispatcher(this, 24), 12)
        )

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, these safe calls skip the setup without failing.
        binding?.logoImage?.let { image ->
            image.viewTreeObserver.addOnGlobalLayoutListener(TicketWidthLayoutListener(image, this))
        }
        binding?.loadingBar?.indeterminateDrawable = IndeterminateHorizontalProgressDrawable(requireActivity())

        // clip the frame's children to its rounded outline
        binding?.contentFrame?.clipToOutline = true
    }

    @OnClick
    fun openMap() {
        // When no zones filter has been loaded yet, the map is not opened.
        viewModel.zonesFilterLiveData.value?.let { value ->
            val context: Context = requireActivity()
            val pairs = arrayOf("zones display" to value)
            val intent = Intent(context, MapZonesStopsActivity::class.java)
            // bundleOf throws IllegalArgumentException if the value's type cannot be stored in a
            // Bundle.
            intent.putExtras(bundleOf(*pairs))
            context.startActivity(intent)
        }
    }

}
