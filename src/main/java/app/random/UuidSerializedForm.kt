/*
 * Serialization proxy for Uuid: writeExternal and readExternal move the two halves as two longs in
 * the same order. readResolve then replaces the read object with a Uuid, reusing Uuid.NIL when
 * both halves are zero.
 */
package app.random

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

class UuidSerializedForm(
    private var mostSignificantBits: Long,
    private var leastSignificantBits: Long
) : Externalizable {

    /** Deserialization creates the instance through this constructor and then calls readExternal. */
    constructor() : this(0L, 0L)

    companion object {
        // Fixed at 0; changing it makes streams written earlier fail to deserialize.
        private const val serialVersionUID = 0L
    }

    private fun readResolve(): Any {
        return if (mostSignificantBits == 0L && leastSignificantBits == 0L) Uuid.NIL else Uuid(mostSignificantBits, leastSignificantBits)
    }

    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSignificantBits)
        output.writeLong(leastSignificantBits)
    }


}
