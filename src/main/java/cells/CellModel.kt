package cells

import app.cell.AddressSuggestionCell
import app.cell.CellActionModel

/**
 * A list cell by its parts: title, subtitle, a detail line, leading and trailing icons, the tap
 * action and the text read out for it.
 */
fun CellModel(
    title: String = "",
    subtitle: String? = null,
    detail: String? = null,
    leadingIcon: CellActionModel? = null,
    trailingIcon: CellActionModel? = null,
    onClick: () -> Unit = {},
    contentDescription: String? = null
) = AddressSuggestionCell(title = title, subtitle = subtitle, description = detail, contentDescription = contentDescription,
    leadingAction = leadingIcon, trailingAction = trailingIcon, onClick = onClick)

/** A cell's icon, with the action a tap on it runs. */
fun IconModel(iconRes: Int, onClick: (() -> Unit)? = null) = CellActionModel(iconRes, onClick = onClick)
