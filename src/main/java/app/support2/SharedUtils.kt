/*
 * Gathers shared helpers in one companion object: UTC date creation, ISO-8601 parsing and
 * formatting, a lazily built Gson, Parcel and Bundle readers, byte escaping and hex output, Int
 * pair packing, kotlinx.serialization descriptor builders and Compose screens for tickets,
 * products and shop purchases. The Compose parts call each other. TicketsScreen turns view model
 * flows into plain values for TicketsContent, which draws TicketTypeCard entries.
 * ShopLastPurchasesScreen picks loading, error or list from the view model state, and
 * RalderelModalSheet moves a bottom sheet by the distance DragHandle reports. The only mutable
 * shared state is the companion fields: the cached Gson, the cached shortcut listener list and
 * shortcutInfoSaver. The file-level suppression lets the code call library members that are
 * internal to WorkManager and kotlin-reflect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support2

import actions.ActivityResultAction
import actions.ClickAction
import app.callbacks.DeferredAction
import app.callbacks.ActionLambda
import utils.findActivity
import dao.MulticardDao_Impl
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.view.View
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import badges.ValidityBadge
import androidx.core.content.pm.ShortcutInfoCompatSaver
import app.extras.IntentContract
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.DescriptionLineItem
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.OpenLinkAction
import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusActivity
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusExplanationActivity
import ch.mnc.zvv.oneapp.business.talrivan.add.ScreenCallbacks
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsComposables
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketNavigator
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketButton
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsLifecycleObserver
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.map.SwitchLambda
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.shop.ShopPurchasesCallback
import ch.mnc.zvv.oneapp.business.shop.ShopLastPurchasesErrorMessage
import ch.mnc.zvv.oneapp.business.shop.ShopPurchasesContent
import ch.mnc.zvv.oneapp.business.shop.CipherKey
import ch.mnc.zvv.oneapp.business.shop.ShopItemsEmpty
import ch.mnc.zvv.oneapp.business.shop.ShopItemsSuccess
import ch.mnc.zvv.oneapp.business.shop.ShopStateViewModel
import androidx.compose.ui.viewinterop.NoOpUpdate
import ch.mnc.zvv.oneapp.compose.components.ContinueSheetContent
import ch.mnc.zvv.oneapp.compose.components.SpannableTextViewFactory
import ch.mnc.zvv.oneapp.extensions.formatDate
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import coil.compose.AsyncImagePainter
import coil.compose.LocalImageLoader
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.DateTypeAdapter
import dao.MulticardQuery
import io.sentry.vendor.gson.internal.bind.util.ISO8601Utils
import java.io.Serializable
import java.text.ParseException
import java.text.ParsePosition
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import androidx.work.executeAsync
import androidx.work.launchFuture
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layouts.ContentColumn
import layouts.MenuEntry
import lines.DescriptionLineRow
import lines.DescriptionLines
import components.LoadingIndicator
import sheets.AppBottomSheet
import theme.Arrangements
import theme.Spacing
import effects.OnLifecycleEvent
import widgets.SectionDivider

/**
 * Subclasses supply describe(), and toString returns it. The companion object holds helpers that
 * need no instance.
 */
abstract class SharedUtils {
    /**
     * A final val set to a constant, so every instance holds 25 and toString always takes its
     * first branch.
     */
    val variant: Int = 25

    /**
     * Used as the string form of every instance, because toString hands off to it.
     */
    abstract fun describe(): String

    override fun toString(): String {
        // Any variant other than 25 would fall back to the default class-name-and-hash string from
        // Any.toString.
        return when (variant) {
            25 -> describe()
            else -> super.toString()
        }
    }

    companion object {
        @JvmField
        @Volatile
        var shortcutInfoSaver: ShortcutInfoCompatSaver<*>? = null

        /**
         * Null until getShortcutListeners first completes. After that, every call returns this
         * same list and does not scan the package again.
         */
        @JvmField
        @Volatile
        var shortcutListeners: ArrayList<Any?>? = null

        /**
         * Null until the first getGson call builds it. Later calls reuse that instance.
         */
        @JvmField
        var gson: Gson? = null

        /**
         * Returns the current page's scroll position in pixels, which reduces to
         * -(currentPageOffsetFraction * pageSize) rounded. For example, pageSize 1000 and fraction
         * 0.25 give -250. With pageSize 0 the result is the current page's layout offset.
         */
        fun calculatePagerOffset(pagerState: PagerState, pageSize: Int): Int {
            // The layout offset of the current page among the pages laid out now, or 0 when that
            // page is not visible.
            val currentPageOffset = pagerState.layoutInfo.visiblePagesInfo
                .firstOrNull { it.index == pagerState.currentPage }?.offset ?: 0
            // A zero pageSize would divide by zero. Reusing the current fraction instead makes the
            // fraction difference below zero.
            val targetFraction = if (pageSize == 0) {
                pagerState.currentPageOffsetFraction
            } else {
                -currentPageOffset.toFloat() / pageSize
            }
            // Substituting targetFraction = -offset / pageSize gives (fraction + offset /
            // pageSize) * pageSize - offset = fraction * pageSize, so the offset cancels. The
            // unary minus applies after roundToInt.
            return -((pagerState.currentPageOffsetFraction - targetFraction) * pageSize - currentPageOffset).roundToInt()
        }

        /**
         * An IntArray is widened element by element into a new LongArray, and a LongArray is
         * returned as the same instance. Null or any other type gives null.
         */
        fun toLongArray(value: Serializable?): LongArray? {
            return when (value) {
                is IntArray -> LongArray(value.size) { value[it].toLong() }
                is LongArray -> value
                else -> null
            }
        }

        fun readKotlinMetadata(klass: Class<*>): kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass? =
            // The class's @Metadata annotation is read by kotlin-reflect's own loader, which yields
            // null when the class has no usable Kotlin header.
            // kotlin-reflect carries no Kotlin metadata, so its companion is read as the static field.
            (kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass::class.java.getField("Factory").get(null) as kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass.Factory).create(klass)

        /**
         * Produces a C-style escaped string. The quote, apostrophe, backslash and control bytes
         * listed get their two-character escapes, printable ASCII is copied, and every other byte
         * becomes a backslash and three octal digits.
         */
        fun escapeBytes(bytes: androidx.glance.appwidget.protobuf.ByteString): String {
            // The capacity only fits the case with no escapes. Each escaped byte adds one to three
            // extra characters, and the builder grows as needed.
            val result = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                // byteAt returns a signed Byte and toInt sign-extends it. Bytes 0x80 and above
                // become negative, miss every named case and the printable range, and reach the
                // octal branch.
                val b2 = bytes.byteAt(i).toInt()
                when (b2) {
                    34 -> result.append("\\\"")
                    39 -> result.append("\\\'")
                    92 -> result.append("\\\\")
                    7 -> result.append("\\a")
                    8 -> result.append("\\b")
                    9 -> result.append("\\t")
                    10 -> result.append("\\n")
                    11 -> result.append("\\v")
                    12 -> result.append("\\f")
                    13 -> result.append("\\r")
                    else -> when {
                        // 32 through 126 is the printable ASCII range, appended as the character
                        // itself.
                        b2 in 32..126 -> result.append(b2.toChar())
                        else -> {
                            // octal escape
                            result.append('\\')
                            // The masks limit the digits to 0..3, 0..7 and 0..7, and adding 48
                            // maps each to a character from '0' upward. Byte 0xFF, read as -1,
                            // gives 3, 7, 7 and so "\377". Byte 0 gives "\000".
                            result.append((((b2 ushr 6) and 3) + 48).toChar())
                            result.append((((b2 ushr 3) and 7) + 48).toChar())
                            result.append(((b2 and 7) + 48).toChar())
                        }
                    }
                }
            }
            return result.toString()
        }

