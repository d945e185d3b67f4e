package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopDatePicker
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.models.Traveller
import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleOwner

/**
 * Beschreibung:
 *   Bündelt die Recomposition-Callbacks mehrerer Composables sowie den Lifecycle-Observer
 *   des Check-in-Bildschirms. [selection] wählt die jeweilige Variante.
 */
class ComposeLambdaAdapter private constructor(
    val composableClass: Any?,
    val continuation : Any?,
    val label: Any?,
    val onPickTime: Any?,
    val selection: Int
) : (Any?, Any?) -> Any {

    /**
     * Always selects variant 3: the view model goes into continuation, the context into label and
     * the traveller selection into onPickTime.
     */
    constructor(
        activity: AppCompatActivity?,
        viewModel: CicoViewModel,
        context: Context,
        travellerSelection: Any?
    ) : this(activity, viewModel, context, travellerSelection, 3)

    /**
     * Traveller and state swap places, so the state lands in continuation as variant 2 expects.
     * The changed value is not stored.
     */
    constructor(
        state: ShopDatePicker,
        traveller: Traveller?,
        text: String?,
        secondText: String?,
        changed: Int
    ) : this(traveller, state, text, secondText, 2)

    /**
     * The changed value is dropped; only selection decides the branch.
     */
    constructor(
        first: Any?,
        second: Any?,
        callback: Function<*>?,
        extra: Any?,
        changed: Int,
        selection: Int
    ) : this(first, second, callback, extra, selection)

    /**
     * The modifier goes into continuation and the two actions into label and onPickTime, matching
     * the casts in variants 4 and 5.
     */
    constructor(
        first: Any?,
        action: (() -> Any?)?,
        secondAction: (() -> Any?)?,
        modifier: androidx.compose.ui.Modifier?,
        changed: Int,
        selection: Int
    ) : this(first, modifier, action, secondAction, selection)

    /**
     * Each branch casts the stored fields to the types its variant expects. A constructor paired
     * with the wrong selection fails with ClassCastException only when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Any?,
        status: Any?
    ): Any {
        // Every variant except 3 takes the composer from the first argument. Variant 3 ignores it
        // and reads the lifecycle event from status.
        return when (selection) {
            0 -> {
                val drawerProduct = continuation as DrawerProduct
                val showSubmenu = label as () -> Unit
                val onRenew = onPickTime as () -> Unit
                val content = @Composable {
                    productActions(composableClass as Traveller?, drawerProduct, showSubmenu, onRenew)
                } as Function2<Composer, Int, Unit>
                content(composer as Composer, 1)
            }

            // Lifecycle-Ereignisse des Check-in-Bildschirms
            3 -> {
                val event = status as Lifecycle.Event
                val viewModel = continuation as CicoViewModel
                val context = label as Context
                // The check-in screen's lifecycle handler; the owner is not read.
                ActivityEventHandler(composableClass as AppCompatActivity?, viewModel, context, viewModel.viewModelScope)(
                    composer as LifecycleOwner, event
                )
                // Returns Unit because invoke must return a non-null value.
                Unit
            }

            // 4 TicketsOverview(BaseViewModel, …), 1 the half-fare offer date picker, 2 the date
            // picker's label, 5 the shop's last purchases, 6 a text field and the time picker:
            // none of these composables exists in this app, and nothing builds these variants.
            else -> throw UnsupportedOperationException("ComposeLambdaAdapter variant $selection")
        }
    }
}
