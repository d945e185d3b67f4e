/*
 * Resolves a description line's style into values a view binds directly. Bold and the color
 * resource come from DescriptionLineStyle, and the text size dimension is picked from the line's
 * size, with medium used for any other size.
 */
package ch.mnc.zvv.oneapp.business

import android.app.Application
import appcontext.AppContext
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Size

class DescriptionLineViewModel(
    application: Application,
    @JvmField
    val descriptionLine: DescriptionLine,
    val highlighted: Boolean
) : BaseViewModel(application) {
    val style = DescriptionLineStyle(descriptionLine, highlighted)

    @JvmField
    val bold = style.bold

    @JvmField
    val textColor = application.getColor(style.colorRes)

    // dimension resource ids
    @JvmField
    val textSize = AppContext.context.resources.let { resources ->
        when (descriptionLine.size) {
            // The dimension is read from AppContext.context, while the color uses the given
            // application.
            Size.medium -> resources.getDimension(2131165361)
            Size.big -> resources.getDimension(2131165362)
            Size.small -> resources.getDimension(2131165363)
            else -> resources.getDimension(2131165361)
        }
    }
}
