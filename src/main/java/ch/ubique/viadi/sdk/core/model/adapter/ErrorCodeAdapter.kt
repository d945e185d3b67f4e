package ch.ubique.viadi.sdk.core.model.adapter

import ch.ubique.viadi.sdk.core.model.ViadiErrorCode
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** Reads and writes [ViadiErrorCode] as its numeric code; an unknown code becomes UNKNOWN. */
class ErrorCodeAdapter {

    @FromJson
    fun fromJson(code: Int): ViadiErrorCode = ViadiErrorCode.fromCode(code)

    @ToJson
    fun toJson(errorCode: ViadiErrorCode): Int = errorCode.code
}
