/*
 * Gathers the app's static helpers in the companion of AppUtils, an abstract base whose kind
 * decides how its instances hash and print. Some helpers are Compose pieces: a fixed map of the
 * selected stop, the ticket overview card, a quantity stepper, section headers and a bonus info
 * screen. Each of these reads its state from view models, flows or LiveData collected as Compose
 * state. The rest are plain utilities with no shared state: building Bundles from pairs, resolving
 * a permission together with its app op, image scale factors, unpacking packed rectangles,
 * screenshots through PixelCopy, card expiry dates and small checks on characters, radixes and
 * fractions.
 */
package app.compose.screens

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.view.PixelCopy
import android.view.View
import android.view.Window
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectable as selectableModifier
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material3.Card
import ch.mnc.zvv.oneapp.R
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import effects.OnLifecycleEvent
import kotlinx.coroutines.launch
import app.extras.IntentContract
import ch.datatrans.payment.paymentmethods.CardExpiryDate
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.DescriptionLineItem
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.DrawerProductDetailActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalfTaxPlusLinkAction
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos.HalftaxPlusInfoLauncher
import ch.mnc.zvv.oneapp.business.bonus.BonusSemanticsLambda
import ch.mnc.zvv.oneapp.business.home.HomeMapContent
import ch.mnc.zvv.oneapp.business.home.TicketOverviewViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.DepartureBoardNavigationAction
import ch.mnc.zvv.oneapp.business.home.views.timetable.EmptyTextButtonContent
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel2
import org.koin.androidx.compose.koinViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposeLambda
import ch.mnc.zvv.oneapp.compose.AppTheme
import ch.mnc.zvv.oneapp.compose.components.FilledButton
import ch.mnc.zvv.oneapp.compose.components.HeaderDefaults
import ch.mnc.zvv.oneapp.compose.components.QuantityStepperIcon
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.ValidityState
import badges.labelAndColor
import ch.mnc.zvv.oneapp.models.isNightMode
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import io.sentry.ObjectReader
import io.sentry.SentryBaseEvent
import java.io.IOException
import java.io.Serializable
import java.util.Calendar
import java.util.Date
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import payment.xml.XmlBuilder
import theme.Arrangements
import theme.Dimens
import utils.findActivity

/**
 * Subclasses pass a kind. Only kind 6 changes behaviour: its string form is the subclass's simple
 * name and its hash is taken from that string. Every other kind keeps the identity-based defaults.
 * equals is not overridden, so equality stays identity for all kinds.
 */
abstract class AppUtils(@JvmField val kind: Int) {
  /**
   * For kind 6, two instances of the same subclass get the same hash, because both hash the same
   * simple name.
   */
  override fun hashCode(): Int = when (kind) {
    6 -> toString().hashCode()
    else -> super.hashCode()
  }

  /**
   * Kind 6 needs a named subclass. For an anonymous subclass, simpleName is null and the !! throws
   * a NullPointerException.
   */
  override fun toString(): String = when (kind) {
    6 -> this::class.simpleName!!
    else -> super.toString()
  }

