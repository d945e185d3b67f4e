/*
 * Registers bean definitions for the app's view models and check-in/check-out services into a
 * dependency-injection module, one group for each dispatcher kind. A caller creates a
 * KoinModuleDispatcher with a kind and later invokes it with a ModuleBuilder. invoke casts that
 * builder, then registers each class with the root qualifier, a numbered creator object and a
 * definition kind. The creators come from four families: DefinitionFactory, FactoryCreator,
 * ViewModelCreator and ScreenFactory. Kind 18 registers singletons and every other branch
 * registers factories. Every factory branch except kind 20 hands one definition, with the module,
 * to ComposeNodeHelper.registerFactory instead of wrapping it.
 */
package app.callbacks

import creators.FactoryCreator
import module.ModuleBuilder
import module.register
import registry.QualifierRegistry
import app.di2.ViewModelCreator
import app.viewmodel.ScreenFactory
import definition.BeanDefinition
import definition.BeanDefinitionKind
import instance.FactoryWrapper
import instance.SingletonWrapper
import functions.Callback
import org.koin.core.annotation.KoinInternalApi
import unnamed.ComposeNodeHelper
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.business.cico.services.CicoService
import ch.mnc.zvv.oneapp.business.cico.services.CicoServiceHolder
import ch.mnc.zvv.oneapp.business.cico.services.CicoServiceQuery
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.business.cico.services.CommunityLoader
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCompanionSync
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxStateHolder
import ch.mnc.zvv.oneapp.business.home.HomeViewModel2
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.HomeViewModel as MainHomeViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel2
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel2
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel3
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel4
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel5
import ch.mnc.zvv.oneapp.business.profile.ProfileViewModel6
import app.callbacks.DefinitionFactory
import ch.mnc.zvv.oneapp.business.abos.ExchangeAboViewModel
import ch.mnc.zvv.oneapp.business.abos.AboViewModel
import ch.mnc.zvv.oneapp.business.abos.AboOffersViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalfTaxPlusSignViewModel
import ch.mnc.zvv.oneapp.business.abos.AboOrderViewModel
import ch.mnc.zvv.oneapp.business.abos.AboRefundViewModel
import ch.mnc.zvv.oneapp.business.abos.AboListViewModel
import ch.mnc.zvv.oneapp.business.abos.AboDetailViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoBaseViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoManager
import ch.mnc.zvv.oneapp.business.cico.services.AuthStateListener
import ch.mnc.zvv.oneapp.business.cico.services.BeOutServiceHandler
import ch.mnc.zvv.oneapp.business.SupportService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxManager
import ch.mnc.zvv.oneapp.business.cico.services.CicoFacade
import ch.mnc.zvv.oneapp.business.cico.CicoPhoneVerificationViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoCountdownViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyViewModel3
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector
import ch.mnc.zvv.oneapp.business.common.NearbyStopsViewModel
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel
import ch.mnc.zvv.oneapp.business.home.LastPurchasesViewModel
import ch.mnc.zvv.oneapp.business.common.CommonViewModel
import ch.mnc.zvv.oneapp.business.common.RefundViewModel
import ch.mnc.zvv.oneapp.business.common.StopNamesViewModel
import ch.mnc.zvv.oneapp.business.common.LocationViewModel
import ch.mnc.zvv.oneapp.business.common.WebViewModel
import ch.mnc.zvv.oneapp.business.common.RelationOfferGroupsViewModel
import ch.mnc.zvv.oneapp.business.home.TripDetailViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.MainScreenViewModel
import ch.mnc.zvv.oneapp.business.home.HomeMotdViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardStatusViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackViewModel
import ch.mnc.zvv.oneapp.business.profile.ResettingProfileViewModel
import ch.mnc.zvv.oneapp.business.profile.KukoViewModel
import ch.mnc.zvv.oneapp.business.profile.TravelReceiptViewModel
import ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileInfoViewModel
import ch.mnc.zvv.oneapp.business.profile.TravellerViewModel
import ch.mnc.zvv.oneapp.business.profile.EditTravellerViewModel
import ch.mnc.zvv.oneapp.business.profile.EditSwissPassTravellerViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeViewModel as ViewsHomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.HomeScreen
import ch.mnc.zvv.oneapp.business.home.views.main.IncidentsViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.PromotionsViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableEventsViewModel
import ch.mnc.zvv.oneapp.business.home.HomeViewModel as RootHomeViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardListViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardRefundRequestViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsViewModel
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterViewModel
import ch.mnc.zvv.oneapp.business.onboarding.InteractionGroupViewModel

