/*
 * Parcelable duration value, which IsoDurationAdapter fills with milliseconds.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class IsoDuration(val value: Long) : Parcelable
