/*
 * Draws a card header from a ToolbarModel: a top app bar with an optional navigation icon and
 * action, followed by title and subtitle lines. CardContent and CardTitles both hand their text to
 * CardTopBar as its content lambda, so the bar is drawn first and the text sits below it.
 * ObserveCard turns a LiveData of the model into composition state and passes each non-null value
 * to CardTitles. Where title or subtitle is null, a full-width Spacer keeps vertical space in its
 * place.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerTheme.typography as PassengerTypography
import app.toolbar.ToolbarModel
import app.ui.attrs.AttrText
import com.vip.taxi.R

/**
 * Clickable variant: the title and subtitle are passed through AttrText.resolve, and the subtitle
 * row ends with a chevron icon.
 */
@Composable
fun CardContent(
    model: ToolbarModel,
    onContentClick: () -> Unit,
) {
    CardTopBar(model) {
        // Keying remember on onContentClick keeps the same lambda across recompositions until a
        // different callback is passed in.
        val onClick = remember(onContentClick) { { onContentClick() } }
        // The clickable modifier is on this inner Column, so only the text area under the bar
        // reacts to onContentClick, not the bar itself.
        Column(Modifier
            .clickable(onClick = onClick)) {
            // A null title gives a Spacer whose height comes from the padding_default resource.
            model.title?.let {
                val color = LocalPassengerAppColors.current.background
                Text(
                    text = AttrText.resolve(it),
                    color = color,
                    modifier = Modifier.padding(
                        start = Dimens.paddingHorizontal,
                        top = dimensionResource(id = R.dimen.padding_xsmall),
                        end = Dimens.paddingHorizontal
                    ),
                    style = PassengerTypography.body.medium
                )
            } ?: Spacer(
                modifier = Modifier
                    .height(dimensionResource(id = R.dimen.padding_default))
                    .fillMaxWidth()
            )
            // A null subtitle gives a Spacer of Dimens.paddingDefault, so this fallback height
            // comes from Dimens rather than from a dimension resource.
            model.subtitle?.let {
                Row {
                    val color = LocalPassengerAppColors.current.onSurface
                    // weight(1f) gives the text all row width left after the icon, which keeps the
                    // chevron at the end edge.
                    Text(
                        text = AttrText.resolve(it),
                        color = color,
                        modifier = Modifier
                            .padding(start = Dimens.paddingHorizontal, top = 6.dp, end = Dimens.paddingHorizontal)
                            .weight(1f),
                        style = PassengerTypography.caption.regular
                    )
                    // A null contentDescription means accessibility services treat the chevron as
                    // decorative.
                    Icon(
                        painter = painterResource(R.drawable.ic_chevron_right_small),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                top = dimensionResource(id = R.dimen.padding_xsmall),
                                end = Dimens.paddingHorizontal
                            ),
                        tint = LocalPassengerAppColors.current.onSecondary,
                    )
                }

            } ?: Spacer(
                modifier = Modifier
                    .height(Dimens.paddingDefault)
                    .fillMaxWidth()
            )
        }
    }
}

@Composable
fun ObserveCard(model: LiveData<ToolbarModel>) {
    // The state is null until the LiveData emits, and each later emission recomposes this
    // function.
    val value by model.observeAsState()
    // Nothing is drawn while no model has arrived.
    value?.let {
        CardTitles(it)
    }
}

/**
 * Non-clickable variant. The padding argument only sets the height of the fallback Spacers, and
 * the title and subtitle are passed to Text directly, without AttrText.resolve.
 */
@Composable
fun CardTitles(
    model: ToolbarModel,
    padding: Dp = Dimens.paddingDefault,
) {
    // The Texts are emitted straight into CardTopBar's Column, with no wrapping Column or Row.
    CardTopBar(model) {
        model.title?.let {
            val color = LocalPassengerAppColors.current.background
            Text(
                text = it,
                color = color,
                modifier = Modifier.padding(
                    start = Dimens.paddingHorizontal,
                    top = dimensionResource(id = R.dimen.padding_xsmall),
                    end = Dimens.paddingHorizontal
                ),
                style = PassengerTypography.body.medium
            )
        } ?: Spacer(
            modifier = Modifier
                .height(padding)
                .fillMaxWidth()
        )
        // Unlike CardContent, the subtitle gets padding_xsmall as top padding rather than 6.dp,
        // and it has no chevron.
        model.subtitle?.let {
            val color = LocalPassengerAppColors.current.onSurface
            Text(
                text = it,
                color = color,
                modifier = Modifier.padding(
                    start = Dimens.paddingHorizontal,
                    top = dimensionResource(id = R.dimen.padding_xsmall),
                    end = Dimens.paddingHorizontal
                ),
                style = PassengerTypography.caption.regular
            )
        } ?: Spacer(
            modifier = Modifier
                .height(padding)
                .fillMaxWidth()
        )
    }
}

@Composable
fun CardTopBar(model: ToolbarModel, content: @Composable () -> Unit) {
    // The Column stacks the bar and the caller's content vertically.
    Column {
        // The title slot is empty. The navigation icon appears only when navigationIconModel is set,
        // and the background falls back to the theme primary colour when model.color is null.
        TopAppBar(
            title = {},
            navigationIcon = {
                model.navigationIconModel?.let { action ->
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentSize(Alignment.Center)
                            .clip(CircleShape)
                    ) {
                        // Keyed on action, so the lambda is rebuilt only when the navigation model
                        // changes; a null action.onClick makes the button a no-op.
                        val onClick: () -> Unit = remember(action) { { action.onClick?.invoke() } }
                        IconButton(
                            onClick = onClick,
                            modifier = Modifier
                                .size(dimensionResource(id = R.dimen.min_size))
                                .background(LocalPassengerAppColors.current.iconBackground),
                        ) {
                            // action.icon is passed to painterResource, so it must be a drawable
                            // resource id.
                            Icon(
                                painter = painterResource(action.icon),
                                contentDescription = null
                            )
                        }
                    }
                }
            },
            actions = {
                model.toolbarAction?.let { ActionableTextButton(model = it) }
            },
            backgroundColor = model.color?.let { Color(it.value) } ?: MaterialTheme.colors.primary,
            elevation = 0.dp
        )
        // content() is called after TopAppBar inside the same Column, which places it directly
        // below the bar.
        content()
    }
}
