/*
 * Formats a typed card number for display. findIntent on the raw text gives a maximum length and
 * space positions, which are used to cut and space the text. The cursor mapping calls findIntent
 * again on the formatted text and shifts each offset by the spaces before it.
 */
package app.card.format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.pairing.lookup.PairingIntentLookup

class CardNumberVisualTransformation(private val getCreditCardBrandUseCase: PairingIntentLookup): VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {

        val cardIntent = text.text

        val rules = getCreditCardBrandUseCase.findIntent(cardIntent)

        val digitOnly = text.text.filter { it.isDigit() }

        // Keeps the first n characters, n being the digit count capped at maxLength, so 20 digits
        // with maxLength 16 keep 16.
        val trimmed = text.text.substring(0, digitOnly.length.coerceAtMost(rules.maxLength))

        // Spaces are inserted from the last position backwards so earlier positions stay valid
        val maskedInput = StringBuilder(trimmed)
        rules.spaceIndices.reversed().forEach { position ->
            if (trimmed.length > position) {
                maskedInput.insert(position, ' ')
            }
        }
        val out = maskedInput.toString()

        val cardOffsetMap = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                if (out.length < offset || offset < 0) return out.length
                val outRules = getCreditCardBrandUseCase.findIntent(out)
                val positions = outRules.spaceIndices
                val maxLength = outRules.maxLength

                // With positions 4, 8, 12, offset 4 stays 4 and offset 5 becomes 6.
                positions.forEachIndexed { index, item ->
                    if (offset <= item)
                        return offset + index
                }
                 return if (offset <= maxLength) offset + positions.size else maxLength + positions.size
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (out.length < offset || offset < 0) return out.length
                val outRules = getCreditCardBrandUseCase.findIntent(out)
                val positions = outRules.spaceIndices
                val maxLength = outRules.maxLength

                // The index-th space sits at item + index in the formatted text.
                positions.forEachIndexed { index, item ->
                    if (offset <= item + index)
                        // Transformed 6 thus maps back to 5, and transformed 5, just after the
                        // first space, maps back to 4.
                        return offset - index
                }
                return (offset - positions.size).coerceAtMost(maxLength)
            }
        }
        return TransformedText(AnnotatedString(out), cardOffsetMap)
    }

}
