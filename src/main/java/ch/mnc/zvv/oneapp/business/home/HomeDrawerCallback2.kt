/*
 * Two click callbacks for the home screen that take an untyped argument and cast it. The product
 * callback opens a drawer product detail for a Leistung, and the bonus pass callback starts a job
 * that runs OpenBonusPassCalendarCoroutine.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.lifecycle.lifecycleScope
import app.context.AppUtils
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboItem
import ch.mnc.zvv.oneapp.business.abos.AboNavigationAction
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.DrawerProductLeistung
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.Leistung

class HomeDrawerProductCallback(private val viewModel: HomeFragment, private val state: BaseActivity) :
    (Any?) -> Unit {

    override fun invoke(v: Any?) {
        val leistung = v as Leistung?
        viewModel.aboViewModel.phoneNumberState.value?.run {
            AppUtils.openDrawerProductDetail(
                state,
                leistung!!.detailProduct(),
                this
            )
        }
    }

    /**
     * canCancel is true when another abo with the same durationUnit and descriptionLines starts at
     * or after this one's lastValidTime and has not yet ended. For example, lastValidTime 1000 and
     * another abo starting at 1000 that ends after now gives true, and an empty list gives false.
     */
    private fun Leistung.detailProduct(): DrawerProductLeistung {
        // Every abo item of the list is checked against this Leistung
        val canCancel: Boolean = viewModel.aboViewModel.aboItems.filterIsInstance<AboItem>().map { it.abo }
            .any { leistung ->
                leistung.leistungsId != leistungsId &&
                    leistung.customerValidFromTime >= lastValidTime &&
                    leistung.durationUnit == durationUnit &&
                    leistung.descriptionLines == descriptionLines &&
                    leistung.lastValidTime > DateUtils2.currentCalendar().timeInMillis
            }

        return DrawerProductLeistung(leistung = this, canCancel)
    }
}

class HomeDrawerCallback2(
    private val state: BaseActivity,
    private val viewModel: HomeFragment
) : (Any?) -> Unit {

    override fun invoke(v: Any?) {
        val flex = v as BonusPassFlex?
        state.attachJob(
            CoroutineHelpers.launchWithLoader(
                scope = state.lifecycleScope,
                action = { OpenBonusPassCalendarCoroutine(viewModel, flex, state)() },
                completion = AboNavigationAction(state, 3),
                context = CoroutineHelpers.ioContext,
            ),
            null
        )
    }
}
