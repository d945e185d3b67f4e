/*
 * Packages everything needed to open the ticket options into a reusable action. Invoking it
 * launches GoToTicketsOptions in the activity's lifecycle scope through launchWithLoader and hands
 * the result to an ActionLambda built from showAboOption, the activity and 4.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.callbacks.ActionLambda
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.coroutines.Job

class GoToTicketsOptionsAction(
    private val activity: AppCompatActivity,
    private val origin: Stop?,
    private val destination: Stop?,
    private val params: NovaOrderParams,
    private val via: Stop?,
    private val saleFunnel: SaleFunnel,
    private val productOptionsClass: ProductOptionsClass?,
    private val periodSegment: PeriodSegment?,
    private val selectionIndex: Int?,
    private val viaGroup: String?,
    private val selectedTravellers: List<*>?,
    private val serviceDelegate: Lazy<NovaOffersParams>,
    private val ticketDelegate: Lazy<*>,
    private val showAboOption: Boolean
) : () -> Any? {

    /**
     * Each call starts a new coroutine and returns its Job. Arguments are positional, so their
     * order must match GoToTicketsOptions, which differs from this constructor's order.
     */
    override fun invoke(): Job =
        activity.lifecycleScope.launchWithLoader(
            block = GoToTicketsOptions(
                origin,
                destination,
                activity,
                params,
                via,
                saleFunnel,
                productOptionsClass,
                periodSegment,
                null,
                selectionIndex,
                viaGroup,
                selectedTravellers?.filterIsInstance<Traveller>(),
                serviceDelegate,
                ticketDelegate,
                null
            ),
            onResult = ActionLambda(this.showAboOption, activity, 4)
        )

}
