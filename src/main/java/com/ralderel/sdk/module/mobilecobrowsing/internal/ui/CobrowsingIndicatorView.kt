/*
 * Builds the floating cobrowsing indicator by inflating a layout that holds a ComposeView and
 * rendering ContextUtils.CobrowsingIndicator into it from three observed states. Each value from
 * relativeWidgetPositionData is mapped twice: through NO_EDGE_MAPPER to a Boolean and through
 * PADDING_MAPPER to a CornerShape. Dragging the widget onto or away from a screen edge therefore
 * recomposes both arguments. The icon comes from cobrowsingIndicatorResource, and click results
 * leave through confirmClick.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal.ui

import android.app.Activity
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.ComposeView
import com.ralderel.sdk.core.internal.ui.dragabble.DragPosition
import com.ralderel.sdk.core.internal.utils.ColorUtils
import com.ralderel.sdk.module.mobilecobrowsing.R
import app.context.CoBrowsingIndicatorConfig
import icons.IndicatorIcons
import indicator.ContextUtils
import observables.rememberObservableState
import resource.CobrowsingIndicatorResource
import shape.CornerShape
import shape.CornerShapes
import wrapper.VectorResourceWrapper

class CobrowsingIndicatorView(
    activity: Activity,
    @JvmField val configuration: CoBrowsingIndicatorConfig,
    @JvmField val relativeWidgetPositionData: io.reactivex.rxjava3.subjects.BehaviorSubject<DragPosition>,
    @JvmField val confirmClick: (Any?) -> Any?,
    cobrowsingIndicatorResource: CobrowsingIndicatorResource,
) : RelativeLayout(activity) {
    init {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why findViewById below can find contentView.
        LayoutInflater.from(getContext()).inflate(R.layout.cobrowsing_indicator, this)
        val contentView = findViewById<ComposeView>(R.id.contentView)
        contentView.setContent {
            // This holds false, meaning touching an edge, until the subject emits. A
            // BehaviorSubject replays its latest value to new subscribers, so an earlier position
            // shows at once.
            val relativeWidgetPositionEdgeNoPaddingState =
                rememberObservableState(
                    relativeWidgetPositionData.map {
                        CobrowsingEdgeMapper.NO_EDGE_MAPPER.apply(it) as Boolean
                    },
                    false
                )
            val imageVector = IndicatorIcons.cobrowsingIcon()
            val mobileCoBrowsingIndicatorButtonIconColor =
                ColorUtils.packColor(configuration.buttonIconColor)
            val colorFilter =
                ColorFilter.tint(mobileCoBrowsingIndicatorButtonIconColor, BlendMode.SrcIn)

            // Until cobrowsingIndicatorResource emits, the default icon tinted with the configured
            // button icon color using SrcIn is shown.
            val indicatorResourceWrapperState =
                rememberObservableState(
                    cobrowsingIndicatorResource,
                    VectorResourceWrapper(imageVector, colorFilter)
                )
            // The fallback has every corner at 4, the same radius PADDING_MAPPER gives a position
            // that touches no edge.
            val relativeWidgetPositionEdgePaddingState =
                rememberObservableState(
                    relativeWidgetPositionData.map {
                        CobrowsingEdgeMapper.PADDING_MAPPER.apply(it) as CornerShape
                    },
                    CornerShapes.uniformCorners(4)
                )
            ContextUtils.CobrowsingIndicator(
                configuration,
                relativeWidgetPositionEdgeNoPaddingState.value,
                relativeWidgetPositionEdgePaddingState.value,
                indicatorResourceWrapperState.value
            )
        }
    }

    /**
     * Wraps confirmClick in a lambda that discards its result; DialogButtonListener calls it with
     * FirstChoice or SecondChoice.
     */
    fun getConfirmClick(): (Any) -> Unit {
        return { this.confirmClick(it) }
    }
}
