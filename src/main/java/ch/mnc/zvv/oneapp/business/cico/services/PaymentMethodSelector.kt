/*
 * Tracks which saved payment method the check-in uses by storing its alias in a preference. The
 * alias is matched against the full list that the repository loads anew on each call. When nothing
 * matches, lookups fall back to the first valid method, and changes to the stored alias go through
 * SavedPaymentCoroutine on the main context. selectedPaymentMethod is only updated by
 * selectZalririxPaymentMethod. Construction also starts an asynchronous check of the payment
 * method in the app scope.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaymentMethodSelector(
    val paymentRepository: PaymentMethodRepository,
    val dispatchers: SwissPassSession
) : CicoCallback {
    var zalririxSubject: String? by PreferenceDelegate("zalririx subject", null)
    var zalririxPaymentMethodAlias: String? by PreferenceDelegate("zalririx payment method alias", null)
    val selectedPaymentMethod = MutableStateFlow<PaymentMethod?>(null)

    /**
     * The launch is asynchronous, so the check may run after the constructor returns. The
     * properties above are declared earlier and so are already initialised when it runs.
     */
    init {
        CoroutineHelpers.appScope.launch {
            checkPaymentMethod(this@PaymentMethodSelector)
        }
    }

    override suspend fun selectZalririxPaymentMethod() {
        // The refresh finishes before the list is loaded, so the list loaded next comes after that
        // refresh.
        paymentRepository.refreshHtaPlusBalanceIfStale()
        val allMethods = paymentRepository.loadAllPaymentMethods()
        val selected = findPaymentMethodByAlias(allMethods)
        // Set to null when the stored alias matches no loaded method.
        selectedPaymentMethod.value = selected
    }

    override suspend fun getDefaultPaymentMethod(): PaymentMethod? {
        val allMethods = paymentRepository.loadAllPaymentMethods()
        val byAlias = findPaymentMethodByAlias(allMethods)
        // For example, with stored alias B and the list [A invalid, C valid], no alias matches, so
        // the result is C. It is null only when nothing matches and no method is valid.
        return byAlias ?: allMethods.firstOrNull { it.isValid() }
    }

    override suspend fun findZalririxPaymentMethod(): PaymentMethod? {
        val allMethods = paymentRepository.loadAllPaymentMethods()
        return findPaymentMethodByAlias(allMethods)
    }

    fun findPaymentMethodByAlias(allMethods: List<PaymentMethod>): PaymentMethod? {
        // The match compares alias values directly. With no stored alias, this returns the first
        // method whose alias is itself null, if there is one.
        return allMethods.find { it.aliasPaymentMethod.alias == zalririxPaymentMethodAlias }
    }

    override suspend fun isSameAliasAs(currentPaymentMethod: PaymentMethod): Boolean {
        val zalririxMethod = findZalririxPaymentMethod()
        val zalririxAlias = zalririxMethod?.aliasPaymentMethod?.alias
        // If no stored-alias method is found, zalririxAlias is null and this is true only when the
        // current alias is null too.
        return zalririxAlias == currentPaymentMethod.aliasPaymentMethod.alias
    }

    override suspend fun selectDefaultPaymentMethod() {
        // Only CicoException is caught here; any other exception reaches the caller.
        try {
            val defaultMethod = getDefaultPaymentMethod()
            // Persists null when there is no default method.
            persistPaymentMethodAlias(defaultMethod?.aliasPaymentMethod)
        } catch (e: CicoException) {
            // failures leave the stored alias unchanged
        }
    }

    override suspend fun persistPaymentMethodAlias(paymentMethod: SavedPaymentMethod?) {
        // Suspends until the save has run on the main context.
        withContext(CoroutineHelpers.getMainContext()) {
            SavedPaymentCoroutine(this@PaymentMethodSelector, paymentMethod).run()
        }
    }

    /** When the check-in pays with [paymentMethod], the next valid method (or none) takes its place. */
    override suspend fun removePaymentMethod(paymentMethod: SavedPaymentMethod) {
        // Removing any method other than the one currently stored changes nothing.
        if (paymentMethod.alias == zalririxPaymentMethodAlias) {
            // The removed alias is excluded in case the repository still lists it. If no other
            // valid method exists, null is persisted.
            val next = paymentRepository.loadAllPaymentMethods()
                .firstOrNull { it.isValid() && it.aliasPaymentMethod.alias != paymentMethod.alias }
            persistPaymentMethodAlias(next?.aliasPaymentMethod)
        }
    }

    override suspend fun isOfPaymentMethodType(method: PaymentMethodType): Boolean {
        val zalririxMethod = findZalririxPaymentMethod()
        val zalririxType = zalririxMethod?.aliasPaymentMethod?.type
        // Always false when no stored method is found, since the type compared against is
        // non-null.
        return zalririxType == method
    }
}