  companion object {
    // Fills every unspecified attribute of the style with its default for the given layout direction.
    @JvmStatic
    fun resolveDefaults(style: TextStyle, direction: LayoutDirection): TextStyle =
      // The span and paragraph attributes that Compose keeps internal are filled in by the text
      // library's own resolveDefaults, which this repeated.
      androidx.compose.ui.text.resolveDefaults(style, direction)

    /**
     * The receiver modifier comes first and the selectable element is appended after it. All
     * arguments, including a null interaction source or indication, are passed through unchanged.
     */
    @JvmStatic
    fun selectable(
      modifier: Modifier,
      selected: Boolean,
      interactionSource: MutableInteractionSource?,
      indication: Indication?,
      enabled: Boolean,
      role: Role?,
      onClick: () -> Unit,
    ): Modifier = modifier.selectableModifier(selected, interactionSource, indication, enabled, role, onClick)

    /**
     * Builds an intent to the drawer product detail screen carrying the product and traveller
     * under the same keys ClickAction kind 4 uses. Here the bundle comes from toBundle rather than
     * bundleOf.
     */
    @JvmStatic
    fun startDrawerProductDetail(
      context: Context,
      product: DrawerProduct,
      traveller: Traveller?,
    ) {
      val intent = Intent(context, DrawerProductDetailActivity::class.java)
      // A null traveller goes through toBundle's null branch, so BUNDLE_TRAVELLER is still present
      // in the extras, holding null.
      intent.putExtras(toBundle(Pair("BUNDLE_PRODUCT", product), Pair("BUNDLE_TRAVELLER", traveller)))
      // The intent carries no task flags, so the caller's context decides whether the start is
      // allowed.
      context.startActivity(intent)
    }

    // Runs the block in the caller's thread and returns its result, or COROUTINE_SUSPENDED if it suspended.
    @JvmStatic
    fun startUndispatched(
      coroutine: Continuation<Any?>,
      alwaysRethrow: Boolean,
      receiver: Any?,
      block: (suspend Any?.() -> Any?)?,
    ): Any? {
      // The completion bookkeeping of the coroutines library (makeCompletingOnce) is internal to it,
      // so a value or thrown exception of the block is handed back to the caller as it is.
      return if (block == null) COROUTINE_SUSPENDED else block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    }

    /** A screen's header: [title] in a title style over the explaining [text]. */
    @JvmStatic
    @Composable
    fun InfoHeader(title: String, text: String) {
      // The title and text share one column with 16dp padding on every side, and the text sits 8dp
      // below the title.
      Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text(text, Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodyMedium)
      }
    }

    /**
     * Shows a filled button whose click hands the current activity and a result launcher to
     * SwitchedAction kind 19. When any result comes back, callback runs.
     */
    @JvmStatic
    @Composable
    fun activityResultButton(callback: () -> Unit) {
      val activity = LocalContext.current.findActivity()
      // The wrapper drops the result, so callback fires for every result, whether OK, cancelled or
      // carrying no data. The wrapper is keyed on callback, so it is rebuilt only when a different
      // callback is passed.
      val onResult: (Any?) -> Unit = remember(callback) { { _: Any? -> callback() } }
      // The launcher is registered through the composition and uses IntentContract kind 9. It must
      // be created on every composition, not behind a condition.
      val launcher = rememberLauncherForActivityResult(IntentContract(9), onResult)
      // The click action is rebuilt only when the activity or the launcher changes, so the button
      // keeps one callback across recompositions.
      @Suppress("UNCHECKED_CAST")
      val onClick = remember(activity, launcher) { SwitchedAction(19, activity, launcher) } as () -> Unit
      FilledButton(onClick = onClick) { Text(stringResource(R.string.swisspass_add_manually)) }
    }

