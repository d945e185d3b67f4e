package lines

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import ch.mnc.zvv.oneapp.business.DescriptionLineStyle
import theme.Arrangements

/** One description line in its own colour, size and weight. */
@Composable
fun DescriptionLineRow(modifier: Modifier?, line: DescriptionLineStyle) {
    Text(
        text = line.descriptionLine.text,
        modifier = modifier ?: Modifier,
        color = colorResource(line.colorRes),
        // sizeStyle is packed as TextUnit keeps it: the sp value's float bits in the low 32 bits.
        fontSize = Float.fromBits(line.sizeStyle.toInt()).sp,
        fontWeight = if (line.bold) FontWeight.Bold else FontWeight.Normal,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/** The description lines of a product, one under the other. */
@Composable
fun DescriptionLines(lines: List<DescriptionLineStyle>, modifier: Modifier = Modifier) {
    Column(modifier = modifier, verticalArrangement = Arrangements.lines) {
        for (line in lines) {
            DescriptionLineRow(null, line)
        }
    }
}
