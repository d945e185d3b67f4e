/*
 * A bottom sheet that lists payment methods from an activity-scoped CommonViewModel. When a value
 * is emitted on the view model's liveData, PaymentMethodSelectionCallback delivers it under
 * REQUEST_PAYMENT_METHOD and closes the sheet. The constructor arguments are kept in properties;
 * when the system recreates the fragment through its no-argument constructor, their defaults
 * apply.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.DataBindingBottomSheetFragment
import ch.mnc.zvv.oneapp.helpers.PaymentUtils.startTransaction
import ch.mnc.zvv.oneapp.models.PaymentMethod
import app.databinding.LoadingContentBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ProductOptionsPaymentMethodsFragment(
    val preselectedMethod: PaymentMethod? = null,
    val forPurchase: Boolean = false
) : DataBindingBottomSheetFragment<LoadingContentBinding>() {

    /**
     * Because the activity owns the view model, it outlives the sheet and is shared; forPurchase
     * reaches it only when it is first created.
     */
    private val viewModel: CommonViewModel by viewModel(
        ownerProducer = { requireActivity() },
        parameters = { parametersOf(forPurchase) }
    )

    @OnClick
    fun addPaymentMethod() {
        lifecycleScope.launch {
            // onSuccess is empty, so the list is not reloaded here; fetchPaymentMethodList does
            // that.
            startTransaction(
                activity = requireActivity() as BaseActivity,
                halftaxPlus = false,
                onSuccess = {}
            )
        }
    }

    /** Loads the payment methods again, e.g. after one was added. */
    fun fetchPaymentMethodList() {
        lifecycleScope.launch { viewModel.loadPaymentMethodsJob(forPurchase) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<LoadingContentBinding>(inflater, R.layout.loading_content, container, false)
        // The preselected method, such as the Cembra placeholder, is added to the view model each
        // time the view is created.
        preselectedMethod?.let {
            viewModel.addPaymentMethod(it)
        }
        binding.state = viewModel
        bind(binding)

        // LiveData also delivers a value it already holds to a new observer, so such a value
        // selects a method and dismisses the sheet as soon as it opens.
        viewModel.liveData.observe(viewLifecycleOwner, PaymentMethodSelectionCallback(this))
        return binding.root
    }

    companion object {
        const val REQUEST_PAYMENT_METHOD = "REQUEST_PAYMENT_METHOD"
        const val BUNDLE_PAYMENT_METHOD = "BUNDLE_PAYMENT_METHOD"

        /**
         * A single PaymentMethodSelector is shared; it keeps no state of its own.
         */
        val selector = PaymentMethodSelector()
    }
}
