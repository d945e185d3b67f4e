/*
 * Parcelable, Compose-stable record of a name, leistungsId and two push times; uuid defaults to a
 * fresh random UUID per instance.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable
import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Stable
@Parcelize
data class AboPushNotification(
    val name: String,
    val leistungsId: String,
    val firstPushTime: Long,
    val secondPushTime: Long,
    val uuid: String = UUID.randomUUID().toString()
) : Parcelable
