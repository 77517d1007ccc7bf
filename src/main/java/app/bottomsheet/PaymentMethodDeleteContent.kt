/*
 * Renders the delete confirmation for a payment method. It reads the current name from state and
 * inserts it into the localized confirmation text. It bolds that name inside the text, then hands
 * the title, the styled subtitle and the current action list to PaymentMethodsSection.
 */
package app.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.vip.taxi.R

@Composable
fun PaymentMethodDeleteContent(
    methodName: MutableState<String>,
    paymentMethods: MutableState<List<CustomBottomSheetAction>>
) {
    val title = stringResource(id = R.string.payment_methods_screen_title)
    // Reading .value during composition makes this content recompose whenever the name state
    // changes.
    val name = methodName.value
    val deleteText = stringResource(R.string.payment_method_delete_text, name)
    // The payment method name is highlighted inside the confirmation text
    val nameStart = deleteText.indexOf(name)
    // The bold range ends at an exclusive index: a name of length 4 found at index 10 is styled
    // from 10 until 14.
    PaymentMethodsSection(
        title = title,
        subtitle = AnnotatedString(
            deleteText,
            listOf(
                AnnotatedString.Range(
                    SpanStyle(fontWeight = FontWeight.Bold),
                    nameStart,
                    nameStart + name.length
                )
            )
        ),
        actions = paymentMethods.value
    )
}