    /**
     * Draws a 280dp static map centred on the selected stop, falling back to the user's location
     * and then to the view model's default. An invisible full-size button lies over the map. Each
     * resume asks the view model to reload the origin stop for the current location.
     */
    @JvmStatic
    @Composable
    fun timetableMapScreen(viewModel: TimetableViewModel) {
      val context = LocalContext.current
      // The state starts at null, so until the flow emits, the map falls back to the user location
      // or the default.
      val stopState = viewModel.selectedStop.collectAsState(null)
      val stop = stopState.value
      // This position is null when no stop is selected. HomeMapContent also receives it and so
      // sees that case.
      val stopLocation: LatLng? = if (stop != null) {
        LatLng(stop.latitude, stop.longitude)
      } else {
        null
      }
      val userLocationLiveData = viewModel.userLocation
      // The state is seeded with the LiveData's current value, so a location that is already known
      // shows in the first frame instead of after the first observation.
      val userLocationState = userLocationLiveData.observeAsState(userLocationLiveData.value)
      // Keyed on viewModel, so the refresh callback is rebuilt only when a different view
      // model is passed. It looks the origin stop up again for the current location.
      val onOpenStop: () -> Unit = remember(viewModel) {
        { viewModel.viewModelScope.launch { TimetableViewModel.loadLocationOrigin(viewModel) }; Unit }
      }
      // The lifecycle handler is also keyed on the refresh callback, because it captures it: every
      // resume refreshes the stop.
      val effect = remember(viewModel, onOpenStop) {
        { _: LifecycleOwner, event: Lifecycle.Event -> if (event == Lifecycle.Event.ON_RESUME) onOpenStop() }
      }
      // The effect itself is only rebuilt when its keys change, so handing it in on each
      // recomposition still passes the same object.
      OnLifecycleEvent(effect)
      // The box has a fixed 280dp height and takes the full width. The map and the overlay button
      // both fill it.
      Box(Modifier.background(Color.LightGray, RectangleShape).fillMaxWidth().height(280.dp)) {
        // The selected stop wins, then the last user location, then viewModel.defaultLocation.
        // With no stop and no location fix yet, the map shows the default location.
        val mapLocation: LatLng = if (stopLocation == null) {
          userLocationState.value ?: viewModel.defaultLocation
        } else {
          stopLocation
        }
        // The map's own view model (the app's TimetableViewModel2): its marker layers get the map.
        val mapViewModel = koinViewModel<TimetableViewModel2>()
        val cameraPositionState = rememberCameraPositionState()
        // rememberMarkerState uses its position argument only when first created. The next line
        // moves the marker to the current location on every recomposition.
        val markerState = rememberMarkerState(position = mapLocation)
        markerState.position = mapLocation
        // The camera is reset to zoom 16 over mapLocation on every recomposition. Gestures are
        // off, so nothing else moves it.
        cameraPositionState.position = CameraPosition.fromLatLngZoom(mapLocation, 16.0f)
        // The my-location layer is enabled only with fine location permission; coarse location
        // alone is not enough.
        val hasLocationPermission =
            androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
        // One of two raw style resources is loaded, chosen by isNightMode(). The style is read
        // again on every recomposition of this box.
        val mapStyle = MapStyleOptions.loadRawResourceStyle(context,
            if (isNightMode()) 2131886083 else 2131886084)
        // Every gesture and map control is switched off, so the map only displays. The TextButton
        // declared after it in the same Box is drawn above it and takes the taps.
        GoogleMap(
          modifier = Modifier.fillMaxSize(),
          cameraPositionState = cameraPositionState,
          properties = MapProperties(isBuildingEnabled = true, isMyLocationEnabled = hasLocationPermission,
              mapStyleOptions = mapStyle),
          uiSettings = MapUiSettings(compassEnabled = false, indoorLevelPickerEnabled = false,
              mapToolbarEnabled = false, myLocationButtonEnabled = false, rotationGesturesEnabled = false,
              scrollGesturesEnabled = false, scrollGesturesEnabledDuringRotateOrZoom = false,
              tiltGesturesEnabled = false, zoomControlsEnabled = false, zoomGesturesEnabled = false),
        ) {
          // The map content gets the stop's State object, not its current value, along with the
          // refresh callback and the marker state positioned above.
          HomeMapContent(mapViewModel, stopState, stopLocation, onOpenStop, markerState, context)
        }
        // This string is used only as the overlay button's content description, because the
        // button's visible content is empty.
        val confirmLabel = stringResource(2131953563)
        // The action is handed the stop State itself rather than a copy of the stop. It is rebuilt
        // only when the context or that State object changes.
        @Suppress("UNCHECKED_CAST")
        val onConfirm = remember(context, stopState) { DepartureBoardNavigationAction(context, stopState) } as () -> Unit
        // The button fills the whole box, so a tap anywhere on the map triggers onConfirm. Its
        // label exists only for accessibility services.
        TextButton(onClick = onConfirm,
            modifier = Modifier.fillMaxSize().semantics(properties = remember(confirmLabel) {
              { semantics: SemanticsPropertyReceiver -> semantics.contentDescription = confirmLabel } }),
            content = EmptyTextButtonContent)
      }
    }

