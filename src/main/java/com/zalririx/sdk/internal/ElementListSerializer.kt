package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** A JSON array whose elements all go through [element]. */
internal fun <T> ElementListSerializer(element: KSerializer<T>): KSerializer<List<T>> = ListSerializer(element)
