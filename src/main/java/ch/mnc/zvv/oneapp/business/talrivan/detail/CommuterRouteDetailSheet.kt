package ch.mnc.zvv.oneapp.business.talrivan.detail

import app.callbacks.MultiActionLambda
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.LoadRouteAction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralderel.sdk.core.internal.utils.s_2

class CommuterRouteDetailSheet(

  private val flag: Boolean,
  private val launchInfo: MultiActionLambda,
  private val headerContent: LoadRouteAction,
  private val footerContent: LoadRouteAction
) : BottomSheetDialogFragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    group: ViewGroup?,
    bundle: Bundle?
  ): View {
    // attachToRoot is false because the fragment returns the view and the container attaches it.
    val view = inflater.inflate(R.layout.fragment_commuter_route_detail_sheet, group, false)

    val composeView = view.findViewById<ComposeView>(R.id.content)
    composeView.setContent {
      // Everything in the sheet renders inside PrimeTheme.
      PrimeTheme {
          // All four constructor values are handed over unchanged.
          s_2.c(flag, launchInfo, headerContent, footerContent)
      }
    }
    return view
  }
}
