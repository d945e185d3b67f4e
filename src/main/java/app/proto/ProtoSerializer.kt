/*
 * Reads and writes ProtoData for the m_2 interface. Reading parses the whole input and rethrows
 * A_2 failures as a_2 with the message "Cannot read proto.". Writing sizes a buffer from the
 * message's serialized size, hands the message to its schema, and flushes at the end.
 */
package app.proto

import androidx.datastore.core.m_2
import androidx.datastore.core.t_2
import androidx.glance.appwidget.protobuf.A_2
import androidx.glance.appwidget.protobuf.F_2
import androidx.glance.appwidget.protobuf.S_2
import androidx.glance.appwidget.protobuf.V_2
import androidx.glance.appwidget.protobuf.l_2
import androidx.glance.appwidget.protobuf.v
import io.sentry.instrumentation.file.d_2
import java.util.logging.Logger

object ProtoSerializer : m_2<ProtoData> {
    override val defaultValue: ProtoData =
        ProtoData.getDefaultInstance()

    override fun a(input: d_2): ProtoData =
        try {
            ProtoData.parseFrom(input)
        } catch (exception: A_2) {
            throw androidx.datastore.core.a_2("Cannot read proto.", exception)
        }

    override fun b(
        t: ProtoData,
        output: t_2,
    ) {
        val message: v = t
        val serializedSize = message.a(null)
        val logger: Logger = l_2.g
        // The write buffer never grows beyond 4096 bytes
        val bufferSize = if (serializedSize > 4096) 4096 else serializedSize
        val encoder = l_2(output, bufferSize)
        val schema: V_2 = S_2.c.a(message.javaClass)
        val writer: F_2? = encoder.b
        // Falls back to a new F_2 around the encoder when b is null.
        schema.d(message, writer ?: F_2(encoder))
        // Flushes only when e is above zero.
        if (encoder.e > 0) {
            encoder.f0()
        }
    }
}
