/*
 * Shows payment methods in a RecyclerView built from PaymentMethodListViewModel items and observes
 * that view model's notifier. Three view models work together. PaymentController2 comes through
 * ActivityViewModelStore and ActivityViewModelFactory and takes cancel events. The list view model
 * is made by MelrivelViewModelFactory from a copy of the registry's transaction model.
 * PaymentSheetViewModel gets the loading state and header message on each resume. Subclasses can
 * override createAdapter, hasPaymentMethods, titleResId and isSavedMethodSelection to offer a
 * different list.
 */
package app.paymentselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment2.DispatchingObserver
import app.payment5.PaymentController2
import base.PaymentSheetViewModel
import app.viewmodels.MelrivelViewModelFactory
import ch.datatrans.payment.R
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import com.ralderel.sdk.core.internal.utils.s_2
import androidx.core.content.ContextCompat

open class PaymentMethodSelectionFragment : Fragment() {

    /**
     * Set in onCreateView, so reading it earlier throws.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PaymentMethodAdapter

    val paymentStepViewModel: PaymentController2 by createViewModelLazy(
        PaymentController2::class,
        ActivityViewModelStore(this),
        factoryProducer = ActivityViewModelFactory(this)
    )
    /**
     * The bare reference forces PaymentController2 to be created before the list view model's
     * factory runs.
     */
    internal val methodSelectionViewModel: PaymentMethodListViewModel by viewModels(FragmentOwnerProvider(this)) {
        paymentStepViewModel
        MelrivelViewModelFactory(TransactionRegistry.transactionModel.copy(), 2)
    }
    private val resultViewModel: PaymentSheetViewModel by createViewModelLazy(
        PaymentSheetViewModel::class,
        FragmentViewModelStore(this),
        factoryProducer = FragmentViewModelFactory(this)
    )
    val lazyDelegate = s_2.E(HasHiddenItemsCheck(this))
    open val titleResId = R.string.datatrans_sdk_new_method_selection_title

    /** Whether this list offers the saved methods rather than new ones. */
    open val isSavedMethodSelection = false

    /**
     * By default the adapter lists the allowed methods with the flag false and no footer, so the
     * row count equals the item count.
     */
    open fun createAdapter(): PaymentMethodAdapter {
        val viewModel = methodSelectionViewModel
        val items =
            viewModel.buildPaymentMethodItems(viewModel.state.allowedMethods, false)
        return PaymentMethodAdapter(items)
    }

    /**
     * True when the state says saved methods should not be shown, and onResume uses this to choose
     * between the price text and the title.
     */
    open fun hasPaymentMethods(): Boolean {
        return !methodSelectionViewModel.state.shouldShowSavedMethods()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel: PaymentMethodListViewModel = methodSelectionViewModel
        val observer = DispatchingObserver(this, 3)
        viewModel.notifier.observe(this, observer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Needed so onCreateOptionsMenu is called and the cancel item appears.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.dtpl_payment_method_selection_fragment, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val recyclerView =
            inflater.inflate(
                R.layout.dtpl_payment_method_selection_list,
                viewGroup,
                false
            ) as RecyclerView
        this.recyclerView = recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // The !! makes a missing divider drawable throw here rather than during drawing.
        val drawable = ContextCompat.getDrawable(recyclerView.context, R.drawable.dtpl_divider)
        recyclerView.addItemDecoration(DividerDecoration(drawable!!))
        // Built after the layout manager is set and before it is attached, so subclasses can
        // supply their own list contents here.
        adapter = createAdapter()
        recyclerView.adapter = adapter

        // Touches the lazy property so PaymentController2 exists from this point on.
        paymentStepViewModel
        val googlePayConfig: GooglePayConfig? =
            TransactionRegistry.transactionModel.paymentConfig.googlePayConfig
        // The layout listener is added only when a Google Pay config asks for the large button, so
        // with no config nothing is registered.
        if (googlePayConfig != null && googlePayConfig.showLargeButton) {
            val viewTreeObserver = recyclerView.viewTreeObserver
            val callback = LayoutCallback(this, 0)
            viewTreeObserver.addOnGlobalLayoutListener(callback)
        }

        return recyclerView
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.cancel) {
            // Posts null to the shared cancel event and consumes the click, while other items go
            // to the default handling.
            paymentStepViewModel.cancelEvent.setValue(null)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        val resultVm = resultViewModel
        // With methods it stops loading and shows the price description, or an empty string when
        // details are missing. Otherwise loading stays on until a payment result exists, and the
        // title is shown.
        if (hasPaymentMethods()) {
            resultVm.setLoading(false)
            val description = methodSelectionViewModel.state.paymentDetails?.localizedPriceDescription.orEmpty()
            resultVm.showMessage(description, null)
        } else {
            resultVm.setLoading(methodSelectionViewModel.state.paymentResult == null)
            val title = getString(titleResId)
            resultVm.showMessage(title)
        }
        // Resets the shared SessionGuard flag each time this screen resumes.
        SessionGuard.claimed.set(false)
    }
}
