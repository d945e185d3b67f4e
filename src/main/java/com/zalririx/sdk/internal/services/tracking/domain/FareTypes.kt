package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.FareType

/** A fare type display name naming a half fare ("Half fare", "Halbtax" …) is half, anything else full. */
internal fun String?.toFareType(): FareType =
    if (this != null && (contains("half", ignoreCase = true) || contains("halbtax", ignoreCase = true))) FareType.half
    else FareType.full
