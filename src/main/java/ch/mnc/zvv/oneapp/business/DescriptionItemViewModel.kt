/*
 * Builds the display attributes for one description line: boldness, a text color and a text size
 * picked from dimension resources. Being an AbstractViewModel, it also starts the main traveller
 * load.
 */
package ch.mnc.zvv.oneapp.business

import android.app.Application
import app.context.ctx
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.DescriptionLine
import ch.mnc.zvv.oneapp.models.Size
import ch.mnc.zvv.oneapp.models.Style

class DescriptionItemViewModel(
    application: Application,
    val descriptionLine: DescriptionLine,
    val isHeader: Boolean
) : AbstractViewModel(application) {

    val attributes = DescriptionAttributes(descriptionLine, isHeader)
    val bold = (descriptionLine.style == Style.bold)
    val textSize: Float
    val color: Int

    init {
        color = application.getColor(attributes.colorRes)

        val resources = ctx.resources
        // Example: Size.small gives the overline dimension, Size.large gives the title dimension,
        // and any other size falls to the label dimension, all returned in pixels.
        textSize = when (descriptionLine.size) {
            Size.small -> resources.getDimension(R.dimen.billing_info_font_size_value_overline)
            Size.large -> resources.getDimension(R.dimen.billing_info_font_size_value_title)
            else -> resources.getDimension(R.dimen.billing_info_font_size_value_label)
        }

    }
}
