package app.json.unsigned

import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.exc.InputCoercionException
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializer

/**
 * Key deserializer for [UByte] map keys
 * Expects a key containing a number between 0 and 255
 */
// 3: the key is first parsed as a short
object UByteStringDeserializer : StdKeyDeserializer(3, UByte::class.java) {
    override fun deserializeKey(value: String?, ctxt: DeserializationContext): UByte? {
        // A null key stays null. Otherwise the base parse yields a Short, which is why the cast
        // below holds.
        val peekValue = super.deserializeKey(value, ctxt) ?: return null

        // Keys such as "-1" or "300" parse as Short but fail here. No parser is at hand, so none
        // is passed.
        return (peekValue as Short).asUByte() ?: throw InputCoercionException(
            null,
            "Numeric value ($value) out of range of UByte (0 - 255).",
            JsonToken.VALUE_NUMBER_INT,
            UByte::class.java
        )
    }
}
