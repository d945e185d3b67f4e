/*
 * A fragment that builds a BIN ranges repository, loads it in the background and connects two view
 * models, scoped to the activity, to this screen. Observers for all seven LiveData sources are
 * registered before any value is posted. On first creation it then seeds either the CVV-only card
 * state or the first card step through those view models. The repository's static cache is reset
 * when the fragment is destroyed.
 */
package app.payment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binranges.BinRangesDataSource
import app.binranges.BinRangesRepository
import app.creditcard.CvvFragment
import app.state.AppState
import app.compose.utils.FileChooserCallback
import ch.datatrans.payment.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hosts the card entry flow. For an already tokenized card only the CVV screen is shown,
 * otherwise the current step is driven by [PaymentViewModel.retryEvent].
 */
class CardFlowFragment : Fragment() {

    /**
     * Both view models are scoped to the activity, so sibling fragments of the same activity read
     * and write the same state.
     */
    private val cardViewModel by viewModels<CardFormViewModel>(ownerProducer = { requireActivity() })
    private val flowViewModel by viewModels<PaymentViewModel>(ownerProducer = { requireActivity() })

    internal lateinit var binRangesRepository: BinRangesRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is built in onCreate because requireContext needs the fragment to be attached.
        binRangesRepository = BinRangesRepository(BinRangesDataSource(requireContext()), FileChooserCallback(requireContext()))
        // loadData runs on the IO dispatcher, off the main thread, and is cancelled with
        // lifecycleScope when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { binRangesRepository.loadData() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dtpl_flow_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (flowViewModel.hasCvvOnlyCard()) {
            // After recreation the child fragment manager restores the CVV fragment itself, so
            // adding it again would duplicate it.
            if (savedInstanceState == null) {
                val fragmentManager = childFragmentManager
                val cvvFragment = CvvFragment()
                val isFirstScreen = fragmentManager.fragments.isEmpty()
                val transaction = fragmentManager.beginTransaction()
                // Only screens after the first one slide in and can be navigated back from.
                if (!isFirstScreen) {
                    transaction.setCustomAnimations(
                        R.anim.dtpl_slide_left_in, R.anim.dtpl_slide_left_out,
                        R.anim.dtpl_slide_right_in, R.anim.dtpl_slide_right_out
                    )
                    transaction.addToBackStack(null)
                }
                transaction.replace(R.id.container, cvvFragment, null)
                transaction.commit()
            }
        } else {
            // Each observer gets this fragment plus a distinct index from 0 to 6 for the source it
            // is attached to.
            flowViewModel.retryEvent.observe(viewLifecycleOwner, CardFlowObserver(this, 0))
        }
        flowViewModel.cardDetails.observe(viewLifecycleOwner, CardFlowObserver(this, 1))
        flowViewModel.cvvLoading.observe(viewLifecycleOwner, CardFlowObserver(this, 2))

        cardViewModel.cardNumberState.observe(viewLifecycleOwner, CardFlowObserver(this, 3))
        cardViewModel.cvvState.observe(viewLifecycleOwner, CardFlowObserver(this, 4))
        cardViewModel.expiryState.observe(viewLifecycleOwner, CardFlowObserver(this, 5))
        cardViewModel.submitState.observe(viewLifecycleOwner, CardFlowObserver(this, 6))

        if (savedInstanceState == null) {
            if (flowViewModel.hasCvvOnlyCard()) {
                val card = flowViewModel.tokenization!!.cvvOnlyCard!!
                // postValue delivers on the main thread later, and the observers registered above
                // then receive it.
                flowViewModel.cvvOnlyCard.postValue(card)
                val cvvLength = card.type.cvvLength
                AppState.config.cvvLength = cvvLength
                flowViewModel.cvvLength.postValue(cvvLength)
                // For example, a CVV length of 3 marks the CVV as required, and 0 marks it as not
                // required.
                flowViewModel.cvvRequired.postValue(cvvLength > 0)
                // The month part and the year part are joined with no separator.
                AppState.card.expiryDate = card.expiryDate.formattedMonth + card.expiryDate.formattedYear
            } else {
                flowViewModel.retryEvent.postValue(PaymentOption.CARD_NUMBER)
            }
        }
    }

    /**
     * The cache is shared static state, so it would otherwise outlive this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Clear the repository's shared static state.
        BinRangesRepository.cache = null
    }

}
