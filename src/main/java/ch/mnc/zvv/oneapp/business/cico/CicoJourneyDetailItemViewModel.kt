/*
 * Wraps a single journey leg for display, with a repeating dashed background and a flag for
 * walking legs.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import android.graphics.Shader

import androidx.core.content.ContextCompat

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.business.appContext
import ch.mnc.zvv.oneapp.models.CicoJourneyLeg

class CicoJourneyDetailItemViewModel(
    application: Application?,
    val leg: CicoJourneyLeg,
    val isLast: Boolean,
) : AbstractViewModel(application!!) {
    /**
     * The horizontal dash drawable is tiled with REPEAT to fill the view's width; getDrawable
     * returning null throws here.
     */
    val dashedBackground: TileDrawable = TileDrawable(
        ContextCompat.getDrawable(
            appContext(),
            R.drawable.crop_dash_horizontal
        )!!,
        Shader.TileMode.REPEAT
    )

    val isPedestrian: Boolean = leg.pedestrian
}
