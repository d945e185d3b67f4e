package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.app.Activity
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.k_2
import androidx.compose.ui.graphics.l_2
import androidx.compose.ui.platform.ComposeView
import ch.mnc.zvv.oneapp.business.timetable.DispatchingFunction
import com.ralderel.sdk.core.internal.ui.dragabble.DragPosition
import com.ralderel.sdk.core.internal.utils.ColorUtils
import com.ralderel.sdk.module.mobilecobrowsing.R
import app.context.CoBrowsingIndicatorConfig
import icons.IndicatorIcons
import indicator.ContextUtils
import io.reactivex.rxjava3.internal.operators.observable.n_2
import resource.CobrowsingIndicatorResource
import shape.CornerShapes
import app.util2.AppUtils
import wrapper.VectorResourceWrapper

/**
 * Compose-backed indicator. Its corners and flag follow relativeWidgetPositionData, and its icon
 * follows cobrowsingIndicatorResource.
 */
class CobrowsingIndicatorView(
    activity: Activity,
    @JvmField val configuration: CoBrowsingIndicatorConfig,
    @JvmField val relativeWidgetPositionData: io.reactivex.rxjava3.subjects.b_2<DragPosition>,
    @JvmField val confirmClick: DispatchingFunction,
    cobrowsingIndicatorResource: CobrowsingIndicatorResource,
) : RelativeLayout(activity) {
    init {
        // The layout must be inflated first so that contentView can be found.
        LayoutInflater.from(getContext()).inflate(R.layout.cobrowsing_indicator, this)
        val contentView = findViewById<ComposeView>(R.id.contentView)
        contentView.setContent {
            // Until the position stream emits, the flag is false.
            val relativeWidgetPositionEdgeNoPaddingState =
                AppUtils.rememberObservableState(
                    n_2(
                        relativeWidgetPositionData,
                        CobrowsingEdgeMapper.NO_EDGE_MAPPER,
                        2
                    ),
                    false
                )
            val imageVector = IndicatorIcons.cobrowsingIcon()
            val mobileCoBrowsingIndicatorButtonIconColor =
                ColorUtils.packColor(configuration.buttonIconColor)
            // Devices on API 29 and newer use one filter path, older ones use
            // PorterDuffColorFilter. Both get the same color and arguments, so the icon looks the
            // same everywhere.
            val indicatorIconColorFilter =
                if (Build.VERSION.SDK_INT >= 29) {
                    l_2.a.a(mobileCoBrowsingIndicatorButtonIconColor, 5)
                } else {
                    val valueOf =
                        A_2.u(mobileCoBrowsingIndicatorButtonIconColor)
                    val w = A_2.w(5)
                    PorterDuffColorFilter(valueOf, w)
                }
            val colorFilter =
                k_2(mobileCoBrowsingIndicatorButtonIconColor, 5, indicatorIconColorFilter)

            // The tinted vector icon is shown until the resource stream emits.
            val indicatorResourceWrapperState =
                AppUtils.rememberObservableState(
                    cobrowsingIndicatorResource,
                    VectorResourceWrapper(imageVector, colorFilter)
                )
            // All corners start at radius 4 until a position arrives, then follow PADDING_MAPPER.
            val relativeWidgetPositionEdgePaddingState =
                AppUtils.rememberObservableState(
                    n_2(
                        relativeWidgetPositionData,
                        CobrowsingEdgeMapper.PADDING_MAPPER,
                        2
                    ),
                    CornerShapes.uniformCorners(4)
                )
            // The no-edge flag is passed before the corner shape. Keep this order in step with
            // CobrowsingIndicator's parameters.
            ContextUtils.CobrowsingIndicator(
                configuration,
                relativeWidgetPositionEdgeNoPaddingState.value,
                relativeWidgetPositionEdgePaddingState.value,
                indicatorResourceWrapperState.value
            )
        }
    }

    /**
     * DialogButtonListener calls this to report the selected choice.
     */
    fun getConfirmClick(): (Any) -> Unit {
        return this.confirmClick
    }
}
