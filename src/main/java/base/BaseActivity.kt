package base

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

/**
 * The base of the payment screens: a Fragment shown inside the payment sheet's activity. Its
 * screens share one activity-scoped [PaymentSheetViewModel] (state shown over the sheet, loading
 * and active flags, the transaction's outcome) and the [PaymentController] that turns payment
 * states and errors into that outcome. The subclasses name these parts in several ways.
 */
open class BaseActivity : Fragment() {

    val sharedViewModel: PaymentSheetViewModel by activityViewModels()

    val formViewModel: PaymentSheetViewModel get() = sharedViewModel

    val dialogHandler: PaymentSheetViewModel get() = sharedViewModel

    val controller: PaymentController get() = sharedViewModel.controller

    fun sharedViewModel(): PaymentSheetViewModel = sharedViewModel

    fun baseViewModel(): PaymentSheetViewModel = sharedViewModel

    fun hostViewModel(): PaymentSheetViewModel = sharedViewModel

    fun paymentController(): PaymentController = controller

    fun transactionHandler(): PaymentController = controller
}
