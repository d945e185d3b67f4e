/*
 * Holds how a transport name is drawn: its text, background, colour and product class.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.graphics.drawable.Drawable

data class TransportElement(
        val transportName: String?,
        val transportNameBackground: Drawable?,
        val transportNameColor: Int,
        val productClass: Int?)
