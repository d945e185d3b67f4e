/*
 * Top-level helpers compiled into one JVM class named ComposeHelpers, grouped by topic:
 * text-selection slicing, Kotlin metadata class lookup, a persisted installation id, directional
 * focus geometry on Rect, packed float pairs, small Compose pieces and state helpers, index range
 * checks, database, query and ViewModel construction, a masked API call and calendar week
 * building. The focus helpers share one contract: each takes one of the four FOCUS_ directions and
 * throws IllegalArgumentException for any other value, and isFirstCandidateBetter builds on
 * overlapsInBeam and getDistanceInDirection. createSize packs two floats into a Long with the
 * first in the high 32 bits; centerOfSize and containsPosition read Longs in that same layout. The
 * one piece of mutable state used here is installationId, which getInstallationId fills on its
 * first call and returns afterwards.
 */
@file:JvmName("ComposeHelpers")

package app.compose.util

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinarySourceElement
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Class.Kind
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Patterns
import android.view.View.FOCUS_DOWN
import android.view.View.FOCUS_LEFT
import android.view.View.FOCUS_RIGHT
import android.view.View.FOCUS_UP
import android.widget.DatePicker
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutCoordinates
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.room.RoomDatabase
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.api.zvvticketing.Api
import ch.mnc.zvv.oneapp.extensions.newCalendar
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.OutDateStyle
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmPackagePartSource
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.metadata.builtins.BuiltInsBinaryVersion
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import io.sentry.instrumentation.file.SentryFileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import theme.Spacing
import theme.Arrangements
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import java.io.DataInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.RandomAccessFile
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Calendar
import java.util.Date
import java.util.Random
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

var cachedInstance: Any? = null

/**
 * Filled by getInstallationId with the id it read or created; while it is set, later calls return
 * it without opening the INSTALLATION file.
 */
var installationId: String? = null

/**
 * Uses selection.min and selection.max rather than start and end, so a backwards selection such as
 * start 5, end 2 still yields characters 2 to 4. A collapsed cursor yields an empty string, and
 * styles in the range are kept because the slice comes from the AnnotatedString.
 */
fun getSelectedText(value: TextFieldValue): AnnotatedString =
    value.annotatedString.subSequence(value.selection.min, value.selection.max)

/**
 * Returns up to length characters ending at the selection's start. The start index is clamped at
 * 0, so with the cursor at 3 and length 10 the result is characters 0 to 2 rather than an
 * exception.
 */
fun getTextBefore(value: TextFieldValue, length: Int): AnnotatedString =
    value.annotatedString.subSequence(max(0, value.selection.min - length), value.selection.min)

/**
 * Returns up to length characters starting at the selection's end. The end index is clamped to the
 * text length, so near the end of the text the result is shorter than length, or empty.
 */
fun getTextAfter(value: TextFieldValue, length: Int): AnnotatedString =
    value.annotatedString.subSequence(
        value.selection.max,
        min(value.selection.max + length, value.annotatedString.text.length)
    )

/** The binary class of [classId] that the finder knows, or null when it has none or only class-file content. */
private fun KotlinClassFinder.findKotlinClass(classId: ClassId, metadataVersion: MetadataVersion): KotlinJvmBinaryClass? =
    (findKotlinClassOrContent(classId, metadataVersion) as? KotlinClassFinder.Result.KotlinClass)?.kotlinJvmBinaryClass

/**
 * Picks the JVM binary class that holds a member of container by testing cases in order and
 * returning from the first that applies. A property of an interface resolves to its nested
 * DefaultImpls class, and a const package property with a facade resolves to the facade class. A
 * companion-object field resolves to the enclosing class, if that class is a class or enum, or an
 * interface or annotation class when isMovedFromInterfaceCompanion. Other package members resolve
 * through their JvmPackagePartSource; anything else yields null.
 */
