/*
 * Announcement payload read from JSON; displayTitle and displayDescription map to title and
 * description, and every field may be null.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AnnouncementRest(
    val image: List<ImageMetaRest>?,
    @SerialName("displayTitle")
    val title: String?,
    @SerialName("displayDescription")
    val description: String?,
    val link: LinkRest?
)
