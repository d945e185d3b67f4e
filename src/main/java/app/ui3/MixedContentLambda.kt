/*
 * Packs four callbacks into one class: each constructor fixes a branch from 0 to 3 and fills five
 * untyped slots, and invoke casts those slots back for that branch. Branches 0, 2 and 3 pass the
 * slots and firstArg to a single call. Branch 1 reacts to lifecycle events by registering a
 * fragment result listener, or by starting OnboardingCicoActivity and finishing the activity.
 */
package app.ui3

import android.content.Context
import androidx.appcompat.app.o_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.n_2
import androidx.compose.ui.s_2
import androidx.lifecycle.Lifecycle.Event as x_2
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoViews
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.Settings
import dialogs.InfoDialogs
import results.ResultLambda
import selection.OptionSelectors

class MixedContentLambda : Function2<Any?, Any?, Any?> {

    /**
     * Parameter order differs from slot names between constructors; each constructor places its
     * values in the slots its case reads, and the trailing flags Ints are discarded.
     */
    val branch: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?


    constructor(
        first: s_2?,
        second: Int?,
        third: String?,
        fourth: Settings.InteractionCenterGroup?,
        fifth: Function1<*, *>?,
        flags: Int
    ) {
        branch = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        first: o_2?,
        context: Context?,
        viewModel: CicoViewModel?,
        registeredPhoneNumber: h0_2?,
        preference: PreferenceDelegate?
    ) {
        // The slots hold the activity, the context used to start onboarding, the view model for
        // the result listener, the phone-number holder and the preference it is compared with.
        branch = 1
        this.first = first
        this.second = context
        this.third = viewModel
        this.fourth = registeredPhoneNumber
        this.fifth = preference
    }

    constructor(
        third: String?,
        first: String?,
        second: Function0<*>?,
        fourth: String?,
        fifth: Function0<*>?,
        flags: Int
    ) {
        branch = 2
        this.third = third
        this.first = first
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
    }

    constructor(
        second: List<*>?,
        fourth: Any?,
        fifth: Function1<*, *>?,
        first: s_2?,
        third: String?,
        flags: Int
    ) {
         branch = 3
         this.second = second
         this.fourth = fourth
         this.fifth = fifth
         this.first = first
         this.third = third
    }


    /**
     * Cases 0, 2 and 3 read only firstArg, cast to n_2; case 1 reads only secondArg. Any branch
     * other than 0, 1 or 2 shows the option selector, whose list slot must be non-null.
     */
    override fun invoke(firstArg: Any?, secondArg: Any?): Any? {
        when (branch) {
            0 -> InteractionCenterViews.InteractionCenterRow(
                first as s_2?,
                second as Int?,
                third as String,
                fourth as Settings.InteractionCenterGroup?,
                fifth as Function1<*, *>,
                firstArg as n_2,
                androidx.compose.runtime.s_2.W(1)
            )

            1 -> {
                val activity = first as o_2?
                // 0 is the create event, 2 the resume event
                when ((secondArg as x_2).ordinal) {
                    // Registers only with a non-null activity, which serves as the listener's
                    // lifecycle owner and as two of ResultLambda's arguments, alongside the view
                    // model from the third slot.
                    0 -> if (activity != null) {
                        activity.supportFragmentManager.setFragmentResultListener(
                            "REQUEST_PAYMENT_METHOD",
                            activity,
                            ResultLambda(
                                activity,
                                third as CicoViewModel,
                                activity,
                                5
                            )
                        )
                    }

                    // Needs a non-null held number that differs from the preference: held 123
                    // against stored 456 starts OnboardingCicoActivity and finishes the activity,
                    // while a null held number or equal values do nothing.
                    2 -> if ((fourth as h0_2).value as String? != null &&
                        (fourth as h0_2).value as String? !=
                        (fifth as PreferenceDelegate).getValue(CicoViews.delegatedProperties[0])
                    ) {
                        OnboardingCicoActivity.start(second as Context)
                        activity?.finish()
                    }

                    else -> {}
                }
            }

            // Passes third ahead of first, restoring the order in which the third constructor
            // received its arguments.
            2 -> InfoDialogs.InfoDialog(
                third as String,
                first as String?,
                second as Function0<*>?,
                fourth as String?,
                fifth as Function0<*>?,
                firstArg as n_2,
                androidx.compose.runtime.s_2.W(196609)
            )

            else -> OptionSelectors.OptionSelector(
                second as List<*>,
                fourth,
                fifth as Function1<*, *>,
                first as s_2?,
                third as String?,
                firstArg as n_2,
                androidx.compose.runtime.s_2.W(24961)
            )
        }

        return Unit
    }

}
