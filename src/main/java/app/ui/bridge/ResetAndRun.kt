/*
 * Button action that clears the transaction live data before invoking the wrapped retry action; it
 * returns Unit.
 */
package app.ui.bridge

import functions.ButtonAction
import requestdispatch.SendRequestRetryAction

internal class ResetAndRun(
   private val viewModel: XmlElement, private val run : SendRequestRetryAction
) : ButtonAction
{
   override
   fun invoke(  ) : Any
   {
      viewModel.transactionLiveData.postValue( null )
      run .invoke( )
      return Unit
   }

}
