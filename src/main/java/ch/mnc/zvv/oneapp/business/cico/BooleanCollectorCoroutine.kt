/*
 * Suspending identity on a Boolean, used as the predicate when collecting a flow.
 */
package ch.mnc.zvv.oneapp.business.cico

internal suspend fun getBoolean(value: Boolean) = value
