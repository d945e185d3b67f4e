/*
 * Holds one status incident (id, title, optional body and creation timestamp kept as raw text) and
 * makes it Parcelable by hand. writeToParcel and CREATOR exchange four strings in one fixed order,
 * so the two must change together. The timestamp is parsed only when getCreationDate is called.
 * The companion also supplies a fixed list of three sample incidents.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

data class StatusIncident(
    val id: String,
    val name: String,
    val body: String?,
    val createdAt: String
) : Parcelable {
    /**
     * Parses on every call and throws DateTimeParseException when createdAt is not in ISO
     * date-time form; an offset, if present, is dropped and the local date-time kept.
     */
    fun getCreationDate(): LocalDateTime = LocalDateTime.parse(createdAt, DateTimeFormatter.ISO_DATE_TIME)

    /**
     * Writes id, name, body and createdAt in exactly the order createFromParcel reads them; body
     * may be null here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(body)
        parcel.writeString(createdAt)
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StatusIncident> {
            // The `as String` casts throw if id, name or createdAt come back null; only body is
            // read as nullable.
            override fun createFromParcel(parcel: Parcel) = StatusIncident(
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString(),
                parcel.readString() as String
            )

            override fun newArray(size: Int) = arrayOfNulls<StatusIncident>(size)
        }

        /**
         * Each sample timestamp carries a +02:00 offset, which getCreationDate drops; the third
         * body contains HTML anchor markup rather than plain text.
         */
        fun mockList() = listOf(
            StatusIncident(
                "05tvmkmyyrtk",
                "Test incident Transit App 2",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nam nec justo a velit vehicula bibendum eget imperdiet nisi. Integer varius malesuada enim vel varius. Donec id elit pretium, mattis odio sed, pretium sapien. Integer in lacus non enim interdum vehicula. In hac habitasse platea dictumst. Phasellus vel libero odio.",
                "2025-06-30T15:51:02.771+02:00"
            ),
            StatusIncident(
                "kpxyf96mxvt8",
                "Test incident Transit App",
                "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nam nec justo a velit vehicula bibendum eget imperdiet nisi. Integer varius malesuada enim vel varius. Donec id elit pretium, mattis odio sed, pretium sapien. Integer in lacus non enim interdum vehicula. In hac habitasse platea dictumst. Phasellus vel libero odio.",
                "2025-06-30T15:49:44.013+02:00"
            ),
            StatusIncident(
                "53h1x8bg0hvt",
                "Kundendienst Transit-Contact nicht erreichbar",
                "Wegen einer technischen Störung ist der Kundendienst bis auf Weiteres nicht erreichbar. Wir bitten Sie um Entschuldigung. Für weitere Informationen klicken sie bitte <a href=\"https://www.transit.example/de/service/kundendienst.html\">hier</a>.",
                "2025-06-25T13:07:41.078+02:00"
            )
        )
    }
}
