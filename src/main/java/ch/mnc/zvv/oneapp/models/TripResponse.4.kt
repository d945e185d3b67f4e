package ch.mnc.zvv.oneapp.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TripResponse(
    val trips: List<Trip>,
    val scrB: String?,
    val scrF: String?,
    val asyncPricesId: String?,
    val asyncPricesDelay: Long?
) : Parcelable {

    class Creator : Parcelable.Creator<TripResponse> {
        override fun createFromParcel(parcel: Parcel): TripResponse {
            // The read order here is the parcel layout: trip count, trips, scrB, scrF,
            // asyncPricesId, then the delay flag and value.
            val size = parcel.readInt()
            val trips = ArrayList<Trip>(size)
            repeat(size) { trips.add(Trip.CREATOR.createFromParcel(parcel)) }
            return TripResponse(
                trips = trips,
                scrB = parcel.readString(),
                scrF = parcel.readString(),
                asyncPricesId = parcel.readString(),
                // a leading flag tells whether the delay follows
                asyncPricesDelay = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<TripResponse?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TripResponse> = Creator()
    }

    /**
     * The id is read from the JSON key "id". The other fields use their own names as keys.
     */
    data class Message(
        @SerializedName("id") val messageId: String?,
        val head: String?,
        val text: String?,
        val altStart: String?,
        val altEnd: String?,
        val sDate: String?,
        val sTime: String?,
        val eDate: String?,
        val eTime: String?,
        val products: Int?,
        val channel: List<MessageChannel>?,
        val affectedProduct: List<Product>?
    ) : Parcelable {

        /**
         * lineId falls back to "" rather than null, so a message built from a line always has an
         * id. The product class string goes through Integer.parseInt, which throws
         * NumberFormatException if it is not a plain decimal number.
         */
        constructor(hafasLine: HafasLine) : this(
            hafasLine.lineId ?: "",
            null, null, null, null, null, null, null, null,
            hafasLine.product?.cls?.let { Integer.parseInt(it) },
            null,
            hafasLine.product?.let { listOf(it) }
        )

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(messageId)
            dest.writeString(head)
            dest.writeString(text)
            dest.writeString(altStart)
            dest.writeString(altEnd)
            dest.writeString(sDate)
            dest.writeString(sTime)
            dest.writeString(eDate)
            dest.writeString(eTime)
            // nullable values are preceded by a flag: 0 for null, 1 when the value follows
            if (products == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(products)
            }
            if (channel == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The count precedes the items, so two channels are written as 1, 2, channel,
                // channel.
                dest.writeInt(channel.size)
                for (messageChannel in channel) {
                    messageChannel.writeToParcel(dest, flags)
                }
            }
            if (affectedProduct == null) {
                dest.writeInt(0)
                // Returning early is only correct because affectedProduct is the last field
                // written. A field added after it would be skipped whenever affectedProduct is
                // null.
                return
            }
            dest.writeInt(1)
            dest.writeInt(affectedProduct.size)
            for (product in affectedProduct) {
                product.writeToParcel(dest, flags)
            }
        }

        data class MessageChannel(val name: String, val url: List<UrlLink>?) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                if (url == null) {
                    dest.writeInt(0)
                    return
                }
                dest.writeInt(1)
                dest.writeInt(url.size)
                for (link in url) {
                    link.writeToParcel(dest, flags)
                }
            }

            class Creator : Parcelable.Creator<MessageChannel> {
                override fun createFromParcel(parcel: Parcel): MessageChannel {
                    // A null name fails here with NullPointerException, since name is
                    // non-nullable.
                    val name = parcel.readString()!!
                    val url: ArrayList<UrlLink>?
                    if (parcel.readInt() == 0) {
                        url = null
                    } else {
                        val size = parcel.readInt()
                        url = ArrayList(size)
                        repeat(size) { url.add(UrlLink.CREATOR.createFromParcel(parcel)) }
                    }
                    return MessageChannel(name, url)
                }

                override fun newArray(size: Int): Array<MessageChannel?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<MessageChannel> = Creator()
            }
        }

        data class UrlLink(val name: String, val url: String) : Parcelable {
            override fun describeContents() = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
                dest.writeString(url)
            }

            class Creator : Parcelable.Creator<UrlLink> {
                /**
                 * Both strings must be non-null. They are read in write order, name first and then
                 * url.
                 */
                override fun createFromParcel(parcel: Parcel) = UrlLink(parcel.readString()!!, parcel.readString()!!)

                override fun newArray(size: Int): Array<UrlLink?> = arrayOfNulls(size)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<UrlLink> = Creator()
            }
        }

        class Creator : Parcelable.Creator<Message> {
            /**
             * Fields must be read in exactly the order writeToParcel writes them. A swap would
             * shift every later read, with no error raised.
             */
            override fun createFromParcel(parcel: Parcel): Message {
                val messageId = parcel.readString()
                val head = parcel.readString()
                val text = parcel.readString()
                val altStart = parcel.readString()
                val altEnd = parcel.readString()
                val sDate = parcel.readString()
                val sTime = parcel.readString()
                val eDate = parcel.readString()
                val eTime = parcel.readString()
                val products = if (parcel.readInt() == 0) null else parcel.readInt()
                val channel: ArrayList<MessageChannel>?
                if (parcel.readInt() == 0) {
                    channel = null
                } else {
                    val size = parcel.readInt()
                    channel = ArrayList(size)
                    repeat(size) { channel.add(MessageChannel.CREATOR.createFromParcel(parcel)) }
                }
                val affectedProduct: ArrayList<Product>?
                if (parcel.readInt() == 0) {
                    affectedProduct = null
                } else {
                    val size = parcel.readInt()
                    affectedProduct = ArrayList(size)
                    repeat(size) { affectedProduct.add(Product.CREATOR.createFromParcel(parcel)) }
                }
                return Message(
                    messageId, head, text, altStart, altEnd, sDate, sTime, eDate, eTime,
                    products, channel, affectedProduct
                )
            }

            override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Message> = Creator()
        }
    }

    data class MessageList(
        @SerializedName("Message") val messages: List<Message>?
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Null and empty are kept distinct. Null writes [0], while an empty list writes [1, 0],
         * and each reads back as it was written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (messages == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            dest.writeInt(messages.size)
            for (message in messages) {
                message.writeToParcel(dest, flags)
            }
        }

        class Creator : Parcelable.Creator<MessageList> {
            override fun createFromParcel(parcel: Parcel): MessageList {
                val messages: ArrayList<Message>?
                if (parcel.readInt() == 0) {
                    messages = null
                } else {
                    val size = parcel.readInt()
                    messages = ArrayList(size)
                    repeat(size) { messages.add(Message.CREATOR.createFromParcel(parcel)) }
                }
                return MessageList(messages)
            }

            override fun newArray(size: Int): Array<MessageList?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MessageList> = Creator()
        }
    }
}
