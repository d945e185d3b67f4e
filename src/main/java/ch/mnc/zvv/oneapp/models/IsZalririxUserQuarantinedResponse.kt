/*
 * Parcelable wrapper carrying a single quarantined flag from a response.
 */
package ch.mnc.zvv.oneapp.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class IsZalririxUserQuarantinedResponse(val quarantined: Boolean) : Parcelable
