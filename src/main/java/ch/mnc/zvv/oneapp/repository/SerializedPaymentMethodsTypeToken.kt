/*
 * Captures the type Map<String, String> so Gson can deserialize generic maps despite type erasure.
 */
package ch.mnc.zvv.oneapp.repository

import com.google.gson.reflect.TypeToken

class SerializedPaymentMethodsTypeToken : TypeToken<Map<String, String>>()
