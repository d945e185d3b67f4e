/*
 * Makes a response holding Leistung entries and HtaPlusBalanceInfo entries passable through an
 * Android Parcel. writeToParcel writes both lists in a fixed order, and the nested Creator reads
 * them back in that same order to rebuild the object. The framework looks up the companion's
 * CREATOR field to unparcel the class.
 */
package ch.mnc.zvv.oneapp.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class GetNovaCustomerLeistungsResponse(
    val leistungs: List<Leistung>,
    val htaPlusBalanceInfos: List<HtaPlusBalanceInfo>
) : Parcelable {

    /**
     * Reports no special contents, so the framework treats the parcel as plain data.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as its size followed by the elements
        dest.writeInt(leistungs.size)
        for (leistung in leistungs) {
            leistung.writeToParcel(dest, flags)
        }
        dest.writeInt(htaPlusBalanceInfos.size)
        for (htaPlusBalanceInfo in htaPlusBalanceInfos) {
            htaPlusBalanceInfo.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GetNovaCustomerLeistungsResponse> {
        override fun createFromParcel(parcel: Parcel): GetNovaCustomerLeistungsResponse {
            // Reads must mirror writeToParcel: first the leistungs count and entries, then the
            // balance-info count and entries. Swapping the two blocks would misread the stream,
            // for example taking a Leistung's first field as the balance count.
            val leistungsCount = parcel.readInt()
            val leistungs = ArrayList<Leistung>(leistungsCount)
            for (index in 0 until leistungsCount) {
                leistungs.add(parcelableCreator<Leistung>().createFromParcel(parcel))
            }
            val htaPlusBalanceInfosCount = parcel.readInt()
            val htaPlusBalanceInfos = ArrayList<HtaPlusBalanceInfo>(htaPlusBalanceInfosCount)
            for (index in 0 until htaPlusBalanceInfosCount) {
                htaPlusBalanceInfos.add(HtaPlusBalanceInfo.CREATOR.createFromParcel(parcel))
            }
            return GetNovaCustomerLeistungsResponse(leistungs, htaPlusBalanceInfos)
        }

        override fun newArray(size: Int): Array<GetNovaCustomerLeistungsResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetNovaCustomerLeistungsResponse> = Creator()
    }
}
