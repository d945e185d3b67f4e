/*
 * Reads primitives stored by Parcel.writeValue with a type tag, so a stored null reads back as
 * null.
 */
package parcels

import android.os.Parcel

fun Parcel.readNullableBoolean(): Boolean? = readValue(Boolean::class.java.classLoader) as Boolean?

fun Parcel.readNullableInt(): Int? = readValue(Int::class.java.classLoader) as Int?

fun Parcel.readNullableLong(): Long? = readValue(Long::class.java.classLoader) as Long?
