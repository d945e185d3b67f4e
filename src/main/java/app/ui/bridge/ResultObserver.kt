/*
 * Each kind reacts to one value type. Kind 0 launches an intent. Kind 1 reports a
 * TransactionException through the payment controller. Kind 2 forwards or cancels a transaction
 * state. Any other kind resets the base view model.
 */
package app.ui.bridge

import android.content.Intent
import androidx.lifecycle.Observer
import app.payment5.TransactionState
import ch.datatrans.payment.exception.TransactionException

/**
 * Observer installed in `onCreate`. The integer [kind] selects the reaction.
 */
internal class ResultObserver(
  private val activity: PaymentActivity,
  private val kind: Int
) : Observer<Any?>
{
   override
   fun onChanged( value : Any? )
   {
      when( kind )
      {
         0 -> {
            val intent = value as Intent
            try
            {
               // A failed launch, for example when no activity can handle the intent, goes to
               // handleError instead of crashing.
               activity.resultLauncher.launch( intent )
            }
            catch( e : Exception )
            {
               activity.viewModel() .handleError( e )
            }
         }
         1 -> {
            val exception = value as TransactionException
            val controller = activity.paymentController()
            activity.viewModel()
            // The !! throws if io.sentry.config.a_2.b is null.
            val config = io.sentry.config.a_2.b!!
            controller .reportError( config, exception )
         }
         2 -> {
            // A null state cancels the base view model; a non-null state is reposted to its
            // completion live data.
            val state = value as TransactionState?
            if( state != null )
            {
               activity.baseViewModel() .completionLiveData.postValue( state )
            }
            else
            {
               activity.baseViewModel() .cancel( )
            }
         }
         else -> activity.baseViewModel() .reset( )
      }
   }

}
