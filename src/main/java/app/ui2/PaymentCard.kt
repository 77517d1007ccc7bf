package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nt.PaymentMethodItemModel

/** The offer sheet's and delivery form's payment-method row: the method's name and detail; a tap opens the choice of methods. */
@Composable
fun renderCard(modifier: Modifier = Modifier, model: PaymentMethodItemModel) {
    clickableCard(
        modifier = modifier,
        // The delivery form's row names the method under label (the offer's under title).
        center = { m -> textCell(m, model.cellModel.let { if (it.title.isEmpty()) it.copy(title = it.label.orEmpty()) else it }) },
        onClick = model.cellModel.onClick,
    )
}
