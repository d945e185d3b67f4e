/*
 * Bundles many unrelated one-argument callbacks into one function type: each instance holds a
 * captured object and an integer kind, and invoke runs only the branch for that kind. Each branch
 * casts the argument and the captured value to the types it expects, then acts on them: it builds
 * serializer descriptors, sets up Koin at start-up, or updates views, Compose state and view
 * models. Some branches only cause side effects and return Unit, while others return a value to
 * the caller. The caller must pair each kind with the captured and argument types that its branch
 * reads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.callbacks

import kotlinx.serialization.descriptors.SerialDescriptor

import kotlinx.serialization.internal.StringSerializer

import androidx.compose.ui.unit.IntOffset

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.AboFormViewModel
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.contractDocumentLink
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.swisspassUrl
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.cico.CicoReportActivity
import ch.mnc.zvv.oneapp.business.cico.ReportItemClickListener
import ch.mnc.zvv.oneapp.business.common.NotesView
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.extensions.LayoutBindingAdapter
import ch.mnc.zvv.oneapp.extensions.InputValidation
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.ralderel.sdk.core.internal.utils.CoreState

import app.databinding.AbosCalendarBinding
import app.databinding.CicoFormBinding2
import app.databinding.RecyclerListBinding

import app.koin.KoinLogger
import app.koin.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.logger.Level


import java.time.LocalDate
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.launch
import app.callbacks3.RalderelClient
import uimodule.UiModule

import appcontext.AppContext

/** Single function object that dispatches on [kind] to one of several callbacks using [captured]. */
class DispatchLambda(
    val captured: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The activity argument is not stored. Only the adapter is captured, so the function built
     * here answers the kind 27 question of whether the stop at a given index has never been used.
     */
    constructor(activity: SearchStopActivity, adapter: BindingRecyclerAdapter<Stop>) : this(adapter, 27)

    /**
     * Kinds 4, 10, 18, 20, 21 and 27 return a computed value, and the others return Unit. A kind
     * paired with the wrong captured or argument type fails with ClassCastException. Any kind
     * above 28, or below 0, falls through to the tab-selection branch at the end.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        // Kinds 0 and 6 call compiled check-in SDK helpers (wa, TickerWorker) that are not in the tree;
        // kinds 8 and 9 copy unidentified library internals (h3.m_2, androidx.room.F_2). No caller builds them.
        0 -> throw UnsupportedOperationException("kind 0: check-in SDK helper wa is not in the tree")
        1 -> {
            // Kind 1 never reads captured; its only effect is to empty the builder's annotation
            // list.
            val builder = p as ClassSerialDescriptorBuilder
            // Falls back to an empty annotation list when b or its descriptor is null.
            // (The fallback serializer is private to ContextualSerializer; none is reachable here.)
            builder.annotations = emptyList()
            Unit
        }
        2 -> {
            val builder = p as ClassSerialDescriptorBuilder
            // The two elements are added in this order: a string type discriminator, then a
            // contextual value whose serial name contains the base class's simple name. For
            // example, base class Shape gives kotlinx.serialization.Polymorphic<Shape>, and a null
            // simpleName puts the text null into that name.
            builder.element("type", StringSerializer.descriptor)
            val serializer = captured as PolymorphicSerializer<*>
            builder.element(
                "value",
                buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", SerialKind.CONTEXTUAL, *arrayOf<SerialDescriptor>())
            )
            // The class annotations are private to PolymorphicSerializer; none is reachable here.
            builder.annotations = emptyList()
            Unit
        }
        3 -> {
            val builder = p as ClassSerialDescriptorBuilder
            // The object's annotations are private to ObjectSerializer (this builds its descriptor,
            // so reading the descriptor here would recurse); none is reachable here.
            val annotations = emptyList<Annotation>().also { captured as ObjectSerializer<*> }
            // The list assigned here is always empty. The cast in the previous step only checks
            // that captured is an ObjectSerializer, and it throws if captured is anything else.
            builder.annotations = annotations
            Unit
        }
        4 -> {
            val index = p as Int
            val descriptor = captured as SerialDescriptor
            // Formats one element as its name and serial name. For example, if element 0 is named
            // id and has descriptor kotlin.Int, index 0 gives "id: kotlin.Int".
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        5 -> {
            val builder = p as ClassSerialDescriptorBuilder
            // The three element serializers are private to TripleSerializer; its descriptor holds theirs.
            val serializer = (captured as TripleSerializer<*, *, *>).descriptor
            // Indices 0, 1 and 2 of the triple's own descriptor are copied in the same order, so
            // the built descriptor mirrors it element by element.
            builder.element("first", serializer.getElementDescriptor(0))
            builder.element("second", serializer.getElementDescriptor(1))
            builder.element("third", serializer.getElementDescriptor(2))
            Unit
        }
        6 -> throw UnsupportedOperationException("kind 6: check-in SDK TickerWorker is not in the tree")
        7 -> {
            val animSource = p as android.graphics.Point
            // RalderelClient builds kind 7 as its refreshAction; as in MultiCallback, its session
            // helper is the UI module that sets the modal mode.
            val controller = captured as RalderelClient
            val state = controller.moduleRegistry
            if ((state.options as coil.util.ChatViewOptions).uiShown) {
                val bridge = state.sessionHelper as UiModule
                val args = arrayOf<Boolean?>(true)
                val modal = args[0]
                bridge.webViewController.callMethod(
                    "RalderelUiModule", "setModalMode",
                    args,
                    com.ralderel.sdk.core.internal.module.conversation.b_2(5),
                    com.ralderel.sdk.core.internal.module.conversation.c_2(modal)
                )
            }
            val webView = controller.webView
            val activity: Activity = CoreState.activityTracker.currentActivity()
            // The SDK's open transition on its web view (i/h, the pending flag B, l4.SessionEvents, the A0.n_2
            // runnable that animates from animSource on activity) is in no class of the tree.
            throw UnsupportedOperationException("kind 7: the chat SDK's open transition is not in the tree")
            Unit
        }
        8 -> throw UnsupportedOperationException("kind 8: h3.m_2 is not identified")
        9 -> throw UnsupportedOperationException("kind 9: androidx.room.F_2 is not identified")
        10 -> {
            val config = p as androidx.room.DatabaseConfiguration
            // createOpenHelper(config) is protected; the database's open helper is the one it made.
            (captured as androidx.room.RoomDatabase).openHelper
        }
        11 -> {
            // Koin start-up: logger, Android context and the app modules
            val koinApplication = p as KoinApplication
            val app = captured as App
            val errorLevel = Level.ERROR
            // The level is set to ERROR before the logger is handed over. The logger is also
            // installed before the context and modules are loaded, so it is already in place
            // during those steps.
            val logger = KoinLogger(0)
            logger.level = errorLevel
            koinApplication.logger(logger)
            // The Android context module is loaded on its own before the app modules.
            koinApplication.androidContext(app)
            // appModules receives the App instance itself, so the module definitions it returns
            // can use it.
            koinApplication.modules(appModules(app))
            Unit
        }
        12 -> {
            // p is ignored in this branch.
            val activity = captured as AboBonusPassCalendarActivity
            val binding = activity.binding as AbosCalendarBinding?
            if (binding != null) {
                val view = binding.calendarView
                if (view != null) {
                    val date = LocalDate.now()
                    val owner = DayOwner.THIS_MONTH
                    // Notifying the calendar with today's date as a THIS_MONTH day marks only that
                    // one cell as changed, so it is redrawn before the reload.
                    view.notifyDayChanged(CalendarDay(date, owner))
                }
            }
            activity.isSelecting = false
            activity.reload()
            Unit
        }
        13 -> {
            val editable = p as Editable
            val viewModel = captured as AboFormViewModel
            // Validity is recomputed from the whole current text on every change, so inputValid
            // always follows the latest contents, including empty text.
            viewModel.inputValid.set(InputValidation.isValid(editable.toString()))
            Unit
        }
        14 -> {
            val intValue = p as Int
            val activity = captured as HalftaxPlusOverviewActivity
            // 0 opens the contract document, 1 the SwissPass page, and any other value does nothing.
            if (intValue != 0) {
                if (intValue == 1) {
                    // Both actions are launched in lifecycleScope, so they are cancelled if the
                    // activity's lifecycle ends while they are still running.
                    activity.lifecycleScope.launch { activity.swisspassUrl() }
                }
            } else {
                val extras = activity.getIntent().getExtras()
                if (extras != null) {
                    // Below API 33 the older getParcelable call is used; from 33 on,
                    // BundleArgs.read is used. Missing extras or info skip activation.
                    val info = (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) extras.getParcelable<Parcelable>("INFO")
                    else BundleArgs.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo?
                    if (info != null) {
                        activity.lifecycleScope.launch { activity.contractDocumentLink(info) }
                    }
                }
            }
            Unit
        }
        // Kind 15 ignores p and only reloads the payment activity.
        15 -> {
            (captured as HalftaxPlusPaymentActivity).reload()
            Unit
        }
        16 -> {
            val semantics = p as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            // toString flattens the builder to plain text and drops any spans, so the content
            // description receives only the characters.
            semantics.contentDescription = (captured as SpannableStringBuilder).toString()
            Unit
        }
        17 -> {
            val items = p as List<*>
            val activity = captured as CicoReportActivity
            val binding = activity.binding as CicoFormBinding2?
            if (binding != null) {
                val input = binding.stationPicker
                val context = input.getContext()
                // The dropdown adapter gets its own copy of the items, while the click listener
                // receives the original list.
                val list2 = ArrayList<Any?>(items)
                input.setAdapter(
                    ArrayAdapter<Any?>(
                        context,
                        android.R.layout.simple_dropdown_item_1line,
                        list2
                    )
                )
                input.setOnItemClickListener(ReportItemClickListener(activity, items))
                input.setDropDownBackgroundResource(R.drawable.background_autocomplete)
            }
            Unit
        }
        18 -> {
            // Builds a horizontal-only offset. toInt truncates toward zero, so a captured 12.7
            // becomes IntOffset(12, 0) and -3.9 becomes IntOffset(-3, 0).
            IntOffset((captured as Number).toInt(), 0)
        }
        19 -> {
            val coordinates = p as androidx.compose.ui.layout.LayoutCoordinates
            val sliderWidth = captured as MutableFloatState
            // coordinates.size is in pixels, so a layout 320 pixels wide stores 320.0. Writing
            // floatValue updates the state object that readers observe.
            sliderWidth.floatValue = coordinates.size.width.toFloat()
            Unit
        }
        20 -> {
            val modifier = p as androidx.compose.ui.Modifier
            // The same Dp is used for both width and height. A null captured value throws
            // NullPointerException at the !! operator.
            val padding = captured as Dp?
            modifier.size(padding!!)
        }
        21 -> {
            val traveller = p as Traveller
            val travellersToRemove = captured as List<*>
            // Returns whether the traveller equals any entry, compared with ==, which calls
            // equals. An empty list gives false without iterating. For the list [a, b] and
            // traveller b, the loop matches on the second step and returns true.
            if (travellersToRemove.isEmpty()) false else {
                val iterator = travellersToRemove.iterator()
                var found = false
                while (iterator.hasNext()) {
                    // Each entry must be a Traveller, or the cast throws before the comparison
                    // happens.
                    if (iterator.next() as Traveller == traveller) {
                        found = true
                        break
                    }
                }
                found
            }
        }
        // Kinds 22, 24 and 26 need view models that are not in the tree (SearchStopViewModel,
        // IncidentReportViewModel, FormViewModel); no caller builds them.
        22 -> throw UnsupportedOperationException("kind 22: SearchStopViewModel is not in the tree")
        23 -> {
            val visible = p as Boolean
            val notesView = captured as NotesView
            // false uses GONE, so the notes take up no layout space, and true makes them visible
            // again.
            notesView.setVisibility(
                if (!visible) View.GONE else View.VISIBLE
            )
            Unit
        }
        24 -> throw UnsupportedOperationException("kind 24: IncidentReportViewModel is not in the tree")
        25 -> {
            val group = p as ViewGroup
            val context: Context = captured as ProductRefundOverviewActivity
            val applicationContext = context.getApplicationContext()
            // The text view and its color are built on the application context, while the
            // confirmation string is read through the activity.
            val view = TextView(applicationContext)
            view.setTypeface(Typeface.create(view.getTypeface(), Typeface.BOLD))
            view.setTextColor(view.getContext().getColor(R.color.accent_blue))
            view.setText(context.getString(R.string.productrefund_text_view_confirmation))
            // The bottom margin is 10 pixels, not dp.
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(0, 0, 0, 10)
            // Every call adds another TextView to the group, so calling it again adds another
            // confirmation line below the first.
            group.addView(view, params)
            Unit
        }
        26 -> throw UnsupportedOperationException("kind 26: FormViewModel is not in the tree")
        27 -> {
            val index = p as Int
            // Returns true exactly when the stop at the given index has no lastUsed value. The
            // entry must be a Stop, or the cast throws.
            if (((captured as BindingRecyclerAdapter<*>).items[index] as Stop).lastUsed != null) false else true
        }
        28 -> {
            val stops = p as List<Stop>
            val adapter = (captured as RecyclerListBinding).itemList.getAdapter()
            // the refined search's list is a StopListAdapter2
            (adapter as LayoutBindingAdapter).setItems(stops)
            Unit
        }
        else -> {
            val intValue = p as Int
            val viewModel = captured as CommuterRouteDetailViewModel
            // Index 0 means the first tab is selected. Any other value, including a negative one,
            // counts as not first.
            val selected = intValue == 0
            val state = viewModel.firstTabSelected
            // The view model refreshes only when the selection really changes. For example, with
            // firstTabSelected true and index 1, the state becomes false and refresh runs, while
            // choosing index 0 again does nothing.
            if (selected != state.value) {
                state.value = selected
                viewModel.refresh()
            }
            Unit
        }
    }
}
