/*
 * Provides a bottom sheet of actions for one Multicard: hide it, request a refund, or view an
 * already submitted refund. onCreate pulls the card from the fragment arguments. onCreateView
 * binds it to the layout, and ButterKnife wires the click handlers. Each handler dismisses the
 * sheet first and then acts through the host activity and its lifecycleScope.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.databinding.MulticardRefundBinding
import butterknife.ButterKnife
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.common.BaseBottomSheetFragment
import ch.mnc.zvv.oneapp.business.common.showRefundOffer
import ch.mnc.zvv.oneapp.business.home.getMulticardExtra
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Multicard
import kotlinx.coroutines.launch

class MulticardSubmenuFragment : BaseBottomSheetFragment<MulticardRefundBinding>() {

    lateinit var multicard: Multicard

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 33 and above the card is read through getMulticardExtra. Below that it is read
        // from the "multicard" argument.
        val multicard: Parcelable? = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getMulticardExtra() as Parcelable?
            } else {
                it.getParcelable<Parcelable>("multicard")
            }
        }

        // Assigns the field, not the local of the same name. It throws if the arguments hold no
        // Multicard.
        this.multicard = multicard!! as Multicard
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = MulticardRefundBinding.inflate(inflater, container, false)

        binding.multicard = multicard

        // The unbinder is kept so the base class can release the ButterKnife bindings.
        unbinder = ButterKnife.bind(this, binding.root)

        return binding.root
    }

    @OnClick
    fun onMulticardDelete() {
        dismiss()
        // The hide work runs on the activity's scope, not the fragment's, so dismiss does not
        // cancel it.
        requireActivity().lifecycleScope.launch { MulticardHider(this@MulticardSubmenuFragment).hide() }
    }

    @OnClick
    fun onMulticardRefund() {
        dismiss()
        // If an earlier refund failed, that amount goes straight to the refund request form.
        // Otherwise the refund offer for the card's leistungId is shown.
        if (multicard.failedRefundAmount != null) {
            MulticardRefundRequestActivity.startRefundRequest(
                requireContext(),
                multicard,
                multicard.failedRefundAmount!!
            )
            return
        }

        // Reaching here requires a leistungId; a card with neither leistungId nor
        // failedRefundAmount throws.
        val leistungId = multicard.leistungId!!
        val activity = requireActivity() as BaseActivity
        // The offer coroutine is registered with the activity, which takes over tracking of the
        // job.
        activity.registerJob(
            activity.lifecycleScope.launch {
                showRefundOffer(leistungId, activity, multicard, this@MulticardSubmenuFragment)
            },
            null
        )
    }

    @OnClick
    fun showRefundRequest() {
        dismiss()
        // Only a card with manualRefundDate leads anywhere. For any other card the tap only closes
        // the sheet.
        multicard.manualRefundDate?.let { submit ->
            // Opens the confirmation of an already submitted refund request
            MulticardRefundRequestSuccessActivity.start(
                requireContext(),
                DateUtils2.parseDate(submit) ?: 0L,
                multicard.failedRefundAmount ?: 0
            )
        }
    }
}