    // Builds the integer rectangle from a packed offset and a packed size.
    @JvmStatic
    fun intRect(offset: Long, size: Long): IntRect {
      // The high 32 bits of offset hold the left edge and the low 32 bits the top. For offset
      // 0x0000000A_00000014, left is 10 and top is 20.
      val left = (offset shr 32).toInt()
      // toInt keeps the sign of the low word, so a low word of 0xFFFFFFFF gives a top of -1.
      val top = (offset and 0xffffffffL).toInt()
      // The size is unpacked the same way as the offset and added to it. Size 0x00000064_00000032
      // (width 100, height 50) at offset (10, 20) gives IntRect(10, 20, 110, 70).
      return IntRect(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
    }

    /**
     * Lays out a ticket card: title, description lines, subtitle and validity on the left, an
     * optional badge on the right, then info text and the ticket holder below.
     */
    @JvmStatic
    @Composable
    fun TicketsOverview(
      viewModel: TicketOverviewViewModel,
      onBadgeClicked: () -> Unit,
      onTicketHolderClicked: () -> Unit,
      modifier: Modifier,
    ) {
      // Info text and the badge flag start at null before their flows emit. The validity state is
      // collected without an initial value, so it reads the flow's current value.
      val infoTextState = viewModel.infoText.collectAsState(null)
      val validityStateState = viewModel.validityState.collectAsState()
      val showBadgeState = viewModel.showBadge.collectAsState(null)
      Column(modifier) {
        Row {
          // The left column takes all the width the badge leaves free and keeps a large gap before
          // the badge.
          Column(Modifier.weight(1.0f).padding(end = Dimens.large)) {
            viewModel.title?.let { title -> Text(title, style = MaterialTheme.typography.labelMedium) }
            // Each description line is wrapped in a DescriptionLineItem with false as its second
            // argument. The text's colour and weight then come from the item.
            val lineItems = viewModel.descriptionLines.map { line -> DescriptionLineItem(line, false) }
            for (item in lineItems) {
              Text(item.descriptionLine.text, color = colorResource(item.colorRes),
                  fontWeight = if (item.bold) FontWeight.Bold else null, style = MaterialTheme.typography.bodyMedium)
            }
            viewModel.subtitle?.let { subtitle -> Text(subtitle, style = MaterialTheme.typography.bodyMedium) }
            // The padded column is emitted even when there is no validity, so its medium top
            // padding still takes space.
            Column(Modifier.padding(top = Dimens.medium)) {
              val validity = validityStateState.value
              if (validity != null) {
                ValidityLabel(validity)
              }
            }
          }
          // Only true shows the badge. Both null, before the flow emits, and false hide it.
          if (showBadgeState.value == true) {
            val role = Role.Button
            Column(Modifier.clickable(role = role, onClick = { onBadgeClicked() })) {
              // One of two badge strings is chosen by whether the ticket has expired.
              val badgeText = stringResource(if (viewModel.isExpired) 2131952658 else 2131952660)
              val badgeBorderColor = colorResource(2131100485)
              // The background and the border use the same colour resource, so the border is
              // visible only where the shape's edge meets its surroundings.
              Text(badgeText, Modifier.background(colorResource(2131100485), RoundedCornerShape(4.dp))
                  .border(BorderStroke(1.dp, badgeBorderColor), RoundedCornerShape(4.dp))
                  .padding(horizontal = Dimens.medium), color = colorResource(2131100499),
                  style = MaterialTheme.typography.labelMedium)
            }
          }
        }
        val infoText = infoTextState.value
        // When holder info applies and is not hidden, the text sits in a padded column that takes
        // space even without text. Otherwise the text appears, with the same padding, only when it
        // is non-null.
        if (viewModel.hasHolderInfo && !viewModel.isHolderInfoHidden) {
          Column(Modifier.padding(top = Dimens.large)) {
            if (infoText != null) {
              Text(infoText, style = MaterialTheme.typography.bodyMedium)
            }
          }
        } else if (infoText != null) {
          Text(infoText, Modifier.padding(top = Dimens.large), style = MaterialTheme.typography.bodyMedium)
        }
        val holderModifier = Modifier.padding(top = Dimens.large)
        // The holder line reacts to clicks only when the view model allows it. Otherwise
        // onTicketHolderClicked is never called from here.
        val holderClickModifier = if (viewModel.isTicketHolderClickable) {
          holderModifier.clickable(role = Role.Button) { onTicketHolderClicked() }
        } else {
          holderModifier
        }
        // With no ticket holder, nothing is drawn and the click modifier goes unused.
        viewModel.ticketHolder?.let { holder -> Text(holder, holderClickModifier, style = MaterialTheme.typography.bodyMedium) }
      }
    }

    /** The validity of a ticket as a coloured status line, worded as the ticket detail words it. */
    @Composable
    private fun ValidityLabel(validity: ValidityState) {
      // labelAndColor gives a string resource and a colour resource for the state, and both are
      // resolved here.
      val (text, color) = validity.labelAndColor()
      Text(stringResource(text), color = colorResource(color), style = MaterialTheme.typography.labelMedium)
    }

    // halfTaxPlusActivation (AppUtils.kt) has no callers; its content lambda (ActivationContent kind 5)
    // exists nowhere, so this copy leaves it out.

    @JvmStatic
    @Composable
    fun QuantityStepper(
      modifier: Modifier,
      text: String,
      onDecrease: () -> Unit,
      onIncrease: () -> Unit,
      cornerRadius: Float,
      colorRes: Int,
    ) {
      // One colour resource is used for the border, the middle text and both icons. The
      // cornerRadius is read as dp, so 8f gives an 8dp radius.
      val color = colorResource(colorRes)
      val shape = RoundedCornerShape(cornerRadius.dp)
      // wrapContentWidth lets the stepper take only the width of its buttons and text, even when
      // the passed modifier would stretch it.
      Row(modifier.border(BorderStroke(1.dp, color), shape).wrapContentWidth(),
          horizontalArrangement = Arrangements.small, verticalAlignment = Alignment.CenterVertically) {
        // The two icons differ only by their last argument: 0 on the decrease side and 1 on the
        // increase side.
        TextButton(onClick = onDecrease) { QuantityStepperIcon(text, colorRes, 0) }
        @Suppress("UNCHECKED_CAST")
        Text(text, Modifier.semantics(properties = TicketsComposeLambda(23) as SemanticsPropertyReceiver.() -> Unit), color = color,
            style = MaterialTheme.typography.bodyMedium)
        TextButton(onClick = onIncrease) { QuantityStepperIcon(text, colorRes, 1) }
      }
    }

    /**
     * Shows bonus information in error colours and a link. An info card appears only while the
     * mapped login state is true.
     */
    @JvmStatic
    @Composable
    fun bonusScreen() {
      val context = LocalContext.current
      // The LiveData chain is built once, when the composable enters composition, because remember
      // has no key. Each login state passes through BonusSemanticsLambda kind 2. The state starts
      // at false, so the card stays hidden until the first value arrives.
      val loggedInState = remember { LoginStateHolder.loginState.map { BonusSemanticsLambda(2)(it) }.asFlow() }
          .collectAsState(false)
      Column(Modifier.padding(Dimens.large), verticalArrangement = Arrangements.regular) {
        @Suppress("UNCHECKED_CAST")
        Text(stringResource(2131952648), Modifier.semantics(properties = BonusSemanticsLambda(3) as SemanticsPropertyReceiver.() -> Unit),
            color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium)
        Text(stringResource(2131952645), color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyMedium)
        val linkTarget = stringResource(2131952646)
        val linkText = stringResource(2131952647)
        // The link action is built from the context and a target string and is rebuilt only when
        // either changes.
        val onLinkClick = remember(context, linkTarget) { HalfTaxPlusLinkAction(context, linkTarget, 2) }
        // The action is called as a one-argument function, with 0 as the argument.
        @Suppress("UNCHECKED_CAST")
        Text(linkText, Modifier.clickable(role = Role.Button) { (onLinkClick as (Any?) -> Unit)(0) },
            color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyMedium)
        // The cast assumes that BonusSemanticsLambda kind 2 yields a Boolean for every login
        // state.
        if (loggedInState.value as Boolean) {
          val onCardClick = remember(context) { HalftaxPlusInfoLauncher(context, 3) }
          @Suppress("UNCHECKED_CAST")
          Card(onClick = onCardClick as () -> Unit, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.halftax_plus_understand_abo), Modifier.padding(Dimens.large),
                style = MaterialTheme.typography.labelMedium)
          }
        }
      }
    }

    @JvmStatic
    @Composable
    fun bonusScreenContainer() {
      // Wraps the bonus screen in the app theme, passing false to AppTheme.Theme.
      AppTheme.Theme(false) { bonusScreen() }
    }

    /**
     * Its default trailing content is HeaderDefaults.trailingContentDefault, whereas SectionHeader
     * defaults to trailingContentEmpty. Its subtitle is never null, so the header row always
     * aligns to the top.
     */
    @JvmStatic
    @Composable
    fun StringResourceSection(
      modifier: Modifier = Modifier,
      titleRes: Int,
      subtitleRes: Int,
      verticalArrangement: Arrangement.Vertical = Arrangements.header,
      trailing: @Composable RowScope.() -> Unit = HeaderDefaults.trailingContentDefault,
    ) {
      // Resource ids are resolved to strings here, so SectionHeader only sees text.
      SectionHeader(modifier, stringResource(titleRes), stringResource(subtitleRes), verticalArrangement, trailing)
    }

    /**
     * Draws a header on the primary colour with a large padding. The title takes the free width of
     * the row, and trailing content sits at its end.
     */
    @JvmStatic
    @Composable
    fun SectionHeader(
      modifier: Modifier = Modifier,
      title: String,
      subtitle: String? = null,
      verticalArrangement: Arrangement.Vertical = Arrangements.header,
      trailing: @Composable RowScope.() -> Unit = HeaderDefaults.trailingContentEmpty,
    ) {
      Column(modifier.background(MaterialTheme.colorScheme.primary, RectangleShape).padding(Dimens.large),
          verticalArrangement = verticalArrangement) {
        // Without a subtitle the row centres its children vertically, and with one it aligns them
        // to the top.
        Row(verticalAlignment = if (subtitle == null) Alignment.CenterVertically else Alignment.Top) {
          @Suppress("UNCHECKED_CAST")
          Text(title, Modifier.weight(1.0f).semantics(properties = TicketsComposeLambda(27) as SemanticsPropertyReceiver.() -> Unit), color = MaterialTheme.colorScheme.onPrimary,
              style = MaterialTheme.typography.labelMedium)
          // The title has weight 1, so trailing content is measured first and placed at the row's
          // end.
          trailing()
        }
        // Without a subtitle, only the title row is drawn.
        if (subtitle != null) {
          Text(subtitle, color = MaterialTheme.colorScheme.onPrimary, style = MaterialTheme.typography.bodyMedium)
        }
      }
    }

    /**
     * A new XmlBuilder is made on each call, so the returned text holds only what block wrote into
     * it.
     */
    @JvmStatic
    fun buildString(block: (XmlBuilder) -> Unit): String {
      val builder = XmlBuilder()
      block.invoke(builder)
      return builder.builder.toString()
    }

    /**
     * Appends one identifier segment to the path: path a.b with name c gives a.b.c.
     */
    @JvmStatic
    fun withPathSegment(path: FqName, name: String): FqName = path.child(Name.identifier(name))

    /**
     * Copies the part of the window under the view into a new bitmap of the view's size. PixelCopy
     * works asynchronously and reports on the main looper to PixelCopyListener, which passes the
     * result on to callback. If anything throws (createBitmap rejects a width or height of 0),
     * only a debug log is written and callback is never called.
     */
    @JvmStatic
    fun captureScreenshot(view: View, window: Window, callback: com.ralderel.sdk.core.internal.ui.utils.BitmapEmitterCallback) {
      try {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val rect = Rect()
        // The global visible rect is smaller than the view when the view is partly off-screen.
        // PixelCopy then scales that smaller region to fill the bitmap.
        view.getGlobalVisibleRect(rect)
        PixelCopy.request(window, rect, bitmap, com.ralderel.sdk.core.internal.ui.utils.PixelCopyListener(callback, bitmap, 0),
            Handler(view.context.mainLooper))
      } catch (e: Exception) {
        e.message
        com.ralderel.sdk.core.internal.utils.SdkLog.debug("ScreenshotHelper", "Failed to capture screen shot")
      }
    }

    /**
     * Turns each pair into the matching typed put. Order matters: Bundle is tested before
     * Parcelable, and arrays before Serializable. Any value matching no branch throws
     * IllegalArgumentException naming its class and key.
     */
    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle {
      // The pair count is only the initial capacity. A key repeated in pairs keeps its last value.
      val bundle = Bundle(pairs.size)
      for (pair in pairs) {
        val key = pair.component1()
        val value = pair.component2()
        when (value) {
          // A null value is stored with putString, so the key exists and reads back as null.
          null -> bundle.putString(key, null)
          is Boolean -> bundle.putBoolean(key, value)
          is Byte -> bundle.putByte(key, value)
          is Char -> bundle.putChar(key, value)
          is Double -> bundle.putDouble(key, value)
          is Float -> bundle.putFloat(key, value)
          is Int -> bundle.putInt(key, value)
          is Long -> bundle.putLong(key, value)
          is Short -> bundle.putShort(key, value)
          is Bundle -> bundle.putBundle(key, value)
          is CharSequence -> bundle.putCharSequence(key, value)
          is Parcelable -> bundle.putParcelable(key, value)
          is BooleanArray -> bundle.putBooleanArray(key, value)
          is ByteArray -> bundle.putByteArray(key, value)
          is CharArray -> bundle.putCharArray(key, value)
          is DoubleArray -> bundle.putDoubleArray(key, value)
          is FloatArray -> bundle.putFloatArray(key, value)
          is IntArray -> bundle.putIntArray(key, value)
          is LongArray -> bundle.putLongArray(key, value)
          is ShortArray -> bundle.putShortArray(key, value)
          is Array<*> -> {
            // An array's component type decides the put. arrayOf("a") is stored as a String array,
            // and arrayOf(1, 2) (component Integer) goes to putSerializable.
            val componentType = value.javaClass.componentType!!
            @Suppress("UNCHECKED_CAST")
            if (Parcelable::class.java.isAssignableFrom(componentType)) {
              bundle.putParcelableArray(key, value as Array<Parcelable>)
            } else if (String::class.java.isAssignableFrom(componentType)) {
              bundle.putStringArray(key, value as Array<String>)
            } else if (CharSequence::class.java.isAssignableFrom(componentType)) {
              bundle.putCharSequenceArray(key, value as Array<CharSequence>)
            } else {
              // Arrays whose component type is neither Parcelable, String, CharSequence nor
              // Serializable are rejected with their component type's name.
              if (!Serializable::class.java.isAssignableFrom(componentType)) {
                val canonicalName = componentType.canonicalName
                throw IllegalArgumentException("Illegal value array type $canonicalName for key \"$key\"")
              }
              bundle.putSerializable(key, value as Serializable)
            }
          }
          is Serializable -> bundle.putSerializable(key, value)
          is IBinder -> bundle.putBinder(key, value)
          is Size -> bundle.putSize(key, value)
          is SizeF -> bundle.putSizeF(key, value)
          else -> {
            val canonicalName = value.javaClass.canonicalName
            throw IllegalArgumentException("Illegal value type $canonicalName for key \"$key\"")
          }
        }
      }
      return bundle
    }

    @JvmStatic
    fun checkRadix(radix: Int) {
      // Accepts radixes from 2 to 36 inclusive. Radix 37 throws with the message "radix 37 was not
      // in valid range 2..36".
      if (2 > radix || radix >= 37) {
        throw IllegalArgumentException("radix $radix was not in valid range " + IntRange(2, 36))
      }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when its app op is denied.
    @JvmStatic
    fun checkOpPermission(context: Context, permission: String): Int {
      val pid = android.os.Process.myPid()
      val uid = android.os.Process.myUid()
      var packageName: String? = context.packageName
      // checkPermission returns 0 when granted and -1 when denied, so only a denied permission
      // skips to the final -1.
      if (context.checkPermission(permission, pid, uid) != -1) {
        val op = AppOpsManager.permissionToOp(permission)
        // A permission with no app op counts as granted once checkPermission passes, and 0 is
        // returned.
        if (op != null) {
          if (packageName == null) {
            val packagesForUid = context.packageManager.getPackagesForUid(uid)
            // Without a package name of its own, the context falls back to the first package of
            // its uid. No package at all counts as denied.
            if (packagesForUid == null || packagesForUid.size <= 0) {
              return -1
            }
            packageName = packagesForUid[0]
          }
          val myUid = android.os.Process.myUid()
          val myPackageName = context.packageName
          val mode: Int
          if (myUid == uid && Objects.equals(myPackageName, packageName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
              val appOpsManager = context.getSystemService(AppOpsManager::class.java)
              val callingUid = Binder.getCallingUid()
              // A missing AppOpsManager is treated as mode 1, which is not allowed, so the result
              // becomes -2.
              var checkedMode = if (appOpsManager == null) {
                1
              } else {
                appOpsManager.checkOpNoThrow(op, callingUid, packageName)
              }
              // The second check, for this process's uid and op package, runs only when the first
              // allowed the op. Both checks must give 0.
              if (checkedMode == 0) {
                val opPackageName = context.opPackageName
                checkedMode = if (appOpsManager != null) appOpsManager.checkOpNoThrow(op, uid, opPackageName) else 1
              }
              mode = checkedMode
            } else {
              // Unlike checkOpNoThrow, noteProxyOpNoThrow also records the op use as it checks it.
              mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            }
          } else {
            mode = context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
          }
          // Any mode other than 0 (allowed), including ignored or errored, gives -2.
          if (mode != 0) {
            return -2
          }
        }
        return 0
      }
      return -1
    }

    /**
     * Returns the factor that maps the source size onto the destination. Ordinal 0 takes the
     * larger ratio, so the source covers the destination, and ordinal 1 takes the smaller, so it
     * fits inside. For a 200x100 source into 100x100, the ratios are 0.5 and 1.0, giving 1.0 and
     * 0.5. A zero source side yields Infinity.
     */
    @JvmStatic
    fun computeScale(
      srcWidth: Int,
      srcHeight: Int,
      dstWidth: Int,
      dstHeight: Int,
      scaling: coil.size.Scale,
    ): Double {
      val widthScale = dstWidth.toDouble() / srcWidth
      val heightScale = dstHeight.toDouble() / srcHeight
      return when (scaling.ordinal) {
        0 -> Math.max(widthScale, heightScale)
        1 -> Math.min(widthScale, heightScale)
        else -> throw NoWhenBranchMatchedException()
      }
    }

    /**
     * Forwards one named field to Sentry's base-event deserializer and returns that deserializer's
     * Boolean unchanged.
     */
    @JvmStatic
    fun deserializeEventValue(event: SentryBaseEvent, name: String, reader: ObjectReader, logger: io.sentry.ILogger): Boolean =
      SentryBaseEvent.Deserializer().deserializeValue(event, name, reader, logger)

    /**
     * Compares the characters both as upper case and as the lower case of that upper case. This
     * catches pairs that match only one way. 'a' and 'A' give true when ignoreCase is true and
     * false otherwise.
     */
    @JvmStatic
    fun charsEqualIgnoreCase(
      c1: Char,
      c2: Char,
      ignoreCase: Boolean,
    ): Boolean {
      if (c1 == c2) return true
      if (!ignoreCase) return false
      val upper1 = Character.toUpperCase(c1)
      val upper2 = Character.toUpperCase(c2)
      return upper1 == upper2 || Character.toLowerCase(upper1) == Character.toLowerCase(upper2)
    }

    // First day of the saved card's expiry month, or null when there is no card expiry date.
    @JvmStatic
    fun SavedPaymentMethod.expiryDate(calendar: Calendar): Date? {
      // Only a SavedCard can have an expiry date. Any other saved payment method yields null.
      val card: SavedCard? = if (this is SavedCard) this else null
      if (card != null) {
        val cardExpiryDate: CardExpiryDate? = card.cardExpiryDate
        if (cardExpiryDate != null) {
          // clear resets every field, so the result is midnight at the calendar's own time zone,
          // with no leftover time of day. The passed calendar is changed in place.
          calendar.clear()
          calendar.set(Calendar.YEAR, cardExpiryDate.year)
          // Calendar.MONTH counts from 0, and the card's month is set without adjustment.
          calendar.set(Calendar.MONTH, cardExpiryDate.month)
          calendar.set(Calendar.DAY_OF_MONTH, 1)
          return calendar.time
        }
      }
      return null
    }

    // runDaoQuery (AppUtils.kt) has no callers; its DAO and query classes exist nowhere, so this copy
    // leaves it out.

    @JvmStatic
    fun isNotContinuationByte(b: Byte): Boolean = b > -65

    /**
     * Accepts values from 0.0 to 1.0 inclusive. NaN is rejected, and null returns allowNull. For
     * example, 1.0 passes and 1.0000001 fails.
     */
    @JvmStatic
    fun isValidFraction(
      value: Double?,
      allowNull: Boolean,
    ): Boolean {
      if (value == null) {
        return allowNull
      }
      return !value.isNaN() && value >= 0.0 && value <= 1.0
    }

    /**
     * A character is blank if either test holds, so the no-break space (U+00A0), a space character
     * but not whitespace, counts as blank.
     */
    @JvmStatic
    fun isBlankChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

    /**
     * The clone is a new array of the same floats, so writing to the copy leaves the original
     * unchanged.
     */
    @JvmStatic
    fun copyMatrix(matrix: FloatArray): FloatArray = matrix.clone()

    /**
     * Reads the whole countries.json asset as UTF-8, and use closes the reader even on failure. A
     * missing asset or a read error gives null instead of an exception.
     */
    @JvmStatic
    fun loadCountriesJson(context: Context): String? {
      return try {
        context.assets.open("countries.json").bufferedReader(Charsets.UTF_8).use { reader -> reader.readText() }
      } catch (e: IOException) {
        null
      }
    }
  }
}
