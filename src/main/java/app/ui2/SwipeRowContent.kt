/*
 * Lays out one address suggestion as a tappable row that can reveal a delete button by sliding its
 * content toward the start. A remembered flag, keyed on selected, drives an animated progress
 * value between 0 and 1. That progress sets both the button's width and the content's negative
 * offset, so the two move together by at most swipeWidth dp. The delete icon sets the flag, and
 * tapping the revealed button clears it before calling onDelete.
 */
package app.ui2

import android.graphics.ColorMatrixColorFilter
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cells.CellModel
import com.vip.taxi.R
import modifiers.cellStyle
import app.cell.AddressSuggestionCell
import app.passenger.theme.Dimens
import app.passenger.theme.SwipeDefaults

/**
 * Distance in dp that the delete button reaches and the content shifts at progress 1; for example,
 * at progress 0.5 both are 50 dp.
 */
val swipeWidth = 100f

/**
 * Row for an address cell. When [selected] is set and the cell can be deleted, a delete icon
 * slides the row aside and reveals a delete button at its end.
 */
@Composable
public fun SwipeRow(
    modifier: Modifier = Modifier,
    model: AddressSuggestionCell,
    swipeState: SwipeState = SwipeDefaults.swipeState(),
    colorMatrix: FloatArray? = null,
    maxLines: Int = 1,
    selected: Boolean = false,
    onSelect: (() -> Unit)? = null,
    onDelete: (() -> Unit)? = null,
) {
    // Set by the delete icon below and cleared by the delete button. It survives recomposition
    // while selected stays the same, and is tied to this call site.
    val showDelete = remember(selected) {mutableStateOf(false)}
    // Animates toward 1 when the flag is set. When the flag is cleared, the button and the offset
    // are both dropped at once because each is gated on the flag, so only the opening is seen
    // animating.
    val deleteProgress = animateFloatAsState(if (showDelete.value) 1f else 0f)


    // Read once from the cell model; when it is null, no leading action icon is drawn.
    val action = model.cellModel.action

    Box(modifier = modifier.clickable {
        // The tap is forwarded only when the cell model has its own onSelect, yet the callback
        // invoked is this function's onSelect parameter, which may itself be null.
        if (model.cellModel.onSelect != null) {
             onSelect?.invoke()
        }
    }.fillMaxWidth().cellStyle(1)) {
        if (showDelete.value) {
            // Composed before the Column, so it lies beneath the content; its width follows
            // progress, for example 0.3 gives 30 dp, widening from the end edge.
            Box(
                modifier = Modifier
                    .clickable {
                        // Clearing the flag first removes the button and resets the offset, then
                        // deletion runs; if onDelete is null, the row just closes.
                        showDelete.value = false
                        onDelete?.invoke()
                    }
                    .align(Alignment.CenterEnd)
                    .fillMaxHeight()
                    .width((deleteProgress.value * swipeWidth).dp)
                    .background(SwipeDefaults.deleteBackground),
                contentAlignment = Alignment.Center
            ) {
                // A single line keeps the label from wrapping while the box is still narrow early
                // in the animation.
                Text(
                    text = stringResource(R.string.generic_delete),
                    modifier = Modifier.padding(Dimens.rowPadding),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }

        // Content moves to the start while the delete button grows in.
        Column(
            modifier = Modifier
                .offset(x = if (showDelete.value) (deleteProgress.value * -swipeWidth).dp else 0.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Dimens.rowPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Needs both this function's selected flag and a delete handler on the cell
                    // model; the onDelete parameter is not checked here.
                    if (selected && model.cellModel.onDelete != null) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = null,
                            modifier = Modifier.clickable {
                                // Only opens the button; the deletion waits for a second tap on
                                // the revealed button.
                                showDelete.value = true
                            }
                        )
                        Spacer(Modifier.width(Dimens.itemSpacing))
                    }

                    // An optional color matrix is turned into an Android ColorMatrixColorFilter
                    // and then into a Compose filter; without one, the icon keeps its own colors.
                    if (action != null) {
                        Image(
                            painter = painterResource(id = action.icon),
                            contentDescription = null,
                            modifier = Modifier.width(Dimens.iconSize),
                            contentScale = ContentScale.Fit,
                            colorFilter = if (colorMatrix != null) {
                                ColorMatrixColorFilter(colorMatrix).asComposeColorFilter()
                            } else {
                                null
                            }
                        )
                    }
                }

                Spacer(Modifier.width(Dimens.itemSpacing))

                // SpaceBetween places the text at the start and the selection marker at the end of
                // the remaining width.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Dimens.itemSpacing),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Only the title and subtitle are copied into a new CellModel, so CellText
                    // receives none of the model's action, handlers or error.
                    val cellModel = model.cellModel
                    CellText(
                        cellModel = CellModel(title = cellModel.title, subtitle = cellModel.subtitle),
                        swipeState = swipeState,
                        maxLines = maxLines
                    )

                    // In selected mode every row shows a marker, an empty circle or a check
                    // depending on model.selected; otherwise only rows whose model is selected
                    // show the check.
                    if (selected) {
                        Image(
                            painter = painterResource(
                                id = if (!model.selected) R.drawable.ic_empty_circle else R.drawable.ic_confirm
                            ),
                            contentDescription = null,
                            modifier = Modifier.padding(end = Dimens.trailingIconPadding)
                        )
                    } else if (model.selected) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_confirm),
                            contentDescription = null,
                            modifier = Modifier.padding(end = Dimens.trailingIconPadding)
                        )
                    }
                }
            }

            // The error goes below the main line inside the same Column, so it slides along with
            // the content.
            val errorMessage = model.cellModel.errorMessage
            if (errorMessage != null) {
                Spacer(Modifier.height(Dimens.itemSpacing))
                showError(message = errorMessage)
            }
        }
    }

}
