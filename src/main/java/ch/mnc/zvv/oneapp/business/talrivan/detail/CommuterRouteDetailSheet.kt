package ch.mnc.zvv.oneapp.business.talrivan.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ch.mnc.zvv.oneapp.compose.AppTheme
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The route's options sheet: edit ([launchInfo]), help ([headerContent]) and the notification
 * switch ([footerContent]); [flag] picks the notification row's label.
 */
class CommuterRouteDetailSheet(

  private val flag: Boolean,
  @JvmField val launchInfo: () -> Any?,
  @JvmField val headerContent: () -> Unit,
  @JvmField val footerContent: () -> Unit
) : BottomSheetDialogFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?
  ): View {
    val composeView = ComposeView(inflater.context)
    composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    composeView.setContent {
      // Everything in the sheet renders inside the app theme.
      AppTheme.Theme(false) {
          // All four constructor values are handed over unchanged.
          RouteDetailContent({ launchInfo(); Unit }, headerContent, footerContent, flag).Content()
      }
    }
    return composeView
  }
}
