/*
 * Hosts the XmlElement view model and keeps the base view model loading from onCreate until
 * onDestroy. Each of the four view-model live data streams gets its own ResultObserver, numbered 0
 * to 3 in the order they are observed. An intent posted by the view model is launched through
 * resultLauncher. A fresh launch with no configured reference also starts registration on the
 * runner of melrivelFlow.
 */
package app.ui.bridge

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.ui.bridge.ViewModelStoreGetter
import app.ui.bridge.FragmentOwnerGetter
import app.ui.bridge.TransactionViewModelFactory
import app.extras.IntentContract
import base.BaseActivity
import melrivel.MelrivelRegistrationCoroutine

class PaymentActivity : BaseActivity( )
{
   /**
    * The store comes from ViewModelStoreGetter and the factory from TransactionViewModelFactory;
    * both results are cast, so they must really be a ViewModelStore and a
    * ViewModelProvider.Factory.
    */
   private val viewModelDelegate = createViewModelLazy( XmlElement::class, { ViewModelStoreGetter( FragmentOwnerGetter( this ) )() as ViewModelStore }, factoryProducer = { TransactionViewModelFactory( this )() as ViewModelProvider.Factory } )

   /**
    * Registered as a field initializer because registerForActivityResult must be called before the
    * activity is started; results go to CallbackDispatcher with 0.
    */
   val resultLauncher : ActivityResultLauncher<Any?> = registerForActivityResult( IntentContract( 9 ), CallbackDispatcher( this, 0 ) )

   fun viewModel( ) = viewModelDelegate.value

   override fun onCreate( savedInstanceState : Bundle? )
   {
      super .onCreate( savedInstanceState )
      // Paired with setLoading(false) in onDestroy.
      baseViewModel( ) .setLoading( true )

      viewModel( ) .run {
         // Observing with the activity as owner stops delivery once it is destroyed.
         intentLiveData.observe( this@PaymentActivity, (ResultObserver( this@PaymentActivity, 0 )) )
         exceptionLiveData.observe( this@PaymentActivity, (ResultObserver( this@PaymentActivity, 1 )) )
         transactionLiveData.observe( this@PaymentActivity, (ResultObserver( this@PaymentActivity, 2 )) )
         completionLiveData.observe( this@PaymentActivity, (ResultObserver( this@PaymentActivity, 3 )) )
      }

      // A non-null bundle means the activity is being recreated, so registration is not started
      // again.
      if( savedInstanceState == null )
      {
        /* the registration starts on a fresh launch when no reference is configured yet */
         val paymentConfig = io.sentry.config.a_2.b
         if( paymentConfig?.reference == null )
         {
            val registration = viewModel( ) .melrivelFlow
            val runner = registration.runner
            runner.launchRequest( false ) { MelrivelRegistrationCoroutine( registration, null )( ) }
         }
      }
   }

   override
   fun onDestroy( )
   {
      super .onDestroy( )

      baseViewModel( ) .setLoading( false )
   }
}
