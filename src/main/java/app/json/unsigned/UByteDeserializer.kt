/*
 * Jackson deserializer that turns a JSON integer into a UByte or fails with an
 * InputCoercionException.
 */
package app.json.unsigned

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.exc.InputCoercionException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdDeserializer

/**
 * Deserializer for UByte from JSON numbers
 * Expects JSON number between 0 and 255
 */
object UByteDeserializer : StdDeserializer<UByte>(UByte::class.java) {
    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): UByte {
        // Jackson's shortValue already rejects numbers outside the Short range before asUByte
        // narrows the value to 0–255.
        val value = p.shortValue

        // A null from asUByte is reported as out of range, quoting the raw token text.
        return value.asUByte() ?: throw InputCoercionException(
            p,
            "Numeric value (${p.text}) out of range of UByte (0 - 255).",
            JsonToken.VALUE_NUMBER_INT,
            UByte::class.java
        )
    }
}