        /**
         * Delegates to WorkManager's internal executeAsync extension, made callable by the
         * file-level suppression. The executor, tag and block pass through unchanged, and the
         * result of that call is returned as is.
         */
        fun toListenableFuture(
            executor: java.util.concurrent.Executor,
            tag: String,
            block: () -> Any?
        ): com.google.common.util.concurrent.ListenableFuture<Any?> {
            return executor.executeAsync(tag, block)
        }

        /**
         * A Date holds only an instant, so the UTC calendar does not change the value. The result
         * is the current time.
         */
        fun now(): Date {
            return Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC).time
        }

        /**
         * Converts epoch milliseconds to a Date. The UTC time zone only affects calendar fields,
         * which are not read here, so the Date equals Date(millis).
         */
        fun dateFromMillis(millis: Long): Date {
            val calendar = Calendar.getInstance(ISO8601Utils.TIMEZONE_UTC)
            calendar.timeInMillis = millis
            return calendar.time
        }

        /**
         * Parsing starts at index 0 of the string. A ParseException is turned into an
         * IllegalArgumentException that names the rejected timestamp, so callers only need to
         * handle that unchecked type.
         */
        fun parseIsoTimestamp(timestamp: String): Date {
            return try {
                ISO8601Utils.parse(timestamp, ParsePosition(0))
            } catch (e: ParseException) {
                throw IllegalArgumentException("timestamp is not ISO format $timestamp")
            }
        }

        /**
         * Builds the shared instance once and then returns the cached one. Field names are written
         * in lower case with underscores, so a field named validFrom appears as valid_from. Output
         * is indented, and Date values go through DateTypeAdapter.
         */
        fun getGson(): Gson {
            if (gson == null) {
                gson = GsonBuilder()
                    .setPrettyPrinting()
                    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    .registerTypeAdapter(Date::class.java, DateTypeAdapter())
                    .create()
            }
            return gson!!
        }

        /**
         * Missing keys give null on every API level. On Android 14 and above the typed overload
         * filters by class. Below that, the untyped value is checked with isAssignableFrom, so a
         * value of another class gives null instead of being returned.
         */
        fun getParcelableCompat(bundle: Bundle, key: String, clazz: Class<*>): Any? {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                bundle.getParcelable(key, clazz)
            } else {
                // isAssignableFrom also accepts subclasses and implementations of clazz, matching
                // the typed overload's behaviour.
                bundle.getParcelable<Parcelable>(key)?.let { parcelable ->
                    if (clazz.isAssignableFrom(parcelable::class.java)) parcelable else null
                }
            }
        }

        /**
         * Returns the cached list when present. Otherwise it scans this package's activities that
         * handle the shortcut-listener action, reads the listener class name from each one's
         * metadata and calls that class's static getInstance(Context) through reflection. Any
         * exception from loading or invoking is caught, and that entry is skipped.
         */
        fun getShortcutListeners(activity: SplashActivity): List<Any?> {
            shortcutListeners?.let {
                return it
            }
            val listenerList = ArrayList<Any?>()
            val packageManager = activity.packageManager
            // setPackage limits the query to components of this app's own package.
            val intent = Intent("androidx.core.content.pm.SHORTCUT_LISTENER").setPackage(activity.packageName)
            // GET_META_DATA is needed for activityInfo.metaData to be filled in. Without it, every
            // metadata lookup below would be null and no class name would be found.
            for (resolveInfo in packageManager.queryIntentActivities(intent, PackageManager.GET_META_DATA)) {
                val metaData = resolveInfo.activityInfo?.metaData
                val className = metaData?.getString("androidx.core.content.pm.shortcut_listener_impl")
                if (className != null) {
                    try {
                        // Passing false loads the class without running its static initializer.
                        // The initializer then runs when getInstance is invoked.
                        val listenerClass = Class.forName(
                            className,
                            false, SharedUtils::class.java.getClassLoader()
                        )
                        // getMethod finds only a public getInstance taking exactly one Context
                        // parameter. A missing method throws NoSuchMethodException, which the
                        // catch swallows.
                        val instanceMethod = listenerClass.getMethod("getInstance", Context::class.java)
                        val instance = instanceMethod.invoke(null, activity)
                        // a listener instance can never be of the expected type; such entries are skipped
                        if (instance != null) {
                            throw ClassCastException()
                        }
                        // Reached only when getInstance returned null, so each such entry adds a
                        // null element to the list.
                        listenerList.add(null)
                    } catch (e: Exception) {
                    }
                }
            }
            // If another call cached a list while this scan ran, that list is kept and this one is
            // discarded, so every caller gets the same list.
            shortcutListeners = shortcutListeners ?: listenerList
            return shortcutListeners!!
        }

        /** Appends [value] in decimal, left-padded with zeros to [length] digits. */
        private fun padInt(buffer: StringBuilder, value: Int, length: Int) {
            val digits = value.toString()
            // Pads only when the value has fewer digits than length. Value 7 with length 3 gives
            // "007". 12345 with length 4 is appended whole, and -5 with length 2 gives "-5",
            // because the minus sign counts as a digit here.
            for (i in digits.length until length) {
                buffer.append('0')
            }
            buffer.append(digits)
        }

        /**
         * Writes yyyy-MM-ddTHH:mm:ss.SSS followed by Z or a ±hh:mm offset. Because the zone is
         * UTC, the suffix here is Z. A Date at epoch millisecond 0 gives
         * "1970-01-01T00:00:00.000Z".
         */
        fun formatIso8601(date: Date): String {
            val timeZone = ISO8601Utils.TIMEZONE_UTC
            // Locale.US is passed so a Gregorian calendar is used, whatever the device default
            // locale would pick.
            val calendar: Calendar = GregorianCalendar(timeZone, Locale.US).apply {
                time = date
            }
            // Capacity only: 23 characters cover the date-time with milliseconds, plus 1 for Z or
            // 6 for a "+hh:mm" suffix.
            val capacity = 23 + if (timeZone.rawOffset == 0) 1 else 6
            val sb = StringBuilder(capacity).apply {
                padInt(this, calendar.get(Calendar.YEAR), 4)
                append('-')
                // Calendar.MONTH counts from 0 for January, so 1 is added to get the month number.
                padInt(this, calendar[Calendar.MONTH] + 1, 2)
                append('-')
                padInt(this, calendar[Calendar.DATE], 2)
                append('T')
                padInt(this, calendar[Calendar.HOUR_OF_DAY], 2)
                append(':')
                padInt(this, calendar[Calendar.MINUTE], 2)
                append(':')
                padInt(this, calendar[Calendar.SECOND], 2)
                append('.')
                padInt(this, calendar[Calendar.MILLISECOND], 3)
            }
            // getOffset at the instant includes daylight saving, unlike rawOffset above. That
            // makes the suffix match the written local fields.
            val effectiveOffset = timeZone.getOffset(calendar.timeInMillis)
            if (effectiveOffset != 0) {
                // Converts milliseconds to minutes. +5:30 is 19800000 ms, or 330 minutes, giving
                // "+05:30". -3:30 gives -210, and the abs calls turn -3 and -30 into "-03:30"
                // after the '-' sign.
                val offsetMinutes = effectiveOffset / 60000
                sb.append(if (effectiveOffset >= 0) '+' else '-')
                padInt(sb, Math.abs(offsetMinutes / 60), 2)
                sb.append(':')
                padInt(sb, Math.abs(offsetMinutes % 60), 2)
            } else {
                sb.append('Z')
            }
            return sb.toString()
        }

        /**
         * Starts block right away (CoroutineStart.DEFAULT) on context through WorkManager's
         * internal launchFuture and returns its future. block is treated as a suspend lambda with
         * a CoroutineScope receiver.
         */
        fun toFuture(context: kotlin.coroutines.CoroutineContext, block: Function2<Any?, Any?, Any?>): com.google.common.util.concurrent.ListenableFuture<Any?> {
            return launchFuture(context, CoroutineStart.DEFAULT, block as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        }

        /**
         * readValue reads a type-tagged value, so a null that was written comes back as null.
         * Reads must follow the order of the writes, and a non-Boolean value at this position
         * fails the cast.
         */
        fun readBoolean(parcel: Parcel): Boolean? {
            return parcel.readValue(Boolean::class.java.classLoader) as Boolean?
        }

        /**
         * Same pattern as readBoolean. The value at this position must have been written as an Int
         * or null, or the cast fails.
         */
        fun readInteger(parcel: Parcel): Int? {
            return parcel.readValue(Int::class.java.classLoader) as Int?
        }

        /**
         * Same pattern as readBoolean, for a Long written with writeValue at the same position.
         */
        fun readLong(parcel: Parcel): Long? {
            return parcel.readValue(Long::class.java.classLoader) as Long?
        }

        /**
         * Reports the use to the system ShortcutManager first, before the listener list is read.
         * The method returns normally only when that list is empty.
         */
        fun reportShortcutUsed2(activity: SplashActivity, shortcutId: String) {
            activity.getSystemService(ShortcutManager::class.java).reportShortcutUsed(shortcutId)
            val iterator = (getShortcutListeners(activity) as ArrayList<*>).iterator()
            // With no listeners found by getShortcutListeners there is nothing more to notify, so
            // the method ends here.
            if (!iterator.hasNext()) {
                return
            }
            if (iterator.next() == null) {
                Collections.singletonList(shortcutId)
                throw NullPointerException()
            }
            throw ClassCastException()
        }

        /**
         * Delegates to the platform setTint on the drawable.
         */
        fun setTint(drawable: Drawable, tint: Int) {
            drawable.setTint(tint)
        }

        /**
         * Only the WITH_SWISSPASS_AND_SPM login state opens ZVVBonusActivity. Every other state,
         * including a null value, opens ZVVBonusExplanationActivity. Both intents carry an empty
         * extras bundle.
         */
        fun openBonusScreen(context: Context) {
            if (LoginStateHolder.loginState.value == LoginMethod.WITH_SWISSPASS_AND_SPM) {
                context.startActivity(
                    Intent(context, ZVVBonusActivity::class.java)
                        .putExtras(bundleOf())
                )
            } else {
                context.startActivity(
                    Intent(context, ZVVBonusExplanationActivity::class.java)
                        .putExtras(bundleOf())
                )
            }
        }

        /**
         * The stop travels under the key "stop". The receiving activity must read that same key,
         * and bundleOf throws IllegalArgumentException if Stop is not a type a Bundle can hold.
         */
        fun openDepartureBoard(context: Context, stop: Stop) {
            context.startActivity(Intent(context, DepartureBoardSearchActivity::class.java).putExtras(bundleOf(Pair("stop", stop))))
        }

        /**
         * Rethrows errors that should never be swallowed: VirtualMachineError (for example
         * OutOfMemoryError or StackOverflowError), ThreadDeath and LinkageError. Any other
         * throwable returns normally, so the caller can go on handling it.
         */
        fun rethrowFatal(e: Throwable) {
            if (e is VirtualMachineError) {
                throw e
            }
            if (e is ThreadDeath) {
                throw e
            }
            if (e is LinkageError) {
                throw e
            }
        }

        /**
         * Removes exactly one layer of wrapping: a WrappedDrawable gives its inner drawable, which
         * may be null, and any other drawable is returned unchanged.
         */
        fun unwrapDrawable(drawable: Drawable): Drawable? {
            if (drawable is androidx.core.graphics.drawable.WrappedDrawable) {
                drawable as androidx.core.graphics.drawable.WrappedDrawable
                return drawable.wrappedDrawable
            }
            return drawable
        }

        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        fun ContinueBottomSheet(
            sheetState: SheetState,
            buttonEnabled: MutableState<Boolean>,
            onContinue: () -> Unit,
            onDismissRequest: () -> Unit,
            header: @Composable () -> Unit,
            content: @Composable () -> Unit,
        ) {
            // A scope remembered here keeps coroutines launched from the sheet content running
            // across recompositions. They are cancelled when this composable leaves the
            // composition.
            val scope = rememberCoroutineScope()
            AppBottomSheet(sheetState, onDismissRequest) {
                ContinueSheetContent(header, content, buttonEnabled, scope, onContinue, sheetState, onDismissRequest)
            }
        }

        /**
         * Fixes all Coil options except model, description, modifier, scale and alignment. The
         * loader comes from LocalImageLoader, and the image uses the default transform, full
         * opacity, no color filter and low filter quality.
         */
        @Composable
        fun AsyncImage(
            model: Any?,
            contentDescription: String?,
            modifier: Modifier,
            contentScale: ContentScale,
            alignment: Alignment = Alignment.Center,
        ) {
            coil.compose.AsyncImage(
                model = model,
                contentDescription = contentDescription,
                imageLoader = LocalImageLoader.current,
                modifier = modifier,
                transform = AsyncImagePainter.DefaultTransform,
                onState = null,
                alignment = alignment,
                contentScale = contentScale,
                alpha = 1.0f,
                colorFilter = null,
                filterQuality = FilterQuality.Low,
            )
        }

        @Composable
        fun TravellerProducts(traveller: Traveller, products: List<DrawerProduct>) {
            // Draws one ProductItem per product, in list order. An empty list draws nothing inside
            // the theme.
            ch.mnc.zvv.oneapp.compose.AppTheme.Theme(false) {
                for (product in products) {
                    ProductItem(traveller, product)
                }
            }
        }

        @Composable
        fun ProductItem(traveller: Traveller, product: DrawerProduct) {
            val context = LocalContext.current
            // Keyed on product, context and traveller, so the click handler is rebuilt only when
            // one of them changes.
            val onClick = remember(product, context, traveller) { ClickAction(context, product, traveller, 4) }
            Column(
                modifier = Modifier.clickable(role = Role.Button, onClick = onClick),
                verticalArrangement = Arrangements.items,
            ) {
                val name = product.name
                // The product name is optional, and the label is left out when it is null.
                if (name != null) {
                    Text(text = name, style = MaterialTheme.typography.labelMedium)
                }
                DescriptionLines(product.descriptionLineViewModels)
                Row(
                    modifier = Modifier.semantics(mergeDescendants = true, properties = {}),
                    horizontalArrangement = Arrangements.items,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ValidityBadge(product.validity)
                    // A missing date becomes an empty string, so the formatted resource still gets
                    // both of its arguments.
                    val validFrom = product.validFromFormatted ?: ""
                    val validUntil = product.validUntilFormatted ?: ""
                    Text(
                        text = stringResource(2131951718, validFrom, validUntil),
                        color = colorResource(2131099729),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The expiry warning is shown only when the product reports it is about to expire.
                if (product.isAboutToExpire()) {
                    Text(
                        text = stringResource(2131951727),
                        color = colorResource(2131100544),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // The refund line appears only when a refund date exists. The Number is converted
                // to Long for formatDate.
                val refundedDate: Number? = product.refundedDate
                if (refundedDate != null) {
                    Text(
                        text = stringResource(2131953500, formatDate(refundedDate.toLong())),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }

        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun SwipeToDismissPurchase(
            purchases: ShopLastPurchases,
            onClick: () -> Unit,
            onDismiss: () -> Unit,
            modifier: Modifier,
        ) {
            // LaunchedEffect restarts on each new settled dismiss value. It calls onDismiss only
            // when the row settled dismissed from end to start, so a swipe that snaps back does
            // not call it.
            val dismissState = rememberDismissState()
            LaunchedEffect(dismissState.currentValue) {
                if (dismissState.isDismissed(DismissDirection.EndToStart)) {
                    onDismiss()
                }
            }
            // Only the end-to-start direction is enabled. The background lambda from
            // ShopContentLambda is invoked directly with the current composer.
            SwipeToDismiss(
                state = dismissState,
                directions = setOf(DismissDirection.EndToStart),
                background = { ShopContentLambda(dismissState, 11, 0)(currentComposer, 0) },
                dismissContent = { LastPurchaseRow(purchases, onClick, modifier) },
            )
        }

        @Composable
        fun DragHandle(
            modifier: Modifier = Modifier,
            onDrag: (Float) -> Unit,
            onDragEnded: (Float) -> Unit,
        ) {
            // The remembered scope runs onDragEnded in a coroutine instead of inside the gesture
            // callback.
            val scope = rememberCoroutineScope()
            // Holds the accumulated downward drag in pixels, kept between 0 and 400. Two moves of
            // +150 and +300 report 150 and then 400, and onDragEnded receives 400 before the state
            // resets to 0.
            val dragOffset = remember { mutableFloatStateOf(0.0f) }
            Box(
                modifier = modifier
                    .pointerInput(Unit) {
                        // Each move is consumed so parents do not also scroll. Upward drags cannot
                        // push the offset below 0.
                        detectVerticalDragGestures(
                            onDragEnd = {
                                val distance = dragOffset.floatValue
                                dragOffset.floatValue = 0.0f
                                scope.launch { onDragEnded(distance) }
                            },
                            onVerticalDrag = { change, dragAmount ->
                                change.consume()
                                dragOffset.floatValue = (dragOffset.floatValue + dragAmount).coerceIn(0.0f, 400.0f)
                                onDrag(dragOffset.floatValue)
                            },
                        )
                    }
                    .height(25.dp)
                    .background(Color.Transparent, RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                    .fillMaxWidth(1.0f),
            ) {
                // The visible grip is a 40 by 4 dp bar at 40% alpha, centred inside the 25 dp tall
                // transparent touch area.
                Box(
                    Modifier
                        .align(Alignment.Center)
                        .padding(4.dp)
                        .height(4.dp)
                        .width(40.dp)
                        .background(MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f), RoundedCornerShape(4.dp))
                        .focusable(true),
                )
            }
        }

        @Composable
        fun ShopLastPurchasesError() {
            // Wraps the shared error message in a content column with section spacing.
            ContentColumn(contentSpacing = Spacing.section) {
                ShopLastPurchasesErrorMessage()
            }
        }

        @Composable
        fun TicketsContent(
            subtitle: String,
            selection: String,
            featureEnabled: Boolean,
            showMulticard: Boolean,
            showLinkEntry: Boolean,
            expanded: Boolean,
            showToggle: Boolean,
            ticketTypes: List<TicketButton>,
            onSelectionClick: () -> Unit,
            onTicketTypeClick: CallbackDispatcher,
        ) {
            val context = LocalContext.current
            // The launcher registers its contract with the activity result registry. The result
            // callback is remembered per featureEnabled and context, and the launcher is later
            // handed to the DeferredAction of the first menu entry.
            val permissionLauncher = rememberLauncherForActivityResult(
                IntentContract(9),
                remember(featureEnabled, context) { ActionLambda(featureEnabled, context, 1) as (Any?) -> Unit },
            )
            // Kept across recompositions so the horizontal ticket row keeps its scroll position.
            val scrollState = rememberScrollState()
            Column {
                Column(
                    modifier = Modifier.padding(Spacing.container),
                    verticalArrangement = Arrangements.header,
                ) {
                    Text(
                        text = stringResource(2131953016),
                        modifier = Modifier.semantics(mergeDescendants = false, properties = ScreenCallbacks(19) as SemanticsPropertyReceiver.() -> Unit),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(text = subtitle, style = MaterialTheme.typography.bodyMedium)
                    // Remembered per onSelectionClick, so the row keeps the same click lambda
                    // until a new callback arrives.
                    val onRowClick = remember(onSelectionClick) { { onSelectionClick() } }
                    Row(
                        modifier = Modifier.clickable(role = Role.Button, onClick = onRowClick),
                        horizontalArrangement = Arrangements.items,
                        verticalAlignment = Alignment.Top,
                    ) {
                        Text(
                            text = selection,
                            color = colorResource(2131099856),
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        // The toggle icon is shown only when showToggle is true. expanded chooses
                        // which of two drawables and which content description it uses.
                        if (showToggle) {
                            val iconColor = colorResource(2131099856)
                            Image(
                                painter = painterResource(if (expanded) 2131231506 else 2131231486),
                                contentDescription = stringResource(if (expanded) 2131953139 else 2131953095),
                                colorFilter = ColorFilter.tint(iconColor),
                            )
                        }
                    }
                    Row(
                        modifier = Modifier.horizontalScroll(scrollState),
                        horizontalArrangement = Arrangements.items,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // One card per ticket type, in list order. Each click lambda is remembered
                        // per dispatcher and ticket and passes that ticket to the dispatcher.
                        for (ticketType in ticketTypes) {
                            val onTicketClick = remember<() -> Unit>(onTicketTypeClick, ticketType) {
                                { onTicketTypeClick.invoke(ticketType) }
                            }
                            TicketTypeCard(
                                Modifier.clickable(role = Role.Button, onClick = onTicketClick),
                                ticketType.titleRes,
                            )
                        }
                    }
                }
                SectionDivider(spacing = Spacing.divider)
                // DeferredAction receives the context, featureEnabled and the launcher. It is
                // rebuilt when any of the three changes.
                val onPermissionClick = remember(context, featureEnabled, permissionLauncher) {
                    DeferredAction(context, featureEnabled, permissionLauncher)
                }
                MenuEntry(Modifier.clickable(role = Role.Button, onClick = { onPermissionClick() }), 2131231363, 2131951937)
                SectionDivider(spacing = Spacing.divider)
                // The first link entry is always shown. The multicard and extra link entries
                // follow only when their flags are true, each with a divider before it.
                val onFirstLinkClick = remember(context) { OpenLinkAction(context, 9) }
                MenuEntry(Modifier.clickable(role = Role.Button, onClick = onFirstLinkClick), 2131231358, 2131951935)
                if (showMulticard) {
                    SectionDivider(spacing = Spacing.divider)
                    val onMulticardClick = remember(context) { OpenLinkAction(context, 10) }
                    MenuEntry(Modifier.clickable(role = Role.Button, onClick = onMulticardClick), 2131231360, 2131951936)
                }
                if (showLinkEntry) {
                    SectionDivider(spacing = Spacing.divider)
                    val onLinkClick = remember(context) { OpenLinkAction(context, 11) }
                    // This entry passes a painter and a label made of two strings joined by one
                    // space, instead of raw resource ids.
                    MenuEntry(
                        Modifier.clickable(role = Role.Button, onClick = onLinkClick),
                        painterResource(2131231361),
                        stringResource(2131951933) + " " + stringResource(2131952650),
                    )
                }
            }
        }

        /**
         * Collects the view model flows into Compose state with initial values, so the first frame
         * draws with empty or false values. Content is drawn only once the details flow gives a
         * non-null selection, and until then the screen is empty.
         */
        @Composable
        fun TicketsScreen(viewModel: TicketsViewModel) {
            val activity = LocalContext.current.findActivity()
            val ticketTypes = viewModel.ticketOptionsFlow.collectAsState(emptyList())
            val title = viewModel.titleFlow.collectAsState(null)
            val selection = viewModel.detailsFlow.collectAsState(null)
            val stop = viewModel.stateFlow.collectAsState(null)
            val expanded = viewModel.expanded.collectAsState(false)
            val showToggle = viewModel.showToggle.collectAsState(false)
            val featureEnabled = viewModel.requestFlow.collectAsState(false)
            // Only repository.value is read. multicardDao must be the generated MulticardDao_Impl,
            // or the cast below throws ClassCastException.
            val multicardDao = viewModel.repository.value.multicardDao
            // Room's invalidation tracker re-runs the Multicard query whenever that table changes.
            // ScreenCallbacks(20) maps each result list, and the mapped value is collected with
            // false as its initial value.
            val showMulticard = (multicardDao as MulticardDao_Impl).db.invalidationTracker
                .createLiveData(arrayOf("Multicard"), MulticardQuery(multicardDao, 0) as java.util.concurrent.Callable<List<ch.mnc.zvv.oneapp.models.Multicard>?>)
                .map(ScreenCallbacks(20))
                .asFlow()
                .collectAsState(false)
            val showLinkEntry = viewModel.showLinkEntry.collectAsState(false)
            val context = LocalContext.current
            // filled once the hosting activity is known; read when a ticket type is clicked
            val purchaseHandler = Ref.ObjectRef<TicketNavigator>()
            // The result callback is remembered per activity and view model. The launcher also
            // goes to the selection row's ClickAction.
            val launcher = rememberLauncherForActivityResult(
                IntentContract(9),
                remember(activity, viewModel) { ActivityResultAction(21, activity, viewModel) },
            )
            val currentActivity = context.findActivity()
            // A TicketNavigator is created only when the hosting activity is a BaseActivity.
            // Otherwise purchaseHandler stays empty when CallbackDispatcher receives it.
            if (currentActivity != null) {
                if (currentActivity is BaseActivity) {
                    val handler = TicketNavigator(currentActivity, stop.value)
                    purchaseHandler.element = handler
                    TicketsComposables.bindTicketStates(handler)
                }
            }
            // Remembered per view model, so the same observer instance is kept across
            // recompositions.
            OnLifecycleEvent(remember(viewModel) { TicketsLifecycleObserver(viewModel) })
            val selectionValue = selection.value
            if (selectionValue != null) {
                // When the title flow has not produced a value yet, a fallback string resource is
                // shown as the subtitle.
                val subtitle = title.value ?: stringResource(2131953508)
                val onSelectionClick = remember(activity, viewModel, launcher) {
                    ClickAction(activity, viewModel, launcher, 8)
                }
                // featureEnabled and showMulticard are cast to Boolean because their collected
                // state is not typed as Boolean here.
                TicketsContent(
                    subtitle,
                    selectionValue,
                    featureEnabled.value as Boolean,
                    showMulticard.value as Boolean,
                    showLinkEntry.value,
                    expanded.value,
                    showToggle.value,
                    ticketTypes.value,
                    onSelectionClick,
                    CallbackDispatcher(purchaseHandler, 5),
                )
            }
        }

        /**
         * Puts first in the high 32 bits and second in the low 32 bits. The mask stops a negative
         * second from sign-extending into the high half. (1, 2) gives 4294967298, and (1, -1)
         * gives 8589934591.
         */
        fun packIntPair(first: Int, second: Int): Long {
            return (second.toLong() and 4294967295L) or (first.toLong() shl 32)
        }

        @Composable
        fun LastPurchaseRow(purchases: ShopLastPurchases, onClick: () -> Unit, modifier: Modifier) {
            // The row has a colored rectangular background with container padding. The icon, the
            // description column and the button are laid out from the start edge.
            Row(
                modifier = modifier
                    .background(colorResource(2131099726), RectangleShape)
                    .padding(Spacing.container),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Only the first three ordinals of the purchase type have an icon. Any further
                // ordinal throws NoWhenBranchMatchedException while composing.
                val iconRes = when (purchases.type.ordinal) {
                    0 -> 2131231669
                    1 -> 2131231668
                    2 -> 2131231667
                    else -> throw NoWhenBranchMatchedException()
                }
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.padding(top = Spacing.iconTop, end = Spacing.small),
                    colorFilter = ColorFilter.tint(colorResource(2131099854)),
                )
                // weight(1f) gives the description column all the width left between the icon and
                // the button. Merged semantics make the lines read as one element.
                Column(
                    modifier = Modifier
                        .weight(1.0f)
                        .semantics(mergeDescendants = true, properties = SwitchLambda(15) as SemanticsPropertyReceiver.() -> Unit),
                    verticalArrangement = Arrangements.lines,
                ) {
                    // Each description line is wrapped as a DescriptionLineItem with false and
                    // drawn as a row with no leading content.
                    val lines = purchases.descriptionLines.map { DescriptionLineItem(it, false) }
                    for (line in lines) {
                        DescriptionLineRow(null, line)
                    }
                }
                // The button content is a lambda from ShopContentLambda, invoked directly with the
                // current composer.
                IconButton(onClick = onClick, modifier = Modifier.height(20.dp)) {
                    ShopContentLambda(purchases, 1, 0)(currentComposer, 0)
                }
            }
        }

        /**
         * A blank name, empty or only whitespace, is rejected with IllegalArgumentException before
         * the library descriptor is created.
         */
        fun createPrimitiveSerialDescriptor(serialName: String, kind: kotlinx.serialization.descriptors.PrimitiveKind): kotlinx.serialization.descriptors.SerialDescriptor {
            if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
            return kotlinx.serialization.descriptors.PrimitiveSerialDescriptor(serialName, kind)
        }

        /**
         * clip comes before background, so the primary-colored background is painted only inside
         * the 4 dp rounded corners. The text width stays between 100 and 130 dp, so short and long
         * titles give cards of similar size.
         */
        @Composable
        fun TicketTypeCard(modifier: Modifier, titleRes: Int) {
            Row(
                modifier = modifier
                    .clip(RoundedCornerShape(4.dp))
                    .height(100.dp)
                    .background(MaterialTheme.colorScheme.primary, RectangleShape),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.widthIn(100.dp, 130.dp).padding(Spacing.small),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleSmall,
                )
            }
        }

        /**
         * The default callbacks come from SwitchLambda. The hosting activity must be an
         * AppCompatActivity, or the cast fails while composing.
         */
        @Composable
        fun ShopLastPurchasesList(
            purchases: List<ShopLastPurchases>,
            onSelect: (Any?) -> Unit = SwitchLambda(13) as (Any?) -> Unit,
            onDelete: (Any?) -> Unit = SwitchLambda(14) as (Any?) -> Unit,
        ) {
            val activity = LocalContext.current.findActivity()
            ContentColumn(verticalArrangement = Arrangements.list, contentSpacing = Spacing.divider) {
                // ShopPurchasesContent returns a composable lambda, which is invoked here with the
                // column scope and the current composer.
                ShopPurchasesContent(purchases, onSelect, activity as AppCompatActivity, onDelete)(this, currentComposer, 0)
            }
        }

        @Composable
        fun ShopLastPurchasesScreen() {
            // The view model is resolved from Koin at composition time.
            val viewModel = org.koin.compose.koinInject<ShopStateViewModel>()
            val uiState = viewModel.state.collectAsState()
            // The state's type picks the UI: CipherKey shows a spinner, ShopItemsEmpty shows the
            // error message and ShopItemsSuccess shows the list. Any other state type draws
            // nothing.
            when (uiState.value) {
                is CipherKey -> LoadingIndicator()
                is ShopItemsEmpty -> ShopLastPurchasesError()
                is ShopItemsSuccess -> {
                    val success = uiState.value as ShopItemsSuccess
                    // Both callbacks are remembered per view model and wrapped in lambdas that
                    // forward their argument.
                    val onSelect = remember(viewModel) { ShopPurchasesCallback(viewModel, 0) }
                    val onDelete = remember(viewModel) { ShopPurchasesCallback(viewModel, 1) }
                    ShopLastPurchasesList(success.items as List<ShopLastPurchases>, { onSelect(it) }, { onDelete(it) })
                }
            }
        }

        /**
         * Hosts a View built by SpannableTextViewFactory so the spans render, with an optional
         * link setting, a color resource and a line limit (2 by default).
         */
        @Composable
        fun SpannableText(
            builder: SpannableStringBuilder,
            linksEnabled: Boolean,
            modifier: Modifier = Modifier,
            textColorRes: Int = 2131100526,
            maxLines: Int = 2,
        ) {
            // In inspection mode the spans are dropped and the text is drawn as plain Compose
            // Text. That branch also ignores modifier and maxLines.
            if (LocalInspectionMode.current) {
                Text(
                    text = builder.toString(),
                    color = colorResource(textColorRes),
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                // The factory is remembered per input. update is a no-op, so recomposition pushes
                // no new values into an existing view.
                val factory = remember(builder, linksEnabled, textColorRes, maxLines) {
                    SpannableTextViewFactory(builder, linksEnabled, textColorRes, maxLines)
                }
                AndroidView(factory = factory, modifier = modifier, update = NoOpUpdate)
            }
        }

        /**
         * Packs a text range the same way as packIntPair, start high and end low, after requiring
         * both to be non-negative. end is not checked against start. (3, 7) gives 12884901895, and
         * a negative value throws IllegalArgumentException with both values in the message.
         */
        fun packTextRange(start: Int, end: Int): Long {
            require(start >= 0) {
                "start cannot be negative. [start: $start, end: $end]"
            }
            require(end >= 0) {
                "end cannot be negative. [start: $start, end: $end]"
            }
            return (end.toLong() and 4294967295L) or (start.toLong() shl 32)
        }

        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        fun RalderelModalSheet(ralderelView: View, onDisposeModal: uimodel.ModalDisposer) {
            // Holds the drag distance in pixels from DragHandle. animateFloatAsState smooths the
            // jump back to 0 after a short drag.
            val dragOffset = remember { mutableFloatStateOf(0.0f) }
            val animatedOffset = animateFloatAsState(dragOffset.floatValue)
            val scope = rememberCoroutineScope()
            // The sheet opens expanded. Each proposed state change goes through the SDK's handler,
            // which receives the scope, the view and the disposer.
            val sheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Expanded,
                confirmValueChange = com.ralderel.sdk.core.internal.ui.composables.SheetStateChangeHandler(scope, ralderelView, onDisposeModal),
            )
            val context = LocalContext.current
            // Pixels are divided by display density to get dp. A 400 px drag at density 2.75 gives
            // about 145 dp, applied as both top and bottom padding.
            val modifier = Modifier.padding(
                vertical = (animatedOffset.value / context.resources.displayMetrics.density).dp,
            )
            // The dark scrim is shown only while the offset is exactly 0. During a drag or its
            // animation back, the scrim is transparent.
            val scrimColor = if (animatedOffset.value == 0.0f) Color.Black.copy(alpha = 0.3f) else Color.Transparent
            // sheetGesturesEnabled is false, so the only way to drag is through DragHandle.
            ModalBottomSheetLayout(
                sheetContent = {
                    DragHandle(
                        onDrag = { dragOffset.floatValue = it },
                        onDragEnded = { distance ->
                            if (distance >= 400.0f) {
                                // DragHandle caps the distance at 400, so the sheet hides only
                                // when a drag reaches the cap. hide is a suspend call, so it runs
                                // in a coroutine.
                                scope.launch { sheetState.hide() }
                            } else {
                                // A shorter drag sets the offset back to 0, and the animated value
                                // returns the sheet to its resting place.
                                dragOffset.floatValue = 0.0f
                            }
                        },
                    )
                    AndroidView(factory = { ralderelView })
                },
                modifier = modifier,
                sheetState = sheetState,
                sheetGesturesEnabled = false,
                sheetShape = RoundedCornerShape(4.dp),
                sheetBackgroundColor = Color.Transparent,
                sheetContentColor = Color.Transparent,
                scrimColor = scrimColor,
                content = {},
            )
        }

        @Composable
        fun OutlinedTextButton(
            text: String,
            onClick: () -> Unit,
            enabled: Boolean = true,
            color: Color = MaterialTheme.colorScheme.primary,
            disabledColor: Color = colorResource(2131099855),
            fontWeight: FontWeight = FontWeight.SemiBold,
            cornerRadius: Dp = 4.dp,
            borderWidth: Dp = 1.dp,
            modifier: Modifier = Modifier,
            textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
            textModifier: Modifier = Modifier.padding(4.dp),
            contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
        ) {
            // The border and the text both use color, and a disabled button keeps that color for
            // its content.
            val border = BorderStroke(borderWidth, color)
            // The container is transparent in light theme and uses the theme's secondary color in
            // dark theme. disabledColor fills it only while the button is disabled.
            val containerColor = if (isSystemInDarkTheme()) {
                MaterialTheme.colorScheme.secondary
            } else {
                Color.Transparent
            }
            val colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = color,
                disabledContainerColor = disabledColor,
                disabledContentColor = color,
            )
            Button(
                onClick = onClick,
                modifier = modifier,
                enabled = enabled,
                shape = RoundedCornerShape(cornerRadius),
                colors = colors,
                border = border,
                contentPadding = contentPadding,
            ) {
                Text(
                    text = text,
                    modifier = textModifier,
                    color = color,
                    fontWeight = fontWeight,
                    style = textStyle,
                )
            }
        }

        fun filterPaymentMethod(method: Any, state: Any): Any? {
            throw UnsupportedOperationException("payment SDK's payment-method list model (g8.a_2, c5.j_2) is not in this program")
        }

        fun unwrapPrimitiveType(possiblyPrimitiveType: Any, boxed: Boolean): Any {
            var type = possiblyPrimitiveType
            // Only boxed input is converted. Then it must be a JvmType, or the cast throws, and
            // only a JvmType.Primitive with a non-null JVM primitive type is replaced.
            if (boxed) {
                type = type as kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType
                if (type is kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType.Primitive) {
                    val primitiveType = type.jvmPrimitiveType
                    if (primitiveType != null) {
                        // For a primitive such as int, the wrapper name java.lang.Integer becomes
                        // the internal name java/lang/Integer, and the type is replaced by a
                        // JvmType.Object with that name.
                        val internalName = kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmClassName.byFqNameWithoutInnerClasses(primitiveType.wrapperFqName).internalName
                        type = kotlin.reflect.jvm.internal.impl.load.kotlin.JvmType.Object(internalName)
                    }
                }
            }
            return type
        }

        /**
         * Rejects a blank name, then builds a class descriptor. builder is called on the
         * ClassSerialDescriptorBuilder to add elements, and typeParameters pass through in order.
         */
        fun buildSerialDescriptorWithBuilder(
            serialName: String,
            vararg typeParameters: kotlinx.serialization.descriptors.SerialDescriptor,
            builder: (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit
        ): kotlinx.serialization.descriptors.SerialDescriptor {
            if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
            return kotlinx.serialization.descriptors.buildClassSerialDescriptor(serialName, *typeParameters) { builder(this) }
        }

        /**
         * Covers every kind except StructureKind.CLASS. Class descriptors must go through
         * buildSerialDescriptorWithBuilder, which uses buildClassSerialDescriptor. The blank-name
         * check runs before the kind check.
         */
        fun buildSerialDescriptorWithKind(
            serialName: String,
            kind: kotlinx.serialization.descriptors.SerialKind,
            vararg typeParameters: kotlinx.serialization.descriptors.SerialDescriptor,
            builder: (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit
        ): kotlinx.serialization.descriptors.SerialDescriptor {
            if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
            if (kind == kotlinx.serialization.descriptors.StructureKind.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use \'buildClassSerialDescriptor\' instead")
            }
            @OptIn(kotlinx.serialization.InternalSerializationApi::class)
            return kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
        }

        /**
         * Same checks as buildSerialDescriptorWithKind. typeParameters come as an array and are
         * spread into the library call.
         */
        fun createSerialDescriptor(
            serialName: String, kind: kotlinx.serialization.descriptors.SerialKind,
            typeParameters: Array<kotlinx.serialization.descriptors.SerialDescriptor>,
        ): kotlinx.serialization.descriptors.SerialDescriptor {
            if (serialName.isBlank()) throw IllegalArgumentException("Blank serial names are prohibited")
            if (kind == kotlinx.serialization.descriptors.StructureKind.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use \'buildClassSerialDescriptor\' instead")
            }
            // No builder block runs here, so the descriptor has no elements.
            @OptIn(kotlinx.serialization.InternalSerializationApi::class)
            return kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters)
        }

        /**
         * Writes two lowercase hex digits per byte. Formatter treats a negative Byte as unsigned,
         * so -1 gives "ff", [0x0A, -1] gives "0aff" and an empty array gives "".
         */
        fun toHexString(bytes: ByteArray): String {
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                sb.append(String.format("%02x", b))
            }
            return sb.toString()
        }
    }
}
