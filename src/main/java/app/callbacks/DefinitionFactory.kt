/*
 * Maps a fixed integer id, set at construction, to one of several two-argument behaviours:
 * comparing two SDK objects, opening SDK preferences, building view models and services from a
 * Koin Scope and ParametersHolder, or taking one step of a fold over a coroutine context. The Koin
 * branches cast the first argument to Scope and the second to ParametersHolder. They then read
 * positional parameters by index, and some resolve further dependencies from the scope. The fold
 * branches treat the first argument as the running accumulator and the second as the current
 * context element, and return the new accumulator. Because id is fixed, each instance always takes
 * the same branch.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.content.Context
import ch.mnc.zvv.oneapp.business.SupportService
import ch.mnc.zvv.oneapp.business.abos.AboDetailViewModel
import ch.mnc.zvv.oneapp.business.abos.AboListViewModel
import ch.mnc.zvv.oneapp.business.abos.AboOffersViewModel
import ch.mnc.zvv.oneapp.business.abos.AboOrderViewModel
import ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel
import ch.mnc.zvv.oneapp.business.abos.AboViewModel
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex
import ch.mnc.zvv.oneapp.business.abos.ExchangeAboViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalfTaxPlusSignViewModel
import ch.mnc.zvv.oneapp.business.cico.services.BeOutServiceHandler
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.business.cico.services.CicoServiceHolder
import ch.mnc.zvv.oneapp.business.cico.services.CicoServiceQuery
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.business.cico.services.CommunityLoader
import ch.mnc.zvv.oneapp.business.cico.services.AuthStateListener
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoManager
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCompanionSync
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxManager
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxSdkFacade
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxStateHolder
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector
import ch.mnc.zvv.oneapp.business.cico.services.UnsupportedZalririxApi
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepository
import com.zalririx.sdk.api.ZalririxSdk
import com.zalririx.sdk.internal.JourneyStateEquivalence
import com.zalririx.sdk.internal.l0_2
import com.zalririx.sdk.internal.SdkPreferences
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidApplication
import kotlin.coroutines.CoroutineContext

/**
 * Two-argument callback whose behaviour is selected by [id]: Koin definition lambdas,
 * coroutine context fold operations and Zalririx SDK callbacks.
 */
class DefinitionFactory(@JvmField val id: Int) : (Any?, Any?) -> Any? {

