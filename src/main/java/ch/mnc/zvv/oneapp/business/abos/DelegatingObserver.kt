/*
 * Adapts typed callbacks from several screens into one LiveData Observer, with an integer kind
 * telling onChanged which callback type to cast to and what argument to pass. It also implements
 * FunctionAdapter, so observers wrapping the same callback compare equal through their wrapped
 * delegate.
 */
package ch.mnc.zvv.oneapp.business.abos

import androidx.lifecycle.Observer
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneCallback
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.common.PaymentMethodSelectionCallback
import ch.mnc.zvv.oneapp.business.common.WalletCallback
import ch.mnc.zvv.oneapp.business.home.LastPurchasesLambda
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterCallback
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.business.profile.SettingsResultAction
import ch.mnc.zvv.oneapp.business.timetable.DispatchingFunction
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to the wrapped callback, chosen by kind
class DelegatingObserver(
    private val delegate: Function1<*, *>,
    private val kind: Int
) : Observer<Any?>, FunctionAdapter {

    /**
     * A kind that does not match the delegate's real class fails with ClassCastException; kinds 2
     * and 4 also cast the value itself, to String and PaymentMethod.
     */
    override fun onChanged(o: Any?) {
        when(kind){
            0 -> (delegate as AboRefundLastValidityCallback).invoke(o)
            // Kinds 1, 3 and 9 accept any function of one argument.
            1 -> (delegate as (Any?) -> Any?).invoke(o)
            2 -> (delegate as RegisterPhoneCallback).invoke(o as String)
            3 -> (delegate as (Any?) -> Any?).invoke(o)
            4 -> (delegate as PaymentMethodSelectionCallback).invoke(o as PaymentMethod)
            5 -> (delegate as WalletCallback).invoke(o)
            6 -> (delegate as LastPurchasesLambda).invoke(o)
            7 -> (delegate as InteractionCenterCallback).invoke(o)
            8 -> (delegate as CallbackDispatcher).invoke(o)
            9 -> (delegate as (Any?) -> Any?).invoke(o)
            10 -> (delegate as CallbackDispatcher).invoke(o)
            11 -> (delegate as SettingsResultAction).invoke(o)
            12 -> (delegate as CallbackDispatcher).invoke(o)
            13 -> (delegate as DispatchingFunction).invoke(o)
            else -> (delegate as DispatchingFunction).invoke(o)
        }
    }

    override fun getFunctionDelegate(): Function<*> = delegate

    override fun hashCode(): Int = delegate.hashCode()

    /**
     * Equality ignores kind: any Observer that is also a FunctionAdapter over an equal delegate
     * matches, so hashCode follows the delegate as well.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                delegate == other.functionDelegate
    }
}
