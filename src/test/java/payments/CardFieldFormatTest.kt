/*
 * Checks how the card number and expiry visual transformations move the cursor between typed
 * digits and the text shown with separators. Each test runs a typed string through a
 * transformation's filter, keeps only its offset mapping, and compares a list of offsets mapped in
 * one direction against the expected list.
 */
package payments

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import app.card.CardBrandLookup
import app.card.format.CardNumberVisualTransformation
import app.card.format.ExpiryDateVisualTransformation
import org.junit.Assert.assertEquals
import org.junit.Test

/** The card form's number and expiry fields: the cursor maps between typed and shown text within both. */
class CardFieldFormatTest {

    private fun mapping(transformation: androidx.compose.ui.text.input.VisualTransformation, typed: String): OffsetMapping =
        transformation.filter(AnnotatedString(typed)).offsetMapping

    @Test
    fun aCardNumbersShownOffsetsMapBackToItsDigits() {
        // "4242424242424242" shows as "4242 4242 4242 4242".
        val number = mapping(CardNumberVisualTransformation(CardBrandLookup()), "4242424242424242")
        // Shown offset 5 sits just after the first space and maps back to digit 4, the same as
        // offset 4 before the space; shown 19, the end, maps to 16.
        assertEquals(listOf(4, 4, 8, 8, 12, 16), listOf(4, 5, 9, 10, 14, 19).map(number::transformedToOriginal))
    }

    @Test
    fun anExpiryDatesOffsetsStayInsideTheTypedAndShownText() {
        // "1225" shows as "12/25".
        val expiry = mapping(ExpiryDateVisualTransformation(), "1225")
        assertEquals(listOf(0, 2, 2, 4), listOf(0, 2, 3, 5).map(expiry::transformedToOriginal))
        // Typed offset 2 maps to shown 2, before the slash, while typed 4 maps to shown 5, the end
        // of "12/25".
        assertEquals(listOf(0, 2, 5), listOf(0, 2, 4).map(expiry::originalToTransformed))
    }
}
