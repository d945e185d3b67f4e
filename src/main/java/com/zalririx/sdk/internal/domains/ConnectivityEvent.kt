/*
 * A tracking event that records the device's network state: connection kind, flight mode, radio
 * technology and mobile network codes. It is serialized under the name "connectivity". Source and
 * timestamp go to the TrackingEvent base, and equality and hashing here compare only the five
 * connectivity fields.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.ServerTime
import com.zalririx.sdk.internal.domains.events.TrackingEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("connectivity")
@Serializable
internal class ConnectivityEvent : TrackingEvent {
    /**
     * Every field is set once in the secondary constructor. The nullable fields let a value be
     * absent, while flight mode must always be given.
     */
    @SerialName("connection") val connection: Connection?
    @SerialName("flightMode") val flightMode: Boolean
    @SerialName("radioAccessTechnology") val radioAccessTechnology: RadioAccessTechnology?
    @SerialName("mobileCountryCode") val mobileCountryCode: String?
    @SerialName("mobileNetworkCode") val mobileNetworkCode: String?
    constructor(connection: Connection?, flightMode: Boolean, radioAccessTechnology: RadioAccessTechnology?, mobileCountryCode: String?, mobileNetworkCode: String?, source: TrackingEventSource, timestamp: ServerTime) : super(source, timestamp) {
        this.connection = connection
        this.flightMode = flightMode
        this.radioAccessTechnology = radioAccessTechnology
        this.mobileCountryCode = mobileCountryCode
        this.mobileNetworkCode = mobileNetworkCode
    }


    @Serializable
    enum class Connection {
        @SerialName("none")
        none,

        @SerialName("cellular")
        cellular,

        @SerialName("wifi")
        wifi,

        @SerialName("other")
        other;

        /**
         * Only none counts as no connection, so other still returns true.
         */
        fun hasConnection(): Boolean = (this != none)
    }

    @Serializable
    enum class RadioAccessTechnology {
        /**
         * Kotlin names can't start with a digit, so wire names such as "5G" map onto constants
         * with a rat_ prefix.
         */
        @SerialName("5G")
        rat_5g,
        @SerialName("4G")
        rat_4g,
        @SerialName("3G")
        rat_3g,
        @SerialName("2G")
        rat_2g,
        @SerialName("none")
        none,
        @SerialName("unknown")
        unknown
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact classes are compared, so an instance of a subclass never equals a
        // ConnectivityEvent. Source and timestamp are ignored, so two events at different times
        // with the same network state are equal.
        if (other == null || ConnectivityEvent::class.java != other::class.java) return false

        other as ConnectivityEvent

        if (flightMode != other.flightMode) return false
        if (connection != other.connection) return false
        if (radioAccessTechnology != other.radioAccessTechnology) return false
        if (mobileCountryCode != other.mobileCountryCode) return false
        if (mobileNetworkCode != other.mobileNetworkCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = connection.hashCode()
        result = 31 * result + (if (flightMode) 1 else 0)
        result = 31 * result + radioAccessTechnology.hashCode()
        result = 31 * result + mobileCountryCode.hashCode()
        result = 31 * result + mobileNetworkCode.hashCode()
        return result
    }
}
