package ch.mnc.zvv.oneapp.business

import android.app.Application
import appcontext.AppContext
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Size

class DescriptionLineViewModel(
    application: Application,
    val descriptionLine: DescriptionLine,
    val highlighted: Boolean
) : BaseViewModel(application) {
    val style = DescriptionLineStyle(descriptionLine, highlighted)

    val bold = style.bold

    /**
     * Holds the resolved color value for colorRes.
     */
    val textSize = application.getColor(style.colorRes)

    // dimension resource ids
    val sizeDimension = AppContext.context.resources.let { resources ->
        when (descriptionLine.size) {
            Size.medium -> resources.getDimension(2131165361)
            Size.big -> resources.getDimension(2131165362)
            Size.small -> resources.getDimension(2131165363)
            else -> resources.getDimension(2131165361)
        }
    }
}
