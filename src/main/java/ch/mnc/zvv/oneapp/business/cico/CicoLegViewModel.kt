/*
 * Prepares display data for one journey leg: a repeating tiled pattern built from the
 * moving_pattern drawable, and the leg's pedestrian flag.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import android.graphics.Shader
import android.graphics.drawable.Drawable
import app.context.AppUtils.appContext
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.models.CicoJourneyLeg

class CicoLegViewModel(
    application: Application,
    @JvmField
    val leg: CicoJourneyLeg,
    @JvmField
    val isOutbound: Boolean
) : UserViewModel(application) {
    @JvmField
    val patternDrawable: TileDrawable
    @JvmField
    val isPedestrian: Boolean

    init {
        // The non-null assertion throws at construction if the drawable cannot be loaded.
        val drawable: Drawable = androidx.core.content.ContextCompat.getDrawable(appContext, R.drawable.moving_pattern)!!
        val tileMode = Shader.TileMode.REPEAT
        patternDrawable = TileDrawable(drawable, tileMode)
        // Read once, at construction.
        isPedestrian = leg.pedestrian
    }
}
