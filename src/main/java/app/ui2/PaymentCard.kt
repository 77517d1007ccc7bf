package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nt.PaymentMethodItemModel

/** The offer sheet's payment-method row: the method's name and detail; a tap opens the choice of methods. */
@Composable
fun renderCard(modifier: Modifier = Modifier, model: PaymentMethodItemModel) {
    clickableCard(
        modifier = modifier,
        center = { m -> textCell(m, model.cellModel) },
        onClick = model.cellModel.onClick,
    )
}