fun resolveFacadeClassId(
    container: ProtoContainer,
    property: Boolean,
    field: Boolean,
    isConst: Boolean?,
    isMovedFromInterfaceCompanion: Boolean,
    classFinder: KotlinClassFinder,
    metadataVersion: MetadataVersion,
): KotlinJvmBinaryClass? {
    val source = container.source
    if (property) {
        // Properties must say whether they are const; a null here throws IllegalStateException
        // naming the container, before any lookup runs.
        checkNotNull(isConst) { "isConst should not be null for property (container=$container)" }
        if (container is ProtoContainer.Class && container.kind == Kind.INTERFACE) {
            // Returns even when the finder has no DefaultImpls class, so an interface property
            // never falls through to the companion or package cases below.
            return classFinder.findKotlinClass(container.classId.createNestedClassId(Name.identifier("DefaultImpls")), metadataVersion)
        }
        if (isConst && container is ProtoContainer.Package) {
            val facadeClassName = (source as? JvmPackagePartSource)?.facadeClassName
            if (facadeClassName != null) {
                // The facade's internal name uses slashes. For example, a/b/FooKt becomes
                // a.b.FooKt, which is split into package a.b and short name FooKt for the ClassId.
                val facadeFqName = FqName(facadeClassName.internalName.replace('/', '.'))
                return classFinder.findKotlinClass(ClassId(facadeFqName.parent(), facadeFqName.shortName()), metadataVersion)
            }
        }
    }
    // Reached by non-interface properties and by non-properties. A companion's field is looked up
    // on the class that encloses the companion, not on the companion itself.
    if (field && container is ProtoContainer.Class && container.kind == Kind.COMPANION_OBJECT) {
        val outerClass = container.outerClass
        if (outerClass != null) {
            val kind = outerClass.kind
            if (kind == Kind.CLASS || kind == Kind.ENUM_CLASS ||
                isMovedFromInterfaceCompanion && (kind == Kind.INTERFACE || kind == Kind.ANNOTATION_CLASS)
            ) {
                // Only an outer class whose source is a KotlinJvmBinarySourceElement yields a
                // class here; any other source returns null without trying the package case.
                return (outerClass.source as? KotlinJvmBinarySourceElement)?.binaryClass
            }
        }
    }
    if (container is ProtoContainer.Package && source is JvmPackagePartSource) {
        // A binary class already attached to the source is used first; the finder is asked only
        // when none is attached.
        return source.knownJvmBinaryClass ?: classFinder.findKotlinClass(source.classId, metadataVersion)
    }
    return null
}

/**
 * Returns the id stored in the "INSTALLATION" file, creating the file with a new random id on first use.
 */
fun getInstallationId(context: Context): String {
    // The file is read or written only while the cached value is null. The !! below holds because
    // both branches assign str before it is stored.
    if (installationId == null) {
        val installation = File(context.filesDir, "INSTALLATION")
        val str: String
        if (!installation.exists()) {
            // The write goes through the stream returned by wrapFileOutputStream, which hands the
            // plain stream and the file to SentryFileOutputStream.Factory.create.
            val out = wrapFileOutputStream(FileOutputStream(installation), installation)
            val bytes = ByteArray(4)
            Random().nextBytes(bytes)
            // Each of the four random bytes becomes two hex digits, negative bytes included,
            // giving an eight-character upper-case id such as 0A1BFF07.
            str = bytes.joinToString("") { "%02x".format(it) }.uppercase()
            out.write(str.toByteArray())
            out.close()
        } else {
            val raf = RandomAccessFile(installation, "r")
            // Reads the whole file whatever its length, so the id is returned exactly as stored.
            // Kotlin's toByteArray and String(bytes) both use UTF-8, so the written and read forms
            // match.
            val bytes = ByteArray(raf.length().toInt())
            raf.readFully(bytes)
            raf.close()
            str = String(bytes)
        }
        installationId = str
    }
    return installationId!!
}

/**
 * The annotation only declares FileNotFoundException for Java callers; Kotlin callers are not
 * forced to handle it.
 */
@Throws(FileNotFoundException::class)
fun wrapFileOutputStream(stream: FileOutputStream, file: File): FileOutputStream {
    return SentryFileOutputStream.Factory.create(stream, file)
}

/**
 * For FOCUS_LEFT, the candidate's right edge must be left of the source's right edge or at or
 * before its left edge, and its left edge must be strictly left of the source's left edge; the
 * other directions mirror this. Example: a source spanning x 100 to 200 and a candidate at x 0 to
 * 50 give true, while a candidate at x 150 to 250 gives false.
 */
