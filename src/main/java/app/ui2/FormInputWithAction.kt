package app.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import app.cell.CellActionModel
import app.icon.IconButtonModel
import app.toolbar.InputFieldModel

/**
 * A form field with the cell's action, such as "add via" or "remove via", as its trailing icon
 * button; no action, no button. A model with onClick (an address row whose tap opens its search) is
 * the clickable row of FormInputField.kt; without it the field is editable (a route stop). Without a
 * focus requester the field has its own.
 */
@Composable
fun FormInputWithTrailingIcon(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    model: InputFieldModel = InputFieldModel(),
    action: CellActionModel?,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    val trailingIcon = action?.let {
        IconButtonModel(it.onClick) { Icon(painterResource(it.iconRes), contentDescription = it.contentDescription) }
    }
    if (model.onClick != null) FormInputWithTrailingIcon(modifier, enabled, model, trailingIcon)
    else FormInputTextField(
        modifier = modifier,
        enabled = enabled,
        model = model,
        trailingIcon = trailingIcon,
        focusRequester = focusRequester,
    )
}
