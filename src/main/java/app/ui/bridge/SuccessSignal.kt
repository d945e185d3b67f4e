/*
 * Posts null to the transaction live data, then Unit to completion, like CompletionSignal.
 */
package app.ui.bridge

import functions.ButtonAction

internal class SuccessSignal( private val vm : XmlElement ) : ButtonAction
{
   override
   fun invoke(  ) : Any
   {
      vm.transactionLiveData.postValue( null )
      return vm.completionLiveData.postValue( Unit )
   }

}
