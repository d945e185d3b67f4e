/*
 * Builds the view model chosen by kind from one PaymentState and the SavedStateHandle supplied by
 * AbstractSavedStateViewModelFactory. Kind 0 gives XmlElement, kind 1 gives the session
 * PaymentViewModel, and any other kind gives the mobilepay one.
 */
package app.ui.bridge

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.payment3.PaymentState
import app.payment.PaymentViewModel as SessionViewModel
import app.mobilepay.PaymentViewModel
import base.BaseActivity

/**
 * Saved-state aware `ViewModelProvider.Factory` bound to the owner's
 * `savedStateRegistry`; [kind] selects which view model is created.
 */
class ViewModelFactory(
   owner : BaseActivity,
   private val config : PaymentState,
   private val kind : Int
) : AbstractSavedStateViewModelFactory( owner, null )
{
   override
   fun <T : ViewModel> create(
      key : String, modelClass : java.lang.Class<T>, handle : SavedStateHandle
   ) : T
   {
      return when( kind )
      {
         0 -> {
            // check throws IllegalStateException when the requested class cannot take this kind's
            // instance, so the unchecked cast to T cannot fail later.
            check( modelClass.isAssignableFrom( XmlElement::class.java ) )
            // Only this branch also passes the Swish options from config.options.
            XmlElement( config, config.options.swishOptions, handle ) as T
         }
         1 -> {
            check( modelClass.isAssignableFrom( SessionViewModel::class.java ) )
            SessionViewModel( config, handle ) as T
         }
         else -> {
            // Every kind other than 0 or 1 lands here.
            check( modelClass.isAssignableFrom( PaymentViewModel::class.java ) )
            PaymentViewModel( config, handle ) as T
         }
      }
   }
}
