/*
 * Holds named float feature values plus a version string; the companion factory builds one from
 * measures, stamping VERSION_CODE.
 */
package com.zalririx.sdk.internal.domains.events.motiondata

import com.zalririx.sdk.internal.ClearanceMeasure
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("features")
internal class MotionDataFeatures(
    @SerialName("version")
    val version: String,
    @SerialName("computedFeatures")
    val computedFeatures: Map<String, Float>
) {
    companion object {
        const val VERSION_CODE = "0.0.5"
        /**
         * When two measures share a name, associate keeps the later value; an empty list gives an
         * empty map.
         */
        fun fromDataFeatureList(dataFeatureList: List<ClearanceMeasure>) =
            MotionDataFeatures(
                VERSION_CODE,
                dataFeatureList.associate { it.name to it.value }
            )
    }
}
