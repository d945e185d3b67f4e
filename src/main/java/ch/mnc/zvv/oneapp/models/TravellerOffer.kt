package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The offer chosen for one traveller of an order. */
@Parcelize
data class TravellerOffer(
    val traveller: Traveller,
    val offer: NovaOffer,
) : Parcelable
