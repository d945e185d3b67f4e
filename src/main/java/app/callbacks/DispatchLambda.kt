@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.callbacks

import kotlinx.serialization.descriptors.SerialDescriptor as g_2

import kotlinx.serialization.internal.StringSerializer as i0_2

import androidx.compose.ui.unit.IntOffset as i

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.MutableFloatState as f0_2
import androidx.compose.ui.semantics.contentDescription
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.App
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.AboFormViewModel
import ch.mnc.zvv.oneapp.business.abos.BundleArgs as BalanceInfoExtras
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.cico.CicoReportActivity
import ch.mnc.zvv.oneapp.business.cico.ReportItemClickListener
import ch.mnc.zvv.oneapp.business.common.FormViewModel
import ch.mnc.zvv.oneapp.business.common.IncidentReportViewModel
import ch.mnc.zvv.oneapp.business.common.NotesView
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopViewModel
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailViewModel
import ch.mnc.zvv.oneapp.extensions.BindingRecyclerAdapter
import ch.mnc.zvv.oneapp.extensions.InputValidation
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller

import com.zalririx.sdk.internal.e3_2
import com.zalririx.sdk.internal.services.scheduling.TickerWorker
import com.zalririx.sdk.internal.wa
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.ralderel.sdk.core.internal.utils.e_2

import app.databinding.AbosCalendarBinding as AboBonusPassCalendarBinding
import app.databinding.CicoFormBinding2 as CicoReportBinding
import app.databinding.RecyclerListBinding as SearchStopRefinedBinding

import app.koin.KoinLogger
import app.koin.appModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.logger.Level as KoinLevel


import java.time.LocalDate
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.launch

import appcontext.AppContext as ContextProvider

