/*
 * Renders the view model's fieldsCard through its ObserveCard composable.
 */
package address

import androidx.compose.runtime.Composable
import card.ObserveCard

@Composable
internal fun PrimaryContentLambda(fragment: AddressFragment<*>) {
    fragment.viewModel.fieldsCard.ObserveCard()
}
