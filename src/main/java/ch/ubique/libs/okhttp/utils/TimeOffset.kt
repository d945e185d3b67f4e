@file:JvmName("TimeOffset")

package ch.ubique.libs.okhttp.utils

/**
 * Offset in milliseconds between the server clock and the device clock. Cache times are computed as
 * `offset + System.currentTimeMillis()`.
 */
@Volatile
var offset: Long = 0L