    /**
     * Every branch casts its arguments with a plain as, so a wrong type or a null fails at once,
     * even in branches that never use the cast value afterwards.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (id) {
            // The result is whatever sameKind returns for the two arguments, both of which must be
            // non-null l0_2 values.
            0 -> JourneyStateEquivalence.sameKind(first as l0_2, second as l0_2)
            // The String must come first and the Context second; swapping them fails the cast.
            1 -> SdkPreferences.open(first as String, second as Context)
            2 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Neither the scope nor the parameters are consulted; a fresh view model is built
                // on each call.
                HalftaxPlusShopViewModel()
            }
            3 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // elementAt reads the parameter at index 0, so the caller must pass the balance
                // info first; asking for an index beyond the supplied parameters raises a Koin
                // error.
                val info = params.elementAt<HtaPlusBalanceInfo>(0, HtaPlusBalanceInfo::class)
                HalftaxPlusActivationViewModel(info)
            }
            4 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Ids 4, 5 and 6 all take a single HtaPlusContractOffer at index 0 and differ only
                // in which view model they build.
                val offer = params.elementAt<HtaPlusContractOffer>(0, HtaPlusContractOffer::class)
                HalfTaxPlusSignViewModel(offer)
            }
            5 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                val offer = params.elementAt<HtaPlusContractOffer>(0, HtaPlusContractOffer::class)
                HalftaxPlusPaymentViewModel(offer)
            }
            6 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                val offer = params.elementAt<HtaPlusContractOffer>(0, HtaPlusContractOffer::class)
                HalftaxPlusPurchaseViewModel(offer)
            }
            7 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // The order must be at index 0 and the traveller at index 1, matching the order of
                // the caller's parameter list.
                val order = params.elementAt<NovaOrder>(0, NovaOrder::class)
                val traveller = params.elementAt<Traveller>(1, Traveller::class)
                // androidApplication() looks up the Application registered with Koin, so this
                // branch needs Koin to have been started with an Android context.
                AboOrderViewModel(scope.androidApplication(), order, traveller)
            }
            8 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                AboListViewModel(scope.androidApplication())
            }
            9 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Both lists are read with List::class only, so their element type is taken on
                // trust; a call such as parametersOf(offers, order, otherOffers) fills indexes 0,
                // 1 and 2 in that order.
                val list = params.elementAt<MutableList<NovaOffer>>(0, List::class)
                val order = params.elementAt<NovaOrder>(1, NovaOrder::class)
                val otherList = params.elementAt<MutableList<NovaOffer>>(2, List::class)
                AboOffersViewModel(scope.androidApplication(), list, order, otherList)
            }
            10 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                val abo = params.elementAt<ProductRefund.Abo>(0, ProductRefund.Abo::class)
                val offer = params.elementAt<NovaSavOffer>(1, NovaSavOffer::class)
                // The three refund inputs sit at fixed indexes 0, 1 and 2.
                val text = params.elementAt<String>(2, String::class)
                AboRefundViewModel(scope.androidApplication(), abo, offer, text)
            }
            11 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                val abo = params.elementAt<ProductRefund.Abo>(0, ProductRefund.Abo::class)
                val offer = params.elementAt<NovaSavOffer>(1, NovaSavOffer::class)
                val text = params.elementAt<String>(2, String::class)
                // Exchange reads the same three inputs as refund at the same indexes, plus the
                // traveller at index 3, so one refund parameter list extended by a traveller
                // serves both.
                val traveller = params.elementAt<Traveller>(3, Traveller::class)
                ExchangeAboViewModel(scope.androidApplication(), abo, offer, text, traveller)
            }
            12 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                val flex = params.elementAt<BonusPassFlex>(0, BonusPassFlex::class)
                AboDetailViewModel(scope.androidApplication(), flex)
            }
            13 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                val traveller = params.elementAt<Traveller>(0, Traveller::class)
                AboViewModel(traveller)
            }
            14 -> {
                // Counts thread context elements while folding a coroutine context
                var result = first
                // Elements that are not ThreadContextElement leave the accumulator unchanged. With
                // a starting value of 0, a single matching element returns the element itself. A
                // second match then finds a non-Int accumulator, counts it as 1 and returns 2, and
                // a third match returns 3.
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // A non-Int accumulator, such as the element stored by the first match, is
                    // treated as a count of 1.
                    val count = (first as? Int) ?: 1
                    result = if (count == 0) element else count + 1
                }
                result
            }
            15 -> {
                // Keeps the first thread context element found while folding
                var found = first as ThreadContextElement<*>?
                val element = second as CoroutineContext.Element
                // Once a match is stored the accumulator is never replaced, so the first
                // ThreadContextElement in fold order wins and later ones are ignored.
                if (found == null) {
                    found = element as? ThreadContextElement<*>
                }
                found
            }
            16 -> {
                // Records each thread context element together with its updated state
                val state = first as ThreadState
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // updateThreadContext runs as the fold reaches each element, so thread-local
                    // state changes during the fold. Each element is appended with the value that
                    // call returned, in fold order.
                    state.append(element, element.updateThreadContext(state.context))
                }
                state
            }
            17 -> {
                // Ids 17 to 21 ignore both the scope and the parameters and construct a new
                // instance with no arguments on every call.
                val scope = first as Scope
                val params = second as ParametersHolder
                CicoService()
            }
            18 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                CicoServiceQuery()
            }
            19 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                BeOutServiceHandler()
            }
            20 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                CicoSessionState()
            }
            21 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                ZalririxStateHolder()
            }
            22 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Both dependencies are resolved from the same scope, so PaymentMethodRepository
                // and SwissPassSession must be defined there or scope.get throws.
                PaymentMethodSelector(
                    scope.get<PaymentMethodRepository>(),
                    scope.get<SwissPassSession>()
                )
            }
            23 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Building a listener here lets id 25 resolve it from the scope for both the
                // facade and the stub.
                AuthStateListener()
            }
            24 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Ids 24, 26, 27 and 28 follow the same no-argument pattern, with nothing taken
                // from the scope.
                ZalririxManager()
            }
            25 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Falls back to a stub when the Zalririx SDK is not available
                try {
                    // Any Exception from resolving ZalririxSdk or AuthStateListener, or from the
                    // constructor, selects the stub, while Errors still propagate. The stub
                    // resolves AuthStateListener again, so a failure in that lookup is not
                    // absorbed.
                    ZalririxSdkFacade(scope.get<ZalririxSdk>(), scope.get<AuthStateListener>())
                } catch (e: Exception) {
                    UnsupportedZalririxApi(scope.get<AuthStateListener>())
                }
            }
            26 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                ZalririxCompanionSync()
            }
            27 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                CommunityLoader()
            }
            28 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                ZalririxCicoManager()
            }
            30 -> {
                val scope = first as Scope
                val params = second as ParametersHolder
                // Id 30 comes after the gap at 29 and also ignores its inputs.
                SupportService()
            }
            else -> {
                // Every other id (29, negatives included) lands here.
                val scope = first as Scope
                val params = second as ParametersHolder
                // Since else accepts any id, a mistyped id still returns a CicoServiceHolder
                // instead of failing, provided the arguments cast to Scope and ParametersHolder.
                CicoServiceHolder()
            }
        }
    }
}
