/*
 * Compose helpers that draw PrimaryButtonModel and related models as flat Material buttons.
 * PrimaryButton, ColoredButton and ModelButton each pick colours and a border and hand them, with
 * text styles, to ButtonFrame. ButtonFrame decides visibility, enabled state and whether a spinner
 * or ButtonText fills the button. ObserveButton turns a LiveData of models into PrimaryButton
 * recompositions, and ButtonText applies the capitalisation rule to title and subtitle.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.model.ActionableTextModel
import app.model.ModelItem
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.ThemeHolder
import app.toolbar.PrimaryButtonModel

@Composable
fun ActionableTextButton(
	modifier: Modifier = Modifier,
	model: ActionableTextModel,
	color: Color = MaterialTheme.colors.primary,
	textStyle: TextStyle = ThemeHolder.typography.link,
	underlined: Boolean = false
) {
	TextButton(onClick = model.onClick, modifier = modifier, enabled = model.enabled) {
		// The passed color is used only while enabled; a disabled button draws its text in the
		// theme's error colour.
		Text(
			text = model.text,
			color = if (model.enabled) color else LocalPassengerAppColors.current.error,
			style = textStyle,
			textDecoration = if (underlined) TextDecoration.Underline else null,
		)
	}
}

@Composable
fun ButtonFrame(
	modifier: Modifier = Modifier,
	model: PrimaryButtonModel,
	colors: ButtonColors,
	textColor: Color,
	textStyle: TextStyle,
	labelStyle: TextStyle = ThemeHolder.secondaryTypography.label,
	allCaps: Boolean,
	bordered: Boolean = false,
	borderColor: Color = MaterialTheme.colors.primary
) {
	// When isVisible is false nothing is emitted, so the button takes no space in the caller's
	// layout.
	if (model.isVisible) {
		// Clicks are blocked while loading as well as when disabled; elevation is zero in every
		// state and the minimum height comes from Dimens.buttonVerticalPadding.
		Button(
			onClick = model.onClick,
			modifier = modifier.then(Modifier.defaultMinSize(minHeight = Dimens.buttonVerticalPadding)),
			enabled = model.isEnabled && !model.isLoading,
			elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
			shape = RoundedCornerShape(6),
			border = if (bordered) BorderStroke(1.dp, borderColor) else null,
			colors = colors
		) {
			// While loading, the label is swapped for DividerLine, a spinner drawn in the
			// background colour.
			if (model.isLoading)
				DividerLine(color = LocalPassengerAppColors.current.background)
			else
				ButtonText(model, textColor, textStyle, labelStyle, allCaps)
		}
	}
}

@Composable
fun ObserveButton(modifier: Modifier = Modifier, liveData: LiveData<PrimaryButtonModel>) {
	// observeAsState yields null until the LiveData holds a value, and nothing is drawn until
	// then.
	val model by liveData.observeAsState()
	model?.let { PrimaryButton(modifier, it) }
}

@Composable
fun PrimaryButton(
	modifier: Modifier = Modifier,
	model: PrimaryButtonModel,
	textStyle: TextStyle = ThemeHolder.typography.button,
	labelStyle: TextStyle = ThemeHolder.secondaryTypography.label,
	allCaps: Boolean = true
) {
	val buttonColors = ButtonDefaults.buttonColors(
		backgroundColor = MaterialTheme.colors.primary,
	)
	// Filled variant: primary background with onPrimary text and no border.
	ButtonFrame(
		modifier, model, buttonColors,
		textColor = MaterialTheme.colors.onPrimary,
		textStyle = textStyle,
		labelStyle = labelStyle,
		allCaps,
		bordered = false
	)
}

@Composable
fun ColoredButton(
	modifier: Modifier = Modifier,
	model: PrimaryButtonModel,
	backgroundColor: Color = Color.Transparent,
	textColor: Color = MaterialTheme.colors.primary,
	borderColor: Color = MaterialTheme.colors.primary,
	textStyle: TextStyle = ThemeHolder.typography.button,
	labelStyle: TextStyle = ThemeHolder.secondaryTypography.label,
	allCaps: Boolean = true
) {
	val buttonColors = ButtonDefaults.buttonColors(
		backgroundColor = backgroundColor,
	)
	// Outlined variant: the border is always drawn, and the fill is transparent unless a
	// backgroundColor is given.
	ButtonFrame(
		modifier, model, buttonColors,
		textColor = textColor,
		textStyle = textStyle,
		labelStyle = labelStyle,
		allCaps,
		bordered = true,
		borderColor = borderColor
	)
}

@Composable
fun <T> ModelButton(modifier: Modifier = Modifier, model: ModelItem<T>) {
	// Enabled items get a primary fill with muted text and no border; disabled items get an
	// icon-colour fill, background-colour text and an onSecondary border.
	val backgroundColor = if (model.enabled) LocalPassengerAppColors.current.primary else LocalPassengerAppColors.current.icon
	val textColor = if (model.enabled) LocalPassengerAppColors.current.muted else LocalPassengerAppColors.current.background
	val borderColor = LocalPassengerAppColors.current.onSecondary

	val buttonColors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor)
	// The ModelItem is wrapped in a new PrimaryButtonModel whose click handler calls model.onClick
	// with model.value, so the item's value travels back with the click.
	ButtonFrame(
		modifier = modifier,
		model = PrimaryButtonModel(title = model.title, onClick = { model.onClick(model.value) }),
		colors = buttonColors,
		textColor = textColor,
		textStyle = ThemeHolder.typography.title,
		allCaps = false,
		bordered = !model.enabled,
		borderColor = borderColor
	)
}

@Composable
fun ButtonText(
	model: PrimaryButtonModel,
	color: Color,
	textStyle: TextStyle,
	labelStyle: TextStyle,
	allCaps: Boolean
) {
	Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
		// Either the whole text in capitals or only its first letter
		val title = model.title.let {
			if (allCaps)
				it.uppercase()
			else if (it.isNotEmpty())
				// Only the first character is raised, e.g. "pay now" becomes "Pay now"; the
				// isNotEmpty check keeps it[0] from throwing on an empty title.
				it[0].toString().uppercase() + it.substring(1)
			else
				it
		}
		Text(
			text = title,
			color = color,
			style = textStyle
		)
		// The subtitle follows the same capitalisation rule; a null subtitle stays null and no
		// second Text is drawn.
		val subtitle = model.subtitle?.let {
			if (allCaps)
				it.uppercase()
			else if (it.isNotEmpty())
				it[0].toString().uppercase() + it.substring(1)
			else
				it

		}
		subtitle?.let {
			// The subtitle uses labelStyle rather than textStyle, so it can be styled smaller than
			// the title.
			Text(
				text = subtitle,
				color = color,
				style = labelStyle
			)
		}
	}
}

@Composable
fun DividerLine(color: Color) {
	// Draws an indeterminate circular spinner rather than a line, sized by dividerHeight with a
	// stroke of dividerThickness.
	CircularProgressIndicator(
		modifier = Modifier.height(Dimens.dividerHeight),
		color = color,
		strokeWidth = Dimens.dividerThickness
	)
}
