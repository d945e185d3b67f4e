/*
 * Holds a token and headers that can change over time. The starting value is serialized, and later
 * values are pushed through a hot flow that is never serialized. Callers read the starting value
 * from the constructor, then collect updates to get each later replacement.
 */
package com.zalririx.sdk.api.http

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class RotatingAuthorizationStyle(
    val initialTokenAndHeaders: TokenAndHeaders
) : AuthorizationStyle {

    /**
     * A body property with a backing field is still serialized, and the encode-default marker
     * makes the "rotating" tag always appear.
     */
    @EncodeDefault
    override val type: String = "rotating"

    @Transient
    private val mutableUpdates = MutableSharedFlow<TokenAndHeaders>(extraBufferCapacity = 1)

    @Transient
    val updates: SharedFlow<TokenAndHeaders> = mutableUpdates.asSharedFlow()

    fun update(newValue: TokenAndHeaders) {
        // When subscribers exist and the buffer slot is full, tryEmit returns false and this value
        // is dropped.
        mutableUpdates.tryEmit(newValue)
    }
}
