/*
 * Packs many unrelated one-argument callbacks into one function object. Each instance holds three
 * untyped captured values and an integer variant. Invoke casts those values and its argument to
 * the types that variant expects, then runs that branch. Branches 13 and 14 run SQL on a SQLite
 * connection and map the rows to Connection or Stop objects. The other branches handle link
 * clicks, stop selection, activity results, focus changes and coroutine launches. A wrong pairing
 * of variant and values shows up only as a ClassCastException at call time, so each construction
 * site must put into first, second and third exactly what its branch casts them to.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.context.ContextUtils
import app.database.ConnectionDao
import dao.StopDao_Impl
import app.database.migration.ConverterUtils
import app.databinding.SearchBinding
import app.payment.ui.FieldTextWatcher
import w1.Outcome
import app.util.AppHelpers
import callbacks.CallbackDispatcher
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.hafas.CoordLocationType
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.AddRouteViewModel
import ch.mnc.zvv.oneapp.business.talrivan.add.toggleDay
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.home.views.timetable.selectOrigin
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.shop.TicketShopBaseViewModel
import ch.mnc.zvv.oneapp.extensions.AlignedRepeatCoroutine
import ch.mnc.zvv.oneapp.extensions.launchWithCallback
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TransportMeans
import com.zalririx.sdk.internal.TrackersManager
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import me.ibrahimsn.lib.j_2
import timber.log.Timber
import java.time.DayOfWeek
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Single-argument callback that dispatches on [variant] to one of several behaviours,
 * each using the three captured values [first], [second] and [third].
 */
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val variant: Int
) : (Any?) -> Any? {
    /**
     * Puts the link list in second and the click handler in third, where variant 12 reads them;
     * the text goes to first, which variant 12 never reads.
     */
    constructor(links: List<*>, text: String, onLinkClick: ((String) -> Unit)?): this(text, links, onLinkClick, 12)
    /**
     * Also rearranged: the DAO goes to first, the bind arguments to second and the SQL to third.
     * Variant 14 reads first only for its text-to-type converter.
     */
    constructor(dao: StopDao_Impl, sql: String, args: List<*>): this(dao, args, sql, 14)

    /**
     * An unknown variant does nothing and returns Unit. Branches 0, 9, 11, 13 and 14 return a
     * value of their own, branch 1 always throws, and the rest end in Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            12 -> {
                // p1 is a link index. getOrNull gives null both for an index out of range and for
                // a null entry, for example index 3 on a two-element list, and both cases only
                // log.
                second as List<String?>
                p1 as Int
                val item = second.getOrNull(p1)
                if (item != null) {
                    // The handler may be null, in which case a valid click is dropped without any
                    // log.
                    third as ((String) -> Unit)?
                    third?.invoke(item)
                } else {
                    Timber.e("missing link on text ${p1}")
                }
            }
            13 -> {
                // Finds at most one Connection whose idOrigin and idDestination equal second and
                // third.
                p1 as SQLiteConnection
                val converters = (first as ConnectionDao).converters
                val _stmt = p1.prepare("SELECT * FROM Connection WHERE idOrigin = ? AND idDestination = ?")
                try {
                    second as String?
                    if (second == null) {
                        _stmt.bindNull(1)
                    } else {
                        _stmt.bindText(1, second)
                    }
                    third as String?
                    if (third == null) {
                        _stmt.bindNull(2)
                    } else {
                        _stmt.bindText(2, third)
                    }
                    // Column positions are resolved by name before stepping, so the column order
                    // of SELECT * does not matter; a missing column throws here.
                    val _cursorIndexOfKey = getColumnIndexOrThrow(_stmt, "key")
                    val _cursorIndexOfIdOrigin = getColumnIndexOrThrow(_stmt, "idOrigin")
                    val _cursorIndexOfOrigin = getColumnIndexOrThrow(_stmt, "origin")
                    val _cursorIndexOfIdDestination = getColumnIndexOrThrow(_stmt, "idDestination")
                    val _cursorIndexOfDestination = getColumnIndexOrThrow(_stmt, "destination")
                    val _cursorIndexOfFavoriteAt = getColumnIndexOrThrow(_stmt, "favoriteAt")
                    val _cursorIndexOfLastUsed = getColumnIndexOrThrow(_stmt, "lastUsed")
                    val _result: Connection?
                    if (_stmt.step()) {
                        // Origin and destination are stored as text and turned back into Stop by
                        // ConverterUtils.stopOf. If stopOf returns null, the !! throws instead of
                        // building a partial Connection. favoriteAt keeps SQL NULL as null, while
                        // lastUsed is read as a plain Long.
                        _result =
                            Connection(
                                key = _stmt.getText(_cursorIndexOfKey),
                                idOrigin = _stmt.getText(_cursorIndexOfIdOrigin),
                                origin =
                                    ConverterUtils.stopOf(if (_stmt.isNull(_cursorIndexOfOrigin)) null else _stmt.getText(_cursorIndexOfOrigin))!!,
                                idDestination = _stmt.getText(_cursorIndexOfIdDestination),
                                destination =
                                    ConverterUtils.stopOf(if (_stmt.isNull(_cursorIndexOfDestination)) null else _stmt.getText(_cursorIndexOfDestination))!!,
                                favoriteAt = if (_stmt.isNull(_cursorIndexOfFavoriteAt)) null else _stmt.getLong(_cursorIndexOfFavoriteAt),
                                lastUsed = _stmt.getLong(_cursorIndexOfLastUsed),
                            )
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Closing in finally releases the statement on every path, including a throw
                    // from getColumnIndexOrThrow or from the !! checks.
                    _stmt.close()
                }
            }
            14 -> {
                // Runs the SQL from third with the integer arguments from second and returns every
                // matching row as a Stop.
                second as List<Int?>
                p1 as SQLiteConnection
                val _stmt = p1.prepare(third as String)
                try {
                    // SQLite bind indexes start at 1, so the nth list element binds to placeholder
                    // n. For example, [7, null] binds 7 to the first placeholder and NULL to the
                    // second.
                    var _argIndex = 1
                    for (_item: Int? in second) {
                        if (_item == null) {
                            _stmt.bindNull(_argIndex)
                        } else {
                            _stmt.bindInt(_argIndex, _item)
                        }
                        _argIndex++
                    }
                    val _cursorIndexOfDidok = getColumnIndexOrThrow(_stmt, "didok")
                    val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                    val _cursorIndexOfLatitude = getColumnIndexOrThrow(_stmt, "latitude")
                    val _cursorIndexOfLongitude = getColumnIndexOrThrow(_stmt, "longitude")
                    val _cursorIndexOfIsZvv = getColumnIndexOrThrow(_stmt, "isZvv")
                    val _cursorIndexOfIsZpass = getColumnIndexOrThrow(_stmt, "isZpass")
                    val _cursorIndexOfIsZone110 = getColumnIndexOrThrow(_stmt, "isZone110")
                    val _cursorIndexOfIsZone120 = getColumnIndexOrThrow(_stmt, "isZone120")
                    val _cursorIndexOfNameWithoutAccents = getColumnIndexOrThrow(_stmt, "nameWithoutAccents")
                    val _cursorIndexOfHafasId = getColumnIndexOrThrow(_stmt, "hafasId")
                    val _cursorIndexOfCountUsage = getColumnIndexOrThrow(_stmt, "countUsage")
                    val _cursorIndexOfTransportMeans = getColumnIndexOrThrow(_stmt, "transportMeans")
                    val _cursorIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _result = ArrayList<Stop>()
                    // Every row is collected into a fresh list, so an empty result set gives an
                    // empty list, not null.
                    while (_stmt.step()) {
                        val _item_1: Stop
                        val _tmpDidok: Int
                        // Integer columns come back as Long and are narrowed with toInt, which
                        // keeps only the low 32 bits of larger values.
                        _tmpDidok = _stmt.getLong(_cursorIndexOfDidok).toInt()
                        val _tmpName: String?
                        if (_stmt.isNull(_cursorIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _stmt.getText(_cursorIndexOfName)
                        }
                        val _tmpLatitude: Double
                        _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude)
                        val _tmpLongitude: Double
                        _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude)
                        val _tmpIsZvv: Boolean
                        val _tmp: Int
                        // Flags are stored as integers, and any non-zero value reads as true. For
                        // example, 2 becomes true and 0 becomes false.
                        _tmp = _stmt.getLong(_cursorIndexOfIsZvv).toInt()
                        _tmpIsZvv = _tmp != 0
                        val _tmpIsZpass: Boolean
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_cursorIndexOfIsZpass).toInt()
                        _tmpIsZpass = _tmp_1 != 0
                        val _tmpIsZone110: Boolean
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_cursorIndexOfIsZone110).toInt()
                        _tmpIsZone110 = _tmp_2 != 0
                        val _tmpIsZone120: Boolean
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_cursorIndexOfIsZone120).toInt()
                        _tmpIsZone120 = _tmp_3 != 0
                        val _tmpNameWithoutAccents: String?
                        if (_stmt.isNull(_cursorIndexOfNameWithoutAccents)) {
                            _tmpNameWithoutAccents = null
                        } else {
                            _tmpNameWithoutAccents = _stmt.getText(_cursorIndexOfNameWithoutAccents)
                        }
                        val _tmpHafasId: String?
                        if (_stmt.isNull(_cursorIndexOfHafasId)) {
                            _tmpHafasId = null
                        } else {
                            _tmpHafasId = _stmt.getText(_cursorIndexOfHafasId)
                        }
                        val _tmpCountUsage: Int
                        _tmpCountUsage = _stmt.getLong(_cursorIndexOfCountUsage).toInt()
                        val _tmpTransportMeans: TransportMeans?
                        val _tmp_4: String?
                        if (_stmt.isNull(_cursorIndexOfTransportMeans)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getText(_cursorIndexOfTransportMeans)
                        }
                        // valueOf accepts only the exact name of an enum constant and throws
                        // IllegalArgumentException on any other text; SQL NULL maps to null
                        // instead.
                        _tmpTransportMeans = if (_tmp_4 != null) TransportMeans.valueOf(_tmp_4) else null
                        val _tmpType: CoordLocationType?
                        if (_stmt.isNull(_cursorIndexOfType)) {
                            _tmpType = null
                        } else {
                            // Only non-null text reaches the DAO's converter; NULL stays null
                            // without calling it.
                            _tmpType = (first as StopDao_Impl).stringToCoordLocationType(_stmt.getText(_cursorIndexOfType))
                        }
                        // name and nameWithoutAccents are read as nullable but asserted with !!. A
                        // NULL in either column throws and ends the whole query, so no partial
                        // list is returned.
                        _item_1 =
                            Stop(
                                didok = _tmpDidok,
                                name = _tmpName!!,
                                latitude = _tmpLatitude,
                                longitude = _tmpLongitude,
                                isZvv = _tmpIsZvv,
                                isZpass = _tmpIsZpass,
                                isZone110 = _tmpIsZone110,
                                isZone120 = _tmpIsZone120,
                                nameWithoutAccents = _tmpNameWithoutAccents!!,
                                hafasId = _tmpHafasId,
                                countUsage = _tmpCountUsage,
                                transportMeans = _tmpTransportMeans,
                                optionalType = _tmpType,
                            )
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }
            0 -> {
                // Resumes the trackers held in first and returns the result of that call. A p1
                // that is not an Outcome throws ClassCastException before the resume.
                val data = third as TrackerData
                p1 as Outcome<*, *>
                return (first as TrackersManager).resumeTrackers()
            }
            1 -> {
                // The zalririx SDK's lambda body (oh.a(first, second, third, input)) is not in the
                // tree, and no caller builds this variant.
                throw UnsupportedOperationException("zalririx lambda oh.a is not available")
            }
            2 -> {
                // Looks up the hosting activity from the context. Only if it is a BaseActivity
                // does it pass a variant-11 CallbackDispatcher, built with the launcher reference
                // and the view model, to launchWithCallback. With any other host the result is
                // ignored.
                p1 as ActivityResult
                val context = first as Context
                val launcherRef = second as Ref.ObjectRef<ActivityResultLauncher<Intent>?>
                val viewModel = third as CicoViewModel
                val activity = ContextUtils.findAppCompatActivity(context)
                if (activity is BaseActivity) {
                    activity.launchWithCallback(CallbackDispatcher(11, launcherRef, viewModel))
                }
            }

            3 -> {
                // On false nothing happens. On true the keyboard is hidden, then the chosen stop
                // and the activity's request are set as an OK result and the activity finishes.
                p1 as Boolean
                val searchBinding = first as SearchBinding
                val searchStopActivity = second as SearchStopActivity
                val stop = third as Stop
                if (p1) {
                    // Any failure in getting InputMethodManager or hiding the keyboard is logged
                    // and does not stop the result from being delivered.
                    try {
                        AppHelpers.getKoinDependency(InputMethodManager::class.java, null)
                            .hideSoftInputFromWindow(searchBinding.searchInputLayout.windowToken, 0)
                    } catch (e: Exception) {
                        Timber.e("failed hiding keyboard but avoid crashing: $e")
                    }

                    val resultIntent = ContextUtils.createBundle(
                        "stop" to stop,
                        "request" to searchStopActivity.request
                    )
                    searchStopActivity.setResult(Activity.RESULT_OK, resultIntent)
                    searchStopActivity.finish()
                }
            }
            4 -> {
                // Takes the day list as it is at invoke time before launching, so the toggle works
                // on that value even if the state changes before the coroutine runs. p1 is not
                // read.
                val viewModel = first as AddRouteViewModel
                val days = second as MutableState<List<DayOfWeek>>
                val day = third as DayOfWeek

                val current = days.value
                viewModel.viewModelScope.launch { viewModel.toggleDay(current, day) }
            }

            5 -> {
                // Picks the origin first, then the destination. A null p1, or a stop without a
                // hafasId, is ignored. The first valid stop becomes the origin and starts a
                // destination request through the launcher, if one is set. Once an origin is
                // stored, the next valid stop opens the timetable from that origin to it.
                p1 as Stop?
                val mActivityLauncher = first as Ref.ObjectRef<ActivityResultLauncher<Pair<StopRequestType, Int?>>?>
                val context = second as Context
                val originStop = third as MutableState<Stop?>

                if (p1 == null || p1.hafasId == null) return Unit

                if (originStop.value == null) {
                    // The origin is stored before the launch so the next selection takes the else
                    // branch. Nothing in this branch clears it, so every later stop also opens the
                    // timetable from that same origin.
                    originStop.value = p1
                    mActivityLauncher.element?.let {
                        CommonHelper.launchRequest(it, StopRequestType.TIMETABLE_DESTINATION_REQUEST, null)
                    }
                } else {
                    CommonHelper.startTimetable(context, originStop.value, p1)
                }
            }

            6 -> {
                // homeStop is read through its Ref at invoke time, so it holds whatever was stored
                // there last and may be null. The loading dialog is dismissed before the timetable
                // starts.
                val activity = first as BaseActivity
                val homeStop = second as Ref.ObjectRef<Stop?>
                val stop = third as Stop

                activity.dismissLoadingDialog()
                CommonHelper.startTimetable(activity, homeStop.element, stop)
            }

            7 -> {
                p1 as Stop
                val onShowTimetableActivity = second as (Stop?, Stop?) -> Unit
                val mActivityLauncher = third as ManagedActivityResultLauncher<Intent, ActivityResult>
                val viewModel = first as TimetableViewModel
                // Runs selectOrigin with the chosen stop in the view model's scope, so the work is
                // cancelled together with the view model.
                viewModel.viewModelScope.launch(
                    block = { selectOrigin(viewModel, p1, onShowTimetableActivity, mActivityLauncher) }
                )
            }
            8 -> {
                // Treats p1 as a via stop. If the view model lacks an origin or a destination,
                // nothing happens. If p1 equals either one, a message dialog is shown when an
                // activity can be found, and via stays unchanged. Otherwise via is set and the
                // callback receives origin, destination and via, in that order.
                p1 as Stop
                val ticketViewModel = first as TicketShopBaseViewModel
                val context = second as Context
                val onOriginDestReady = third as (Stop?, Stop?, Stop?) -> Unit

                val origin = ticketViewModel.origin ?: return Unit
                val destination = ticketViewModel.destination ?: return Unit

                // The check uses equals, so it follows Stop's equality, not identity.
                if (p1.equals(origin) || p1.equals(destination)) {
                    val activity = ContextUtils.findAppCompatActivity(context)
                    activity?.let {
                        AppHelpers.showMessageDialogWithResource(it, R.string.shop_origin_destination_id_different)
                    }
                    return Unit
                }

                ticketViewModel.via = p1
                onOriginDestReady.invoke(origin, destination, p1)
            }

            9 -> {
                // Builds the text-field view from the Context in p1 and returns the inflated view,
                // which may be null.
                p1 as Context
                val initialValue = first as String?
                val label = second as String
                val onValueChanged = third as (Any?) -> Any?

                val view = LayoutInflater.from(p1).inflate(R.layout.edit_text_custom_failable, null, false)

                val layoutEditText = view?.findViewById<TextInputLayout?>(R.id.editTextCustomFailableLayout)
                layoutEditText?.let {
                    ContextUtils.findAppCompatActivity(p1)?.let { activity ->
                        val picker = j_2(activity)
                        picker.d(layoutEditText)
                        picker.e(activity)
                        layoutEditText.startIconContentDescription = p1.getString(R.string.cd_open_the_swiss_city_architecture_picker)
                    }

                    // The hint is set whether or not an activity was found; only the j_2 setup
                    // above needs an activity.
                    layoutEditText.hint = label
                }

                view?.findViewById<TextInputEditText?>(R.id.editTextCustomFailableInput)?.apply {
                    // setText runs before the watcher is attached, so the initial value is not
                    // passed to onValueChanged.
                    setText(initialValue)
                    addTextChangedListener(FieldTextWatcher(onValueChanged, 1))
                }

                return view
            }
            10 -> {
                // Writes the focus flag into state first, then passes the focus event and the
                // requester to the function in second, so that function already sees the updated
                // flag.
                p1 as FocusState
                val hasFocus = first as MutableState<Boolean>
                val focusRequester = third as FocusRequester

                hasFocus.value = p1.isFocused
                (second as (FocusState, FocusRequester) -> Unit).invoke(p1, focusRequester)
            }
            11 -> {
                // Starts AlignedRepeatCoroutine in a new scope built from the coroutine context in
                // first, passing the continuation from third and p1. It returns the Job, which the
                // caller can use to cancel the work.
                val coroutineContext = first as CoroutineContext
                val launcherRef = second as Ref.ObjectRef<Any?>

                val homeScreenLaunchContinuation = third as suspend (Any?) -> Unit
                return CoroutineScope(coroutineContext).launch {
                    AlignedRepeatCoroutine(true, homeScreenLaunchContinuation, p1, 5, 0)
                }
            }
        }

        return Unit
    }
}