fun isCandidateInDirection(direction: Int, source: Rect, candidate: Rect): Boolean {
    return when (direction) {
        FOCUS_LEFT -> (source.right > candidate.right || source.left >= candidate.right) && source.left > candidate.left
        FOCUS_UP -> (source.bottom > candidate.bottom || source.top >= candidate.bottom) && source.top > candidate.top
        FOCUS_RIGHT -> (source.left < candidate.left || source.right <= candidate.left) && source.right < candidate.right
        FOCUS_DOWN -> (source.top < candidate.top || source.bottom <= candidate.top) && source.bottom < candidate.bottom
        else -> throw IllegalArgumentException(
            "direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }
}

/**
 * Returns the gap between the [source] rectangle and the [candidate] rectangle along the axis of
 * [direction], or 0 if they overlap on that axis.
 *
 * @param direction the direction from [source] to [candidate]. This must be one
 * of [FOCUS_LEFT], [FOCUS_RIGHT], [FOCUS_UP], and
 * [FOCUS_DOWN].
 * @param candidate the candidate rectangle that is a potential target for the
 * focused object.
 */
fun getDistanceInDirection(direction: Int, source: Rect, candidate: Rect): Int {

    // The two values are chosen so that axisLeft minus axisRight is the gap from the source's
    // leading edge to the candidate's near edge, whatever the direction.
    val axisLeft: Int
    val axisRight: Int

    when (direction) {
        FOCUS_LEFT -> {
            axisLeft = source.left
            axisRight = candidate.right
        }

        FOCUS_RIGHT -> {
            axisLeft = candidate.left
            axisRight = source.right
        }

        FOCUS_UP -> {
            axisLeft = source.top
            axisRight = candidate.bottom
        }

        FOCUS_DOWN -> {
            axisLeft = candidate.top
            axisRight = source.bottom
        }

        else -> throw IllegalArgumentException(
            "direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }
    // Overlapping candidates give a negative difference, which is clamped to 0. Example:
    // FOCUS_LEFT with source.left 100 and candidate.right 60 gives 40, and with candidate.right
    // 120 gives 0.
    return max(0, axisLeft - axisRight)
}


/**
 * Gets the distance between the centers of the [candidate] rectangle and the [source]
 * rectangle on the axis perpendicular to [direction].
 *
 * @param direction the direction from [source] to [candidate]. This must be one
 * of [FOCUS_LEFT], [FOCUS_RIGHT], [FOCUS_UP], and
 * [FOCUS_DOWN].
 * @param candidate the candidate rectangle that is a potential target for the
 * focused object.
 * @return the approximate distance from the current rectangle to the
 * candidate rectangle.
 */
fun getCenterDistance(direction: Int, source: Rect, candidate: Rect): Int {
    // a and c are the centers of source and candidate on the cross axis. They use integer
    // division, so a 5-pixel-high rectangle at top 0 has its center at 2.
    val a: Int
    val c: Int

    when (direction) {
        FOCUS_LEFT, FOCUS_RIGHT -> {
            a = source.top + source.height() / 2
            c = candidate.top + candidate.height() / 2
        }

        FOCUS_UP, FOCUS_DOWN -> {
            a = source.left + source.width() / 2
            c = candidate.left + candidate.width() / 2
        }

        else -> throw IllegalArgumentException(
            "direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }
    // Example: FOCUS_LEFT with the source at top 0, height 100 (center 50) and the candidate at
    // top 80, height 20 (center 90) gives 40. The result is absolute, so the side the candidate
    // lies on does not matter.
    return abs(a - c)
}

/**
 * Whether [first] is a better focus candidate than [second] when moving from [source] in [direction].
 */
fun isFirstCandidateBetter(direction: Int, source: Rect, first: Rect, second: Rect): Boolean {
    // first can win only if it overlaps the source's beam and second does not. In every other case
    // false is returned, including when both overlap.
    val firstOverlaps = overlapsInBeam(direction, source, first)
    if (overlapsInBeam(direction, source, second) || !firstOverlaps) {
        return false
    }
    // Checks whether second lies entirely past the source's leading edge; edges that only touch
    // count as past.
    val secondInDirection = when (direction) {
        FOCUS_LEFT -> source.left >= second.right
        FOCUS_UP -> source.top >= second.bottom
        FOCUS_RIGHT -> source.right <= second.left
        FOCUS_DOWN -> source.bottom <= second.top
        else -> throw IllegalArgumentException(
            "direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }
    if (!secondInDirection) {
        // A second candidate that is not fully beyond the source loses to first, which overlaps
        // the beam.
        return true
    }
    // Only FOCUS_UP and FOCUS_DOWN reach this comparison. For FOCUS_LEFT and FOCUS_RIGHT, first
    // wins as soon as the checks above pass.
    if (direction != FOCUS_LEFT && direction != FOCUS_RIGHT) {
        val distance = getDistanceInDirection(direction, source, first)
        val farEdgeDistance = when (direction) {
            FOCUS_LEFT -> source.left - second.left
            FOCUS_UP -> source.top - second.top
            FOCUS_RIGHT -> second.right - source.right
            FOCUS_DOWN -> second.bottom - source.bottom
            else -> throw IllegalArgumentException(
                "direction must be one of " +
                        "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
            )
        }
        // first loses when its gap is at least second's far-edge distance, floored at 1. Example:
        // FOCUS_DOWN with source.bottom 100, first.top 150 (gap 50) and second.bottom 300 (far
        // edge 200) makes first better, but second spanning 120 to 140 gives a far edge of 40 and
        // first loses.
        if (distance >= max(1, farEdgeDistance)) {
            return false
        }
    }
    return true
}

/**
 * Whether [candidate] overlaps [source] on the axis perpendicular to [direction].
 */
fun overlapsInBeam(direction: Int, source: Rect, candidate: Rect): Boolean {
    return when (direction) {
        // The comparisons are strict, so rectangles that only touch at an edge do not count as
        // overlapping.
        FOCUS_LEFT, FOCUS_RIGHT -> candidate.bottom > source.top && candidate.top < source.bottom
        FOCUS_UP, FOCUS_DOWN -> candidate.right > source.left && candidate.left < source.right
        else -> throw IllegalArgumentException(
            "direction must be one of " +
                    "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}."
        )
    }
}

/**
 * Reads a count followed by that many `Int`s from the given input stream.
 */
fun InputStream.readIntList(): BuiltInsBinaryVersion {
    // DataInputStream reads big-endian four-byte ints. The stream is not closed here, and a stream
    // that ends early throws EOFException.
    val input = DataInputStream(this)
    // The first int is the count. A count of 0 or less makes the range empty, giving an empty
    // array without reading further.
    val numbers = (1..input.readInt()).map { input.readInt() }.toIntArray()
    // The numbers are spread as varargs into BuiltInsBinaryVersion in the order they were read.
    return BuiltInsBinaryVersion(*numbers)
}

/**
 * Creates the LazyListSnapperLayoutInfo once per pair of lazyListState and snapOffsetForItem. A
 * caller that passes a new lambda on each recomposition gets a new instance each time.
 */
@OptIn(dev.chrisbanes.snapper.ExperimentalSnapperApi::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun rememberSnapperLayoutInfo(
    lazyListState: LazyListState,
    snapOffsetForItem: (Any?, Any?) -> Int = dev.chrisbanes.snapper.SnapOffsets.Start as (Any?, Any?) -> Int,
): dev.chrisbanes.snapper.LazyListSnapperLayoutInfo {
    return remember(lazyListState, snapOffsetForItem) {
        dev.chrisbanes.snapper.LazyListSnapperLayoutInfo(lazyListState, snapOffsetForItem)
    }
}

/**
 * Year, month and day are read from the calendar returned by newCalendar, so they follow that
 * calendar's time zone. Calendar.MONTH is zero-based, which is what DatePicker.updateDate expects,
 * so it is passed unchanged.
 */
fun DatePicker.setPickerDate(date: Date) {
    val cal = newCalendar().apply {
        time = date
    }
    updateDate(cal[Calendar.YEAR], cal[Calendar.MONTH], cal[Calendar.DAY_OF_MONTH])
}

/**
 * Forwards lifecycle events of the current lifecycle owner to [onEvent], except in inspection mode.
 */
@Composable
fun EventHandler(onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    // In previews and inspection no observer is registered, so onEvent is never called.
    if (LocalInspectionMode.current) {
        return
    }
    // Wrapping onEvent in updated state lets the observer call the newest lambda without removing
    // and re-adding itself when the caller passes a new one.
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    // Keyed on the owner, so when LocalLifecycleOwner changes, onDispose removes the observer from
    // the old lifecycle and it is added to the new one.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = LifecycleEventObserver { owner, event -> eventHandler.value(owner, event) }
        // A newly added observer is brought up to the lifecycle's current state, so onEvent can
        // receive events such as ON_CREATE and ON_START right away.
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}

/**
 * Builds a SQLDelight Query from the given parts. queries is re-typed by an unchecked cast and
 * handed over as the same list object, not a copy.
 */
fun createQuery(
    identifier: Int,
    queries: List<Any?>,
    driver: com.squareup.sqldelight.db.SqlDriver,
    fileName: String,
    label: String,
    sql: String,
    mapper: (com.squareup.sqldelight.db.SqlCursor) -> Any,
): com.squareup.sqldelight.Query<Any> =
    @Suppress("UNCHECKED_CAST")
    com.squareup.sqldelight.Query(identifier, queries as MutableList<com.squareup.sqldelight.Query<*>>, driver, fileName, label, sql, mapper)

/**
 * Packs two floats into a `Long`, [width] in the high and [height] in the low 32 bits.
 */
fun createSize(width: Float, height: Float): Long {
    // Raw bits keep every float value exactly, NaN payloads included.
    val high = java.lang.Float.floatToRawIntBits(width).toLong()
    // The mask stops toLong's sign extension from filling the high half. Height -1f has its top
    // bit set, and without the mask the upper 32 bits would all become ones and overwrite the
    // width.
    return (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL) or (high shl 32)
}

@Composable
fun Divider(modifier: Modifier) {
    // A Material 3 horizontal divider colored from R.color.dividerColor, with thickness and other
    // settings left at the library defaults.
    HorizontalDivider(modifier = modifier, color = colorResource(R.color.dividerColor))
}

/**
 * An empty gap [horizontal] dp wide and [vertical] dp high. With no arguments it is the default
 * vertical spacing between list items.
 */
@Composable
fun Spacer(horizontal: Float = 0f, vertical: Float = theme.Dimens.DefaultSpacing.value) {
    // Both arguments are plain numbers converted to dp here, so the default uses the numeric value
    // of theme.Dimens.DefaultSpacing.
    androidx.compose.foundation.layout.Spacer(Modifier.width(horizontal.dp).height(vertical.dp))
}

@Composable
fun PaddedDivider(horizontalPadding: Dp = Spacing.extraSmall, verticalPadding: Dp = horizontalPadding) {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
        color = colorResource(R.color.dividerColor),
    )
}

/**
 * Whether [position] lies within the bounds of the attached [node] in root coordinates.
 */
fun containsPosition(node: androidx.compose.ui.draganddrop.DragAndDropModifierNode, position: Long): Boolean {
    // The cast requires the node to also be a Modifier.Node. A detached node, or coordinates that
    // are not attached, returns false.
    if ((node as Modifier.Node).node.isAttached) {
        val coordinates = node.requireLayoutCoordinates()
        if (coordinates.isAttached) {
            val size = coordinates.size
            val topLeft = coordinates.positionInRoot()
            val left = topLeft.x
            val top = topLeft.y
            val bottom = size.height + top
            // position uses the createSize layout: x comes from the high 32 bits and y from the
            // low 32 bits.
            val x = java.lang.Float.intBitsToFloat((position shr 32).toInt())
            // Edges are inclusive. Example: a node at root position (10, 20) sized 100 by 50
            // accepts x from 10 to 110 and y from 20 to 70, so (110, 70) is inside and (111, 70)
            // is not.
            if (left <= x && x <= size.width + left) {
                val y = java.lang.Float.intBitsToFloat(position.toInt())
                if (top <= y && y <= bottom) {
                    return true
                }
            }
        }
    }
    return false
}

fun checkStartEndIndexes(startIndex: Int, endIndex: Int, size: Int) {
    // Bounds are checked before order. So (2, 9, 5) throws IndexOutOfBoundsException, (4, 2, 5)
    // throws IllegalArgumentException, and an empty range such as (5, 5, 5) passes.
    if (startIndex < 0 || endIndex > size) {
        throw IndexOutOfBoundsException("startIndex: $startIndex, endIndex: $endIndex, size: $size")
    }
    if (startIndex > endIndex) {
        throw IllegalArgumentException("startIndex: $startIndex > endIndex: $endIndex")
    }
}

fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    // Applies the same checks as checkStartEndIndexes; only the parameter names in the messages
    // differ.
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

@Composable
fun rememberInteractionState(interactionSource: androidx.compose.foundation.interaction.InteractionSource): MutableState<Boolean> {
    // The state survives recompositions and is returned to the caller, who reads it to learn
    // whether a press is under way.
    val isActive = remember { mutableStateOf(false) }
    @Suppress("UNCHECKED_CAST")
    val collector = remember(interactionSource, isActive) {
        pressCollector(interactionSource, isActive)
    }
    // Keyed on interactionSource alone. A new source cancels the old collection and starts a fresh
    // one with an empty press list, while isActive keeps its old value until the next interaction
    // arrives.
    LaunchedEffect(interactionSource, block = collector)
    return isActive
}

/** Keeps [isActive] true while a press of [interactionSource] is under way (collectIsPressedAsState's loop). */
private fun pressCollector(
    interactionSource: androidx.compose.foundation.interaction.InteractionSource,
    isActive: MutableState<Boolean>,
): suspend CoroutineScope.() -> Unit = {
    val presses = mutableListOf<androidx.compose.foundation.interaction.PressInteraction.Press>()
    interactionSource.interactions.collect { interaction ->
        when (interaction) {
            is androidx.compose.foundation.interaction.PressInteraction.Press -> presses.add(interaction)
            is androidx.compose.foundation.interaction.PressInteraction.Release -> presses.remove(interaction.press)
            is androidx.compose.foundation.interaction.PressInteraction.Cancel -> presses.remove(interaction.press)
        }
        // Each Press stays listed until its own Release or Cancel arrives, so with two fingers
        // down and one lifted the state stays true. Other interaction types leave the list
        // unchanged but still rewrite the same value.
        isActive.value = presses.isNotEmpty()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> compareNullable(a: Comparable<T>?, b: Comparable<T>?): Int {
    // Identical references, two nulls included, compare equal before compareTo is ever called.
    if (a === b) return 0
    // Null sorts before any non-null value: (null, x) gives -1 and (x, null) gives 1.
    if (a == null) return -1
    if (b == null) return 1
    // The cast to T is unchecked, so compareTo receives b without any type check here.
    return a.compareTo(b as T)
}

fun Modifier.conditionalModifier(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier {
    // The lambda is applied to an empty Modifier, not to this, and its result is appended with
    // then, so the existing chain comes first. Example:
    // Modifier.padding(4.dp).conditionalModifier(flag) { clickable { } } adds clickable after the
    // padding only when flag is true.
    return if (condition) then(modifier(Modifier)) else this
}

fun createInvalidationFlow(database: RoomDatabase, tables: Array<String>, block: (androidx.sqlite.SQLiteConnection) -> Any?): Flow<Any?> {
    // The table names are copied, so later changes to the caller's array do not affect the tracked
    // tables. The flow emits once at the start and again after each invalidation of one of them;
    // invalidations that arrive while block runs are conflated, so a slow collector is not handed
    // one item per change.
    val tableNames = tables.copyOf()
    return androidx.room.coroutines.createFlow(database, false, tableNames, block)
}

/**
 * Needs an accessible no-argument constructor. The three reflective failures caught below are
 * wrapped in a RuntimeException that names the class; an exception thrown inside the constructor,
 * or a failed cast to ViewModel, passes through unwrapped.
 */
fun createViewModel(modelClass: Class<*>): ViewModel {
    return try {
        modelClass.getDeclaredConstructor().newInstance() as ViewModel
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}

/**
 * Calls [Api.zalririxUserUpsert], passing `null` for every optional argument whose bit is set in [mask].
 */
suspend fun zalririxUserUpsertWithDefaults(
    api: Api,
    userId: String,
    firstname: String?,
    lastname: String?,
    email: String?,
    phone: String?,
    street: String?,
    zipCode: String?,
    city: String?,
    countryCode: String?,
    birthdate: Long?,
    language: String?,
    consent: Boolean?,
    token: String,
    mask: Int,
): Any? {
    // Bit 0x1 of mask is never tested, so userId and token are always passed as given. Each bit
    // from 0x2 to 0x800 nulls one optional argument, in parameter order. Example: mask 0x6 sends
    // null for firstname and lastname and the given values for the rest.
    return api.zalririxUserUpsert(
        userId,
        if ((mask and 0x2) != 0) null else firstname,
        if ((mask and 0x4) != 0) null else lastname,
        if ((mask and 0x8) != 0) null else email,
        if ((mask and 0x10) != 0) null else phone,
        if ((mask and 0x20) != 0) null else street,
        if ((mask and 0x40) != 0) null else zipCode,
        if ((mask and 0x80) != 0) null else city,
        if ((mask and 0x100) != 0) null else countryCode,
        if ((mask and 0x200) != 0) null else birthdate,
        if ((mask and 0x400) != 0) null else language,
        if ((mask and 0x800) != 0) null else consent,
        token,
    )
}

/**
 * Splits the days of [yearMonth] into weeks, optionally filled with days of the previous month
 * at the start and of the next month at the end, depending on [outDateStyle].
 */
fun generateMonthWeeks(
    yearMonth: YearMonth,
    firstDayOfWeek: DayOfWeek,
    generateInDates: Boolean,
    outDateStyle: OutDateStyle,
): ArrayList<List<CalendarDay>> {
    val year = yearMonth.year
    val month = yearMonth.monthValue
    // Every day of the month, numbered from 1 and tagged THIS_MONTH; the rows are cut from this
    // list in date order.
    val thisMonthDays = (1..yearMonth.lengthOfMonth()).map {
        CalendarDay(LocalDate.of(year, month, it), DayOwner.THIS_MONTH)
    }
    val weeks: ArrayList<List<CalendarDay>>
    if (generateInDates) {
        // With minimal days 1, the week containing day 1 is week 1 even if it holds a single day.
        // Grouping by this field therefore splits the month at each firstDayOfWeek, and groupBy
        // keeps the weeks in order.
        val weekOfMonthField = WeekFields.of(firstDayOfWeek, 1).weekOfMonth()
        weeks = ArrayList(thisMonthDays.groupBy { it.date.get(weekOfMonthField) }.values)
        val firstWeek = weeks.first()
        // Only the first week can be short at the start, and it is padded with the last days of
        // the previous month. Example: with Monday first, a 31-day month starting on Wednesday has
        // a 5-day first week, so 2 previous-month days are prepended; after 3 full weeks, a 5-day
        // last week remains.
        if (firstWeek.size < 7) {
            val previousMonth = yearMonth.minusMonths(1L)
            val inDates = (1..previousMonth.lengthOfMonth()).toList()
                .takeLast(7 - firstWeek.size)
                .map {
                    CalendarDay(LocalDate.of(previousMonth.year, previousMonth.month, it), DayOwner.PREVIOUS_MONTH)
                }
            weeks[0] = inDates + firstWeek
        }
    } else {
        // Without in-dates, the month is cut into rows of 7 from day 1 regardless of weekday, so a
        // 31-day month always gives 4 full rows and one 3-day row.
        weeks = ArrayList(thisMonthDays.chunked(7))
    }
    if (outDateStyle == OutDateStyle.END_OF_ROW || outDateStyle == OutDateStyle.END_OF_GRID) {
        // END_OF_ROW and END_OF_GRID both complete the last row with the days that follow its last
        // day, so the Wednesday example gains 2 NEXT_MONTH days.
        if (weeks.last().size < 7) {
            val lastWeek = weeks.last()
            val lastDay = lastWeek.last()
            val outDates = (1..7 - lastWeek.size).map {
                CalendarDay(lastDay.date.plusDays(it.toLong()), DayOwner.NEXT_MONTH)
            }
            weeks[weeks.lastIndex] = lastWeek + outDates
        }
        if (outDateStyle == OutDateStyle.END_OF_GRID) {
            // END_OF_GRID keeps adding full weeks of following days until there are 6 rows, 42
            // days in all; a month that already has 6 rows gets none.
            while (weeks.size < 6) {
                val lastDay = weeks.last().last()
                val nextWeek = (1..7).map {
                    CalendarDay(lastDay.date.plusDays(it.toLong()), DayOwner.NEXT_MONTH)
                }
                weeks.add(nextWeek)
            }
        }
    }
    return weeks
}

/**
 * Returns the center of the packed size [size] as a packed offset.
 */
fun centerOfSize(size: Long): Long {
    // Unpacks width from the high 32 bits and height from the low 32 bits, halves each and repacks
    // them with createSize; a 100 by 40 size gives the offset (50, 20).
    return createSize(java.lang.Float.intBitsToFloat((size shr 32).toInt()) / 2.0f,
        java.lang.Float.intBitsToFloat(size.toInt()) / 2.0f)
}

/**
 * Declares abstract hooks for text view behavior: input filters, all-caps, enabled state,
 * transformation wrapping and MetadataRepo load and failure callbacks. It holds no state and
 * implements none of them, so every subclass must supply them all.
 */
abstract class TextViewHelper {
    abstract fun getFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun isEnabled(): Boolean

    abstract fun onFailed(throwable: Throwable)

    abstract fun onLoaded(repository: androidx.emoji2.text.MetadataRepo)

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod?
}
