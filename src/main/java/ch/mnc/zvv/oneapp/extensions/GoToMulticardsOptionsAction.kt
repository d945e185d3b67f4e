/*
 * Packages everything needed to open the multicards options into a reusable action. Invoking it
 * launches GoToMulticardsOptions in the activity's lifecycle scope through launchWithLoader, then
 * runs RefreshAfterOptionsCallback with kind 1, which, like any non-zero kind, dismisses the
 * loading dialog when the activity is a BaseActivity.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import kotlinx.coroutines.Job

class GoToMulticardsOptionsAction(
    private val activity: AppCompatActivity,
    private val params: NovaOrderParams,
    private val saleFunnel: SaleFunnel,
    private val origin: Stop?,
    private val destination: Stop?,
    private val viaGroup: String?,
    private val productOptionsClass: ProductOptionsClass?,
    private val periodSegment: PeriodSegment?,
    private val fareType: FareType?,
    private val selectionIndex: Int?,
    private val viaName: String?,
    private val serviceDelegate: Lazy<NovaOffersParams>,
) : () -> Any? {

    /**
     * Each call launches a new coroutine and returns its Job, cancelled when the activity's
     * lifecycle is destroyed. Arguments are positional and must stay in GoToMulticardsOptions'
     * parameter order.
     */
    override fun invoke(): Job =
        activity.lifecycleScope.launchWithLoader(
            block = GoToMulticardsOptions(
                params,
                saleFunnel,
                origin,
                destination,
                viaGroup,
                productOptionsClass,
                periodSegment,
                fareType,
                selectionIndex,
                activity,
                viaName,
                serviceDelegate,
                null
            ),
            onResult = RefreshAfterOptionsCallback(activity, 1)
        )
}
