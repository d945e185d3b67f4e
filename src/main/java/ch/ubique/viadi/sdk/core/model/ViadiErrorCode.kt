package ch.ubique.viadi.sdk.core.model

/** Error codes of the VIADI API, with the ones the SDK sets itself. */
enum class ViadiErrorCode(val code: Int) {
    INVALID_REQUEST(1000),
    NO_ROUTE_FOUND(1001),
    LOCATION_NOT_FOUND(1002),
    CLIENT_ERROR(4000),
    INVALID_API_KEY(4030),
    SERVER_ERROR(5000),
    SERIALIZATION_ERROR(6000),
    NETWORK_ERROR(7000),
    UNKNOWN(-1);

    companion object {
        fun fromCode(code: Int): ViadiErrorCode = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
