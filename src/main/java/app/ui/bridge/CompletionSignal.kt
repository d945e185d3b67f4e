/*
 * Button action that posts null to the transaction live data, then Unit to completion.
 */
package app.ui.bridge

import functions.ButtonAction

internal class CompletionSignal( private val vm : XmlElement ) : ButtonAction
{
   override
   fun invoke(  ) : Any
   {
      vm.transactionLiveData.postValue( null )
      return vm.completionLiveData.postValue( Unit )
   }

}
