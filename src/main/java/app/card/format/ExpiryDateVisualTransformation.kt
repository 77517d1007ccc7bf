/*
 * Formats an expiry date as MM/YY while typing: at most four characters are kept, a lone first
 * character other than 0 or 1 gets a leading zero, and a slash follows the month once a third
 * character exists.
 */
package app.card.format

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class ExpiryDateVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {

        // The range 0..3 is inclusive, giving four characters.
        val trimmed = if (text.text.length >= 4) text.text.substring(0..3) else text.text
        val maskedInput = StringBuilder(trimmed)
        // Lengths 0 and 2 pass unchanged, so 12 shows no slash until a third character arrives.
        when (trimmed.length) {
            1 -> {
                // A single digit that cannot start a month gets a leading zero
                if (trimmed[0] != '0' && trimmed[0] != '1') {
                    maskedInput.insert(0, '0')
                }
            }

            3, 4 -> {
                maskedInput.insert(2, '/')
            }
        }
        val out = maskedInput.toString()

        val expiryOffsetMap = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                if (out.length < offset || offset < 0) return out.length
                // With a slash present (three or more characters), offsets after the month are shifted by one.
                return if (out.length >= 3) {
                    // For 12/25, original offset 3 maps to 4 and offset 4 maps to 5, the text
                    // length.
                    if (offset <= 2) offset else minOf(offset + 1, out.length)
                } else {
                    offset
                }
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (out.length < offset || offset < 0) return out.length
                return if (out.length >= 3) {
                    // Transformed 3, just after the slash, maps back to 2.
                    if (offset <= 2) offset else offset - 1
                } else {
                    // Here a padded 5, shown as 05, maps transformed 2 back to 1.
                    minOf(offset, text.length)
                }
            }
        }

        return TransformedText(AnnotatedString(out), expiryOffsetMap)
    }
}