/** Single function object that dispatches on [kind] to one of several callbacks using [captured]. */
class DispatchLambda(
    val captured: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The activity argument is not kept; only the adapter is captured, for the kind 27 stop check.
     */
    constructor(activity: SearchStopActivity, adapter: BindingRecyclerAdapter<Stop>) : this(adapter, 27)

    /**
     * Each kind expects its own types for captured and p. A kind paired with other types throws
     * ClassCastException at the first cast.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> wa.a(captured as wa, p as (Any?) -> Any?)
        1 -> {
            val builder = p as ClassSerialDescriptorBuilder
            // Falls back to an empty annotation list when b or its descriptor is null.
            // (The fallback serializer is private to ContextualSerializer; none is reachable here.)
            builder.annotations = emptyList()
            Unit
        }
        2 -> {
            val builder = p as ClassSerialDescriptorBuilder
            builder.element("type", i0_2.descriptor)
            val serializer = captured as PolymorphicSerializer<*>
            builder.element(
                "value",
                buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", SerialKind.CONTEXTUAL, *arrayOf<g_2>())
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
            builder.annotations = annotations
            Unit
        }
        4 -> {
            val index = p as Int
            val descriptor = captured as g_2
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        5 -> {
            val builder = p as ClassSerialDescriptorBuilder
            // The three element serializers are private to TripleSerializer; its descriptor holds theirs.
            val serializer = (captured as TripleSerializer<*, *, *>).descriptor
            builder.element("first", serializer.getElementDescriptor(0))
            builder.element("second", serializer.getElementDescriptor(1))
            builder.element("third", serializer.getElementDescriptor(2))
            Unit
        }
        6 -> TickerWorker.a(captured as e3_2, p as String)
        7 -> {
            val animSource = p as u4.b_2
            val controller = captured as a4.u
            val state = controller.a
            if ((state.c as coil.util.k_2).a) {
                val bridge = state.f as g4.a_2
                val args = arrayOf<Boolean?>(true)
                val modal = args[0]
                bridge.b(
                    "setModalMode",
                    args,
                    com.ralderel.sdk.core.internal.module.conversation.b_2(5),
                    com.ralderel.sdk.core.internal.module.conversation.c_2(modal)
                )
            }
            val webView = controller.e
            val activity: Activity = e_2.a.b()
            val transition = webView.i
            if (!transition.h) {
                controller.B = true
                l4.a_2.a()
            } else {
                activity.runOnUiThread(A0.n_2(transition, activity, animSource, 12))
            }
            Unit
        }
        8 -> (captured as h3.m_2).call()
        9 -> {
            val db = p as a1.a_2
            (captured as androidx.room.F_2).g = db
            Unit
        }
        10 -> {
            val config = p as androidx.room.DatabaseConfiguration
            // createOpenHelper(config) is protected; the database's open helper is the one it made.
            (captured as androidx.room.RoomDatabase).openHelper
        }
        11 -> {
            // Koin start-up: logger, Android context and the app modules
            val koinApplication = p as KoinApplication
            val app = captured as App
            val errorLevel = KoinLevel.ERROR
            val logger = KoinLogger(0)
            logger.level = errorLevel
            koinApplication.logger(logger)
            // The Android context module is loaded on its own before the app modules.
            koinApplication.androidContext(app)
            koinApplication.modules(appModules(app))
            Unit
        }
        12 -> {
            val activity = captured as AboBonusPassCalendarActivity
            val binding = activity.binding as AboBonusPassCalendarBinding?
            if (binding != null) {
                val view = binding.calendarView
                if (view != null) {
                    val date = LocalDate.now()
                    val owner = DayOwner.THIS_MONTH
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
            viewModel.inputValid.set(InputValidation.isValid(editable.toString()))
            Unit
        }
        14 -> {
            val intValue = p as Int
            val activity = captured as HalftaxPlusOverviewActivity
            // 0 activates, 1 deactivates, and any other value does nothing.
            if (intValue != 0) {
                if (intValue == 1) {
                    activity.lifecycleScope.launch { activity.deactivate() }
                }
            } else {
                val extras = activity.getIntent().getExtras()
                if (extras != null) {
                    // Below API 33 the older getParcelable call is used; from 33 on,
                    // BalanceInfoExtras.read is used. Missing extras or info skip activation.
                    val info = (if (Build.VERSION.SDK_INT < 33) extras.getParcelable<Parcelable>("INFO")
                    else BalanceInfoExtras.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo?
                    if (info != null) {
                        activity.lifecycleScope.launch { activity.activate(info) }
                    }
                }
            }
            Unit
        }
        15 -> {
            val activity: BaseActivity = captured as HalftaxPlusPaymentActivity
            activity.reload()
            Unit
        }
        16 -> {
            val semantics = p as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            val builder = captured as SpannableStringBuilder
            semantics.contentDescription = builder.toString()
            Unit
        }
        17 -> {
            val items = p as List<*>
            val activity = captured as CicoReportActivity
            val binding = activity.binding as CicoReportBinding?
            if (binding != null) {
                val input = binding.stationPicker
                val context = input.getContext()
                // The adapter gets its own copy of the list, and the click listener gets the
                // original list. Both hold the same items in the same order, so positions match.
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
            val number = captured as Number
            val offset = number.toInt()
            i(offset, 0)
        }
        19 -> {
            val coordinates = p as androidx.compose.ui.layout.LayoutCoordinates
            val sliderWidth = captured as f0_2
            // Only the upper 32 bits of the packed value are used. For example, (300 shl 32) or 40
            // gives 300f.
            sliderWidth.floatValue = coordinates.size.width.toFloat()
            Unit
        }
        20 -> {
            val modifier = p as androidx.compose.ui.Modifier
            val padding = captured as Dp?
            modifier.size(padding!!)
        }
        21 -> {
            val traveller = p as Traveller
            val travellersToRemove = captured as List<*>
            // An empty list never matches. Otherwise a traveller matches by equals against any
            // list entry.
            if (travellersToRemove.isEmpty()) false else {
                val iterator = travellersToRemove.iterator()
                var found = false
                while (iterator.hasNext()) {
                    if (iterator.next() as Traveller == traveller) {
                        found = true
                        break
                    }
                }
                found
            }
        }
        22 -> {
            val sequence: CharSequence = p as Editable
            val viewModel = captured as SearchStopViewModel
            val job = viewModel.searchJob
            // The previous search is cancelled on every text change, so at most one search job
            // runs and the newest text wins.
            if (job != null) {
                job.cancel(null)
            }
            // With no search target, only the cancellation above takes effect.
            if (viewModel.searchTarget.get() != null) {
                if (sequence.length != 0) {
                    val s = sequence.toString()
                    val scope = viewModel.viewModelScope
                    viewModel.dispatchers()
                    viewModel.searchJob = scope.launch(kotlinx.coroutines.L_2.b) { viewModel.searchStops(s) }
                } else {
                    viewModel.searchActive.value = false
                    viewModel.showRecentStops()
                }
            }
            Unit
        }
        23 -> {
            val visible = p as Boolean
            val notesView = captured as NotesView
            notesView.setVisibility(
                if (!visible) 8 else 0
            )
            Unit
        }
        24 -> {
            val isDetail = p as Boolean
            val viewModel = captured as IncidentReportViewModel
            val firstValue = ContextProvider.get().getString(R.string.reportincident_result_page_explanation)
            // A null showType counts as false, giving the explanation text alone.
            firstValue + if (viewModel.showType.value == true) {
                ", " + if (isDetail) ContextProvider.get().getString(R.string.reportincident_result_type_detail)
                else ContextProvider.get().getString(R.string.reportincident_result_type_report)
            } else ""
        }
        25 -> {
            val group = p as ViewGroup
            val context: Context = captured as ProductRefundOverviewActivity
            val applicationContext = context.getApplicationContext()
            val view = TextView(applicationContext)
            view.setTypeface(Typeface.create(view.getTypeface(), Typeface.BOLD))
            view.setTextColor(view.getContext().getColor(R.color.accent_blue))
            view.setText(context.getString(R.string.productrefund_text_view_confirmation))
            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. The bottom margin is 10
            // pixels, not dp.
            val params = LinearLayout.LayoutParams(-1, -2)
            params.setMargins(0, 0, 0, 10)
            group.addView(view, params)
            Unit
        }
        26 -> {
            val editable = p as Editable
            val viewModel = captured as FormViewModel
            val s = editable.toString()
            val inputValid = viewModel.inputValid
            inputValid.set(InputValidation.isValid(s))
            // Submit is enabled only when the form is confirmed and the input is valid. A null
            // validity counts as invalid.
            viewModel.submitEnabled.set(if (!viewModel.confirmed || inputValid.get() != true) false else true)
            Unit
        }
        27 -> {
            val index = p as Int
            // True only for stops with no lastUsed value. An index outside items throws.
            if (((captured as BindingRecyclerAdapter<*>).items[index] as Stop).lastUsed != null) false else true
        }
        28 -> {
            val stops = p as List<Stop>
            val adapter = (captured as SearchStopRefinedBinding).itemList.getAdapter()
            (adapter as BindingRecyclerAdapter<Stop>).updateItems(stops)
            Unit
        }
        else -> {
            val intValue = p as Int
            val viewModel = captured as CommuterRouteDetailViewModel
            // Tab 0 means the first tab. The refresh runs only when the selection actually
            // changes, so reselecting the same tab does nothing.
            val selected = intValue == 0
            val state = viewModel.firstTabSelected
            if (selected != state.value as Boolean) {
                state.value = selected
                viewModel.refresh()
            }
            Unit
        }
    }
}
