/*
 * Button action that clears the transaction live data and posts an exception for the activity to
 * report.
 */
package app.ui.bridge

import functions.ButtonAction
import ch.datatrans.payment.exception.AuthenticationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TechnicalException
import ch.datatrans.payment.exception.TransactionException
import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class PostAuthenticationError(
   private val vm : XmlElement, private val throwable : Exception
) : ButtonAction
{
   override
   fun invoke(  ) : Any
   {
      vm.transactionLiveData.postValue( null )
      val transactionException = throwable
      val txId = if( transactionException is BackendException ) transactionException.transactionId else null
      // Computed before the type check below, so a missing io.sentry.config.a_2.b makes the !!
      // throw even for a TechnicalException when there is no BackendException id.
      val cause = txId
                  ?: io.sentry.config.a_2.b!!.reference

      // A TechnicalException is posted unchanged; any other exception is wrapped as an
      // AuthenticationException tagged SWISH with the id above.
      val postValue : TransactionException =
         if( throwable is TechnicalException ) throwable
         else AuthenticationException( throwable, PaymentMethodType.SWISH, cause )

      vm.exceptionLiveData.postValue( postValue )
      return Unit
   }

}
