/*
 * Packs the inputs of one of several screens into seven generic slots and, when invoked, draws the
 * screen selected by a mode number. Each public constructor fixes the mode and stores its
 * arguments in a slot order of its own, so Content must read the same slots back with matching
 * casts. Invoking it ignores the supplied change bits and always passes 1 to a composable lambda
 * built once per instance. Mode 0 shows the offer shop screen through shopScreen, and mode 1 shows
 * CicoScreen.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.lifecycle.MutableLiveData
import ch.mnc.zvv.oneapp.business.cico.CicoScreen
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import java.util.Calendar

/**
 * Slot use for mode 0: B holds onReload, C onContent, D offers, E offer, F selectedDate, G
 * onSelectOffer and H onDateChanged. For mode 1: B holds onShow, C onSelect, D the view model, and
 * E to H hold the four remaining callbacks.
 */
class ShopComposable private constructor(
    private val mode: Int,
    private val captureB: Any?,
    private val captureC: Any?,
    private val captureD: Any?,
    private val captureE: Any?,
    private val captureF: Any?,
    private val captureG: Any?,
    private val captureH: Any?,
) : (Any?, Any?) -> Unit {

    /**
     * The trailing Int arguments of the public constructors are not stored.
     */
    constructor(
        stops: MutableLiveData<*>,
        tariffZones: MutableLiveData<*>,
        network: MutableLiveData<*>,
        liveMap: MutableLiveData<*>,
        mobility: MutableLiveData<*>,
        bikes: MutableLiveData<*>,
        dismiss: (Any?) -> Unit,
        i: Int
    ) : this(2, mobility, bikes, stops, tariffZones, network, dismiss, liveMap) {
    }

    /**
     * Mode 1 places onShow and onSelect in B and C and the view model in D, so CicoScreen receives
     * them back in declaration order.
     */
    constructor(
        viewModel: CicoViewModel,
        onShow: (() -> Unit)?,
        onSelect: (() -> Unit)?,
        onFirst: (() -> Unit)?,
        onSecond: (() -> Unit)?,
        onThird: (() -> Unit)?,
        onFourth: (() -> Unit)?,
        i: Int
    ) : this(1, onShow, onSelect, viewModel, onFirst, onSecond, onThird, onFourth) {
    }

    constructor(
        sheetState: SheetState,
        selectedDate: Calendar,
        minDate: Calendar,
        minDateOrNull: Calendar?,
        onDismiss: ((Any?) -> Unit)?,
        onReload: (() -> Unit)?,
        content: ComposableLambda?,
        flags: Int
    ) : this(3, onReload, content, sheetState, minDate, selectedDate, onDismiss, minDateOrNull) {
    }

    /**
     * Mode 0 puts offer in slot E and selectedDate in F, and drops flags.
     */
    constructor(
        offers: List<*>?,
        offer: HtaPlusContractOffer?,
        selectedDate: Calendar?,
        onSelectOffer: (Any?) -> Unit,
        onDateChanged: (Any?) -> Unit,
        onReload: () -> Unit,
        onContent: (() -> Unit)?,
        flags: Int
    ) : this(0, onReload, onContent, offers, offer, selectedDate, onSelectOffer, onDateChanged) {
    }

    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as Function2<Composer, Int, Unit>

    /**
     * The received change bits are ignored and the constant 1 is passed instead.
     */
    override fun invoke(composer: Any?, changedBits: Any?) {
        content(composer as Composer, 1)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (mode) {
            0 -> {
                // offers must be a non-null list, and captureE, selectedDate and onContent must be
                // non-null, because each is cast to a non-null type and a null throws; the list's
                // elements are not checked by the cast.
                val offers = captureD as List<*>?
                val onSelectOffer = captureG as (Any?) -> Unit
                val onDateChanged = captureH as (Any?) -> Unit
                val onReload = captureB as () -> Unit
                val selectedDate = captureF as Calendar?
                val onContent = captureC as (() -> Unit)?
                shopScreen(
                    offers as List<HtaPlusContractOffer>,
                    captureE as HtaPlusContractOffer,
                    selectedDate as Calendar,
                    onSelectOffer,
                    onDateChanged,
                    onReload,
                    onContent as () -> Unit,
                )
            }
            1 -> {
                // Mode 1 only unpacks the slots and hands them to CicoScreen; each callback must
                // be non-null here, or its cast throws.
                val viewModel = captureD as CicoViewModel
                val onSelect = captureC as () -> Unit
                val onThird = captureG as () -> Unit
                val onFourth = captureH as () -> Unit
                CicoScreen(
                    viewModel,
                    captureB as () -> Unit,
                    onSelect,
                    captureE as () -> Unit,
                    captureF as () -> Unit,
                    onThird,
                    onFourth,
                )
            }
            2 -> {
                val stops = captureD as MutableLiveData<*>
                val tariffZones = captureE as MutableLiveData<*>
                val network = captureF as MutableLiveData<*>
                val liveMap = captureH as MutableLiveData<*>
                val mobility = captureB as MutableLiveData<*>
                val bikes = captureC as MutableLiveData<*>
                val dismiss = captureG as (Any?) -> Unit
                // ShopFlowsContent exists nowhere, and nothing builds mode 2 (ShopScreen builds mode 0).
                throw UnsupportedOperationException("ShopFlowsContent")
            }
            else -> {
                val sheetState = captureD as SheetState
                val selectedDate = captureF as Calendar
                val minDate = captureE as Calendar
                val minDateOrNull = captureH as Calendar?
                val onReload = captureB as (() -> Unit)?
                val content = captureC as ComposableLambda?
                // halfTaxShopSheet exists nowhere, and nothing builds mode 3.
                throw UnsupportedOperationException("halfTaxShopSheet")
            }
        }
    }
}
