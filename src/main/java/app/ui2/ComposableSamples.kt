/*
 * Holds sample composable lambdas that build a ToolbarModel with fixed texts and no-op actions and
 * pass it to a card. The two card samples differ in the card they call (CardTitles, or CardContent
 * with EmptyCallback.instance) and in which no-op objects fill the actions. Each button sample
 * passes one card sample as content to a5_2.b.
 */
package app.ui2

import androidx.compose.runtime.Composable
import com.vip.taxi.R
import app.toolbar.ToolbarModel
import hr.CellAction
import app.cell.CellActionModel
import i0.a5_2

object ComposableSamples {
    /**
     * Draws nothing; fills a composable slot that needs some content.
     */
    val EmptyContentSample = @Composable {}

    val TitledCardSample = @Composable {
        val model = ToolbarModel(
            leftAction = CellActionModel(
                icon = R.drawable.ic_arrow_left,
                onClick = EmptyAction2,
            ),
            centerAction = CellAction(
                text = "test",
                visible = true,
                block = EmptyBlock,
            ),
            title = "title",
            subtitle = "subtitle"
        )
        CardTitles(model)
    }

    val ButtonSample = @Composable {
        a5_2.b(content = TitledCardSample)
    }

    val SnackbarSample = @Composable {
        val model = ToolbarModel(
            leftAction = CellActionModel(
                icon = R.drawable.ic_arrow_left,
                onClick = NoOpAction,
            ),
            centerAction = CellAction(
                text = "test",
                visible = true,
                block = NoOpLambda.instance,
            ),
            title = "title",
            subtitle = "subtitle"
        )
        CardContent(model, EmptyCallback.instance)
    }
    val SnackbarButtonSample = @Composable {
        a5_2.b(content = SnackbarSample)
    }
}
