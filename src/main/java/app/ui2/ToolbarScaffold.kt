package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.toolbar.ToolbarModel
import com.vip.taxi.R

/**
 * The toolbar over a screen's content: while loading a progress indicator, on an error the generic
 * error text instead of the content.
 */
@Composable
fun ToolbarScaffold(
    isLoading: Boolean = false,
    isError: Boolean = false,
    isContent: Boolean = true,
    toolbarModel: ToolbarModel,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column {
        CardTitles(model = toolbarModel)
        when {
            isLoading -> CircularProgressIndicator()
            isError -> Text(stringResource(R.string.generic_error_title))
            else -> content()
        }
    }
}
