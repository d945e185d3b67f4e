// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: the exceptions the
// app builds, throws and catches.
package ch.datatrans.payment.exception

import ch.datatrans.payment.paymentmethods.PaymentMethodType

/** How a transaction ended when it did not succeed. */
open class TransactionException(
    message: String?,
    cause: Throwable? = null,
    val paymentMethodType: PaymentMethodType? = null,
    val transactionId: String? = null,
) : Exception(message, cause)

class TechnicalException(
    message: String?,
    cause: Throwable? = null,
    paymentMethodType: PaymentMethodType? = null,
    transactionId: String? = null,
) : TransactionException(message, cause, paymentMethodType, transactionId)

class AuthenticationException(
    cause: Throwable,
    paymentMethodType: PaymentMethodType,
    transactionId: String?,
    val detail: String? = null,
) : TransactionException(cause.message, cause, paymentMethodType, transactionId)

class AuthorizationException(
    cause: Throwable,
    paymentMethodType: PaymentMethodType?,
    transactionId: String?,
) : TransactionException(cause.message, cause, paymentMethodType, transactionId)

class AppNotInstalledException(val packageName: String, paymentMethodType: PaymentMethodType) :
    TransactionException("App $packageName is not installed", null, paymentMethodType)

class MELRIVELNotInstalledException(val title: String) :
    TransactionException("$title is not installed", null, PaymentMethodType.MELRIVEL)

class InitializationException(message: String?, cause: Throwable? = null) : TransactionException(message, cause)

class ModuleMissingException(message: String?) : TransactionException(message)

/** An error answer of the payment service: [info] holds its extra fields (acqErrorCode …). */
class BackendException(
    message: String?,
    val detail: String?,
    val code: Int,
    transactionId: String?,
    val info: Map<String, String>,
    val name: String? = null,
) : TransactionException(message, null, null, transactionId)

class PaymentMethodValidationException(message: String?) : Exception(message)

class GooglePayTransactionException(message: String?) : Exception(message)

class TransactionListenerOnSuccessException(cause: Throwable) : Exception(cause)
