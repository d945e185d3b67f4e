/*
 * Two composable lambdas draw an offer. The header joins the validity text and the monthly price
 * with a space. The detail block stacks info texts for the price, a fixed note, the yearly price
 * and the monthly price.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics

import ch.mnc.zvv.oneapp.R

import components.InfoText
import theme.Dimens

// Header line of an offer.
val offerHeader: @Composable (HalftaxPlusOffer) -> Unit = { info ->
	Text(
		text = stringResource(R.string.halftax_plus_validity) + " " + info.monthlyPrice,
		style = MaterialTheme.typography.bodyMedium
	)
}

// Detail block of an offer, read out by accessibility services as one element.
val offerDetails: @Composable (HalftaxPlusOffer) -> Unit = { info ->
	Column(
		modifier = Modifier
			.padding(horizontal = Dimens.contentPadding)
			.padding(bottom = Dimens.contentPadding)
			.semantics(mergeDescendants = true) {}
	) {
		InfoText(stringResource(R.string.halftax_plus_price, info.price))
		// This text takes no offer value, its links use the theme's surface colour, and it sits
		// below the price with text spacing rather than content padding.
		InfoText(
			text = stringResource(2131952483),
			color = colorResource(2131099729),
			linkColor = MaterialTheme.colorScheme.surface,
			modifier = Modifier.padding(top = Dimens.textSpacing)
		)
		// The yearly and monthly lines each get content padding above them.
		InfoText(
			stringResource(R.string.halftax_plus_price_year, info.yearlyPrice),
			Modifier.padding(top = Dimens.contentPadding)
		)
		InfoText(
			stringResource(R.string.halftax_plus_price_month, info.monthlyPrice),
			Modifier.padding(top = Dimens.contentPadding)
		)
	}
}
