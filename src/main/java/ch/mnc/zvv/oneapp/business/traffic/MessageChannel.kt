/*
 * Parcelable channel of a traffic message: a name and optional links.
 */
package ch.mnc.zvv.oneapp.business.traffic

@kotlinx.android.parcel.Parcelize
data class MessageChannel (
    val name: String,
    val url: List<UrlLink>?
) : android.os.Parcelable