/** Runs one of several merged lambdas, selected by [kind]. */
@OptIn(KoinInternalApi::class)
class KoinModuleDispatcher(val kind: Int) : Callback {
    /**
     * The kind fixed at construction picks the branch, and each branch casts owner to the one type
     * it expects. A wrong type throws ClassCastException, and a null owner fails every
     * non-nullable cast. Every branch registers definitions and returns Unit.
     */
    override fun invoke(owner: Any?): Any? {
        // The branch depends only on kind, never on owner. Kinds 16 to 22, 26 and 27 have their
        // own blocks, while a kind such as 23, 0 or -1 runs the profile block at the end. Invoking
        // the same instance twice repeats the same register calls.
        return when (kind) {
            // Kind 16 uses DefinitionFactory 2 to 6 in order. Four of the definitions are wrapped
            // and registered directly, and the purchase view model goes through ComposeNodeHelper.
            16 -> {
                // Half-fare plus view models
                val module = owner as ModuleBuilder
                // This is read once per branch and shared by every definition in the block, so all
                // five carry the same Factory kind.
                val factory = BeanDefinitionKind.Factory
                // Every definition in this dispatcher uses the root qualifier, so no two
                // definitions here are told apart by qualifier; only the class and the creator
                // differ between lines.
                val root = QualifierRegistry.rootQualifier
                // Within one creator family, creators differ only by the number passed in. That
                // number, not the line's position, is what goes with the class, so reordering
                // these lines keeps each pairing intact.
                module.register(FactoryWrapper(BeanDefinition(root, HalftaxPlusShopViewModel::class, DefinitionFactory(2), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, HalftaxPlusActivationViewModel::class, DefinitionFactory(3), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, HalfTaxPlusSignViewModel::class, DefinitionFactory(4), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, HalftaxPlusPaymentViewModel::class, DefinitionFactory(5), factory)))
                // Unlike the lines above, this definition is neither wrapped in FactoryWrapper nor
                // passed to module.register. The module goes to registerFactory as the second
                // argument instead, so whatever happens to this definition happens inside that
                // call.
                ComposeNodeHelper.registerFactory(BeanDefinition(root, HalftaxPlusPurchaseViewModel::class, DefinitionFactory(6), factory), module)
                // The explicit Unit makes the block's value, and so invoke's return value, Unit
                // rather than whatever the last call returns.
                Unit
            }
            // Kind 17 uses DefinitionFactory 7 to 13, right after kind 16's 2 to 6. Kind 18 uses
            // 17 to 30, so no DefinitionFactory number repeats across these three branches.
            17 -> {
                // Subscription view models
                val module = owner as ModuleBuilder
                val factory = BeanDefinitionKind.Factory
                val root = QualifierRegistry.rootQualifier
                // Six of the seven subscription view models are wrapped and registered directly.
                // The order of these lines only sets the order in which register is called.
                module.register(FactoryWrapper(BeanDefinition(root, AboOrderViewModel::class, DefinitionFactory(7), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, AboListViewModel::class, DefinitionFactory(8), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, AboOffersViewModel::class, DefinitionFactory(9), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, AboRefundViewModel::class, DefinitionFactory(10), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, ExchangeAboViewModel::class, DefinitionFactory(11), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, AboDetailViewModel::class, DefinitionFactory(12), factory)))
                // AboViewModel, with creator 13, closes the block through
                // ComposeNodeHelper.registerFactory, the same closing step as in kind 16.
                ComposeNodeHelper.registerFactory(BeanDefinition(root, AboViewModel::class, DefinitionFactory(13), factory), module)
                Unit
            }
            // Kind 18 is the only branch that builds SingletonWrapper and uses
            // BeanDefinitionKind.Singleton. In every branch, the wrapper type matches the kind
            // given to its definition.
            18 -> {
                // Check-in/check-out services, all singletons
                val module = owner as ModuleBuilder
                // All fourteen definitions in this block share this kind.
                val singleton = BeanDefinitionKind.Singleton
                val root = QualifierRegistry.rootQualifier
                // The creator numbers here are not in sequence (21, 25 to 29, then 17 to 20, then
                // 22 to 24, then 30). Each number is tied to its class, not to its position in the list.
                module.register(SingletonWrapper(BeanDefinition(root, ZalririxStateHolder::class, DefinitionFactory(21), singleton)))
                module.register(SingletonWrapper(BeanDefinition(root, CicoFacade::class, DefinitionFactory(25), singleton)))
                module.register(SingletonWrapper(BeanDefinition(root, ZalririxCompanionSync::class, DefinitionFactory(26), singleton)))
                module.register(SingletonWrapper(BeanDefinition(root, CommunityLoader::class, DefinitionFactory(27), singleton)))
                module.register(SingletonWrapper(BeanDefinition(root, ZalririxCicoManager::class, DefinitionFactory(28), singleton)))
                module.register(SingletonWrapper(BeanDefinition(root, CicoServiceHolder::class, DefinitionFactory(29), singleton)))
                // With 21 and 25 to 29 above and 22 to 24 and 30 below, this block uses each
                // DefinitionFactory number from 17 to 30 exactly once across its fourteen classes.
                module.register(SingletonWrapper(BeanDefinition(root, CicoService::class, DefinitionFactory(17), singleton)))
                module.register(SingletonWrapper(BeanDefinition(root, CicoServiceQuery::class, DefinitionFactory(18), singleton)))
                module.register(SingletonWrapper(BeanDefinition(root, BeOutServiceHandler::class, DefinitionFactory(19), singleton)))
                module.register(SingletonWrapper(BeanDefinition(root, CicoSessionState::class, DefinitionFactory(20), singleton)))
                // The payment method selector is the CicoCallback; it is bound under its own class too.
                val callback = SingletonWrapper(BeanDefinition(root, CicoCallback::class, DefinitionFactory(22), singleton))
                // The extra type is appended before register and indexSecondaryTypes run, so both
                // receive a definition that already lists PaymentMethodSelector. Moving this line
                // below them would hand them the definition without it.
                callback.beanDefinition.secondaryTypes += PaymentMethodSelector::class
                module.register(callback)
                // This is the only definition that gets a second call after register. Both calls
                // receive the same wrapper object, so they see one shared secondaryTypes list.
                module.indexSecondaryTypes(callback)
                module.register(SingletonWrapper(BeanDefinition(root, AuthStateListener::class, DefinitionFactory(23), singleton)))
                module.register(SingletonWrapper(BeanDefinition(root, ZalririxManager::class, DefinitionFactory(24), singleton)))
                // Creator 30 is the highest DefinitionFactory number in this dispatcher.
                module.register(SingletonWrapper(BeanDefinition(root, SupportService::class, DefinitionFactory(30), singleton)))
                Unit
            }
            // Kind 19 starts FactoryCreator at 0 and runs through 7 in order, ending with the
            // countdown view model handed to ComposeNodeHelper.registerFactory.
            19 -> {
                // Check-in/check-out view models
                val module = owner as ModuleBuilder
                val factory = BeanDefinitionKind.Factory
                val root = QualifierRegistry.rootQualifier
                // This block uses FactoryCreator instead of DefinitionFactory. On every line, the
                // creator type and its number together identify the builder for that class.
                module.register(FactoryWrapper(BeanDefinition(root, CicoPhoneVerificationViewModel::class, FactoryCreator(0), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, CicoRequirementsViewModel::class, FactoryCreator(1), factory)))
                // CicoViewModel is registered here with FactoryCreator(2) and again in kind 22
                // with ViewModelCreator(3). If one module receives both kinds, which definition a
                // lookup gets depends on how register treats a second definition for the same
                // class and qualifier.
                module.register(FactoryWrapper(BeanDefinition(root, CicoViewModel::class, FactoryCreator(2), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, PaymentViewModel::class, FactoryCreator(3), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, CicoBaseViewModel::class, FactoryCreator(4), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, CicoJourneyViewModel::class, FactoryCreator(5), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, CicoJourneyViewModel3::class, FactoryCreator(6), factory)))
                ComposeNodeHelper.registerFactory(BeanDefinition(root, CicoCountdownViewModel::class, FactoryCreator(7), factory), module)
                Unit
            }
            // Kind 20 continues FactoryCreator from 8. It is the only factory branch with no
            // ComposeNodeHelper.registerFactory call: all seven definitions go through
            // module.register.
            20 -> {
                // Common view models
                val module = owner as ModuleBuilder
                val factory = BeanDefinitionKind.Factory
                val root = QualifierRegistry.rootQualifier
                module.register(FactoryWrapper(BeanDefinition(root, CommonViewModel::class, FactoryCreator(8), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, RefundViewModel::class, FactoryCreator(9), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, NearbyStopsViewModel::class, FactoryCreator(10), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, StopNamesViewModel::class, FactoryCreator(12), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, RelationOfferGroupsViewModel::class, FactoryCreator(13), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, WebViewModel::class, FactoryCreator(14), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, LocationViewModel::class, FactoryCreator(15), factory)))
                Unit
            }
            // Kind 21 mixes two families: FactoryCreator 27 to 29, then 16, 25 and 26, then
            // ViewModelCreator 0 and 1. Across kinds 19 to 22, no FactoryCreator number repeats.
            21 -> {
                // Home view models
                val module = owner as ModuleBuilder
                val factory = BeanDefinitionKind.Factory
                val root = QualifierRegistry.rootQualifier
                // Three different HomeViewModel classes are imported under aliases.
                // RootHomeViewModel is the one from business.home, separate from MainHomeViewModel
                // and ViewsHomeViewModel in kind 22.
                module.register(FactoryWrapper(BeanDefinition(root, RootHomeViewModel::class, FactoryCreator(27), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, HomeMotdViewModel::class, FactoryCreator(28), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, TripDetailViewModel::class, FactoryCreator(29), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, DepartureBoardViewModel::class, FactoryCreator(16), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, DepartureBoardSearchViewModel::class, FactoryCreator(25), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, LastPurchasesViewModel::class, FactoryCreator(26), factory)))
                // ViewModelCreator(0) and FactoryCreator(0) are different types, so reusing a
                // number in another family does not put two creators of the same type and number
                // in one dispatcher.
                module.register(FactoryWrapper(BeanDefinition(root, HomeViewModel2::class, ViewModelCreator(0), factory)))
                ComposeNodeHelper.registerFactory(BeanDefinition(root, TripSubscriptionViewModel::class, ViewModelCreator(1), factory), module)
                Unit
            }
            // Kind 22 interleaves ViewModelCreator 2 and 5 to 9, FactoryCreator 21 to 24, then
            // ViewModelCreator 3 and 4. Across all branches, no ViewModelCreator number repeats.
            22 -> {
                // Home screen view models
                val module = owner as ModuleBuilder
                val factory = BeanDefinitionKind.Factory
                val root = QualifierRegistry.rootQualifier
                module.register(FactoryWrapper(BeanDefinition(root, IncidentsViewModel::class, ViewModelCreator(2), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, PromotionsViewModel::class, ViewModelCreator(5), factory)))
                // MainHomeViewModel is the HomeViewModel from home.views.main. It is a different
                // class from RootHomeViewModel in kind 21 and from ViewsHomeViewModel at the end
                // of this block.
                module.register(FactoryWrapper(BeanDefinition(root, MainHomeViewModel::class, ViewModelCreator(6), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, MainScreenViewModel::class, ViewModelCreator(7), factory)))
                // HomeScreen is defined again three lines below with FactoryCreator(22). Both
                // definitions share the class and the root qualifier, so which one a lookup gets
                // depends on how register handles the repeat.
                module.register(FactoryWrapper(BeanDefinition(root, HomeScreen::class, ViewModelCreator(8), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, TimetableViewModel::class, ViewModelCreator(9), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, TimetableViewModel2::class, FactoryCreator(21), factory)))
                // This is the second HomeScreen definition in this block; the first uses
                // ViewModelCreator(8).
                module.register(FactoryWrapper(BeanDefinition(root, HomeScreen::class, FactoryCreator(22), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, TimetableEventsViewModel::class, FactoryCreator(23), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, TicketsViewModel::class, FactoryCreator(24), factory)))
                // This is the second CicoViewModel definition in the dispatcher, this time with
                // ViewModelCreator(3); kind 19 registers it with FactoryCreator(2).
                module.register(FactoryWrapper(BeanDefinition(root, CicoViewModel::class, ViewModelCreator(3), factory)))
                // ViewsHomeViewModel is the HomeViewModel from home.views. It closes the block
                // through ComposeNodeHelper.registerFactory with ViewModelCreator(4).
                ComposeNodeHelper.registerFactory(BeanDefinition(root, ViewsHomeViewModel::class, ViewModelCreator(4), factory), module)
                Unit
            }
            // Kind 26 is the only factory branch where the ComposeNodeHelper call is not the last
            // step: MulticardRefundRequestViewModel is registered after it.
            26 -> {
                // Multicard view models
                val module = owner as ModuleBuilder
                val factory = BeanDefinitionKind.Factory
                val root = QualifierRegistry.rootQualifier
                module.register(FactoryWrapper(BeanDefinition(root, MulticardViewModel2::class, ViewModelCreator(13), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, MulticardStatusViewModel::class, ViewModelCreator(14), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, MulticardViewModel::class, ViewModelCreator(15), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, MulticardListViewModel::class, ViewModelCreator(16), factory)))
                ComposeNodeHelper.registerFactory(BeanDefinition(root, MulticardOptionsViewModel::class, ViewModelCreator(17), factory), module)
                // ViewModelCreator(30) stands apart from this block's run of 13 to 17. This call
                // runs after registerFactory, so moving it up would change the order in which the
                // module receives definitions.
                module.register(FactoryWrapper(BeanDefinition(root, MulticardRefundRequestViewModel::class, ViewModelCreator(30), factory)))
                Unit
            }
            // Kind 27 uses ViewModelCreator 18 to 21 in order, ending with the feedback view model
            // through ComposeNodeHelper.registerFactory.
            27 -> {
                // Onboarding view models
                val module = owner as ModuleBuilder
                val factory = BeanDefinitionKind.Factory
                val root = QualifierRegistry.rootQualifier
                module.register(FactoryWrapper(BeanDefinition(root, AddSwissPassViewModel::class, ViewModelCreator(18), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, InteractionCenterViewModel::class, ViewModelCreator(19), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, InteractionGroupViewModel::class, ViewModelCreator(20), factory)))
                ComposeNodeHelper.registerFactory(BeanDefinition(root, InteractionCenterFeedbackViewModel::class, ViewModelCreator(21), factory), module)
                Unit
            }
            else -> {
                // Profile view models
                val module = owner as ModuleBuilder
                // Every kind not listed above reaches this block, so owner must be a ModuleBuilder
                // for such a kind. This block also draws builders from ScreenFactory
                // as well as ViewModelCreator.
                val factory = BeanDefinitionKind.Factory
                // The block registers sixteen definitions covering thirteen classes.
                // ProfileViewModel6, ProfileViewModel4 and ResettingProfileViewModel each appear
                // twice with different creators.
                val root = QualifierRegistry.rootQualifier
                // ViewModelCreator 28 and 31 open the block out of sequence. 31 is the highest
                // ViewModelCreator number in the dispatcher.
                module.register(FactoryWrapper(BeanDefinition(root, EditTravellerViewModel::class, ViewModelCreator(28), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, EditSwissPassTravellerViewModel::class, ViewModelCreator(31), factory)))
                // ScreenFactory numbers 0 to 6 appear only in this block: 4 to 6 here, and 0 to 3
                // further down.
                module.register(FactoryWrapper(BeanDefinition(root, ProfileInfoViewModel::class, ScreenFactory(4), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, SubscriptionProfileViewModel::class, ScreenFactory(5), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, KukoViewModel::class, ScreenFactory(6), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, TravelReceiptViewModel::class, ViewModelCreator(22), factory)))
                // ProfileViewModel6 takes ViewModelCreator(23) here and ViewModelCreator(29) five
                // lines below.
                module.register(FactoryWrapper(BeanDefinition(root, ProfileViewModel6::class, ViewModelCreator(23), factory)))
                // ProfileViewModel4 takes ViewModelCreator(24) here and ScreenFactory(0) further
                // down, so its two definitions come from different creator families.
                module.register(FactoryWrapper(BeanDefinition(root, ProfileViewModel4::class, ViewModelCreator(24), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, ResettingProfileViewModel::class, ViewModelCreator(25), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, ProfileViewModel2::class, ViewModelCreator(26), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, ProfileViewModel5::class, ViewModelCreator(27), factory)))
                // This second ProfileViewModel6 definition has the same class and root qualifier
                // as the one using 23. Which of the two a lookup gets depends on how register
                // handles repeats.
                module.register(FactoryWrapper(BeanDefinition(root, ProfileViewModel6::class, ViewModelCreator(29), factory)))
                // This is the second ProfileViewModel4 definition; the first uses
                // ViewModelCreator(24).
                module.register(FactoryWrapper(BeanDefinition(root, ProfileViewModel4::class, ScreenFactory(0), factory)))
                // This is the second ResettingProfileViewModel definition; the first uses
                // ViewModelCreator(25).
                module.register(FactoryWrapper(BeanDefinition(root, ResettingProfileViewModel::class, ScreenFactory(1), factory)))
                module.register(FactoryWrapper(BeanDefinition(root, ProfileViewModel3::class, ScreenFactory(2), factory)))
                // TravellerViewModel, with ScreenFactory(3), closes the block through
                // ComposeNodeHelper.registerFactory rather than FactoryWrapper and register.
                ComposeNodeHelper.registerFactory(BeanDefinition(root, TravellerViewModel::class, ScreenFactory(3), factory), module)
                Unit
            }
        }
    }
}
