package ch.mnc.zvv.oneapp.business.traffic

/**
 * A named link of a message channel. Parcelable so it travels inside MessageChannel.
 */
@kotlinx.android.parcel.Parcelize
data class UrlLink (
    val name: String,
    val url: String
) : android.os.Parcelable
