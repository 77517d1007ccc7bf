/*
 * Builds a screen from a toolbar card over a scrollable area that holds two caller-supplied slots.
 * ToolbarLayout adds a spacer and the card, then hands both slots to ConstrainedLayout.
 * ConstrainedLayout wraps the top slot in ContentBox with horizontal padding. It wraps the bottom
 * slot in ToolbarFrame, a curved, header-coloured panel pinned to the layout's bottom edge.
 */
package app.mandate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui2.CardTitles as CardContent
import com.vip.taxi.R
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors as LocalAppColors
import app.toolbar.ToolbarModel
import util.adjustImage

/**
 * The caller's modifier goes on the outer Column, so constraints passed in position the curve and
 * the box together; the curve image sits directly above the box.
 */
@Composable
fun ToolbarFrame(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(modifier) {
        // Curved header background tinted with the app's header colour
        Image(
            painter = painterResource(R.drawable.ic_background_curve),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .adjustImage(mode = 1),
            colorFilter = ColorFilter.tint(LocalAppColors.current.header)
        )
        // Uses the same header colour as the curve's tint so the two read as one shape, and pads
        // the top so content starts below the curve.
        Box(
            Modifier
                .background(LocalAppColors.current.header)
                .padding(top = Dimens.contentTopPadding)
                .fillMaxWidth()
        ) {
            content()
        }
    }
}

/**
 * Stacks spacer, card and constrained area top to bottom; showDivider is only forwarded to
 * ConstrainedLayout.
 */
@Composable
fun ToolbarLayout(
    toolbar: ToolbarModel,
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    showDivider: Boolean = false
) {
    Column(
        Modifier
            .fillMaxHeight()
            .background(MaterialTheme.colors.background)
    ) {
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_default)))
        CardContent(toolbar)
        ConstrainedLayout(topContent, bottomContent, showDivider)
    }
}

@Composable
fun ConstrainedLayout(
    topContent: @Composable () -> Unit,
    bottomContent: @Composable () -> Unit,
    showDivider: Boolean = false
) {
    // verticalScroll lifts the height limit only for the content, while fillMaxHeight keeps the
    // layout at least as tall as the viewport, so parent.bottom stays at the screen's bottom when
    // content is short.
    val modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .background(MaterialTheme.colors.background)
        .verticalScroll(rememberScrollState())

    ConstraintLayout(modifier) {
        val (topRef, bottomRef) = createRefs()
        // The top part is either stretched between the parent's top and the bottom part, or only sits above it
        val topModifier = if (showDivider) {
            Modifier.constrainAs(topRef) {
                top.linkTo(parent.top)
                bottom.linkTo(bottomRef.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        } else {
            Modifier.constrainAs(topRef) {
                bottom.linkTo(bottomRef.top)
                start.linkTo(parent.start)
            }
        }
        ContentBox(topModifier, topContent)
        // Anchored to the parent's bottom and both sides, so the frame spans the full width at the
        // bottom.
        ToolbarFrame(
            Modifier.constrainAs(bottomRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            bottomContent
        )
    }
}

/**
 * The caller's modifier is applied before the padding, so constraint placement positions the
 * padded box as a whole.
 */
@Composable
fun ContentBox(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.then(Modifier.padding(horizontal = Dimens.contentHorizontalPadding))) {
        content()
    }
}
