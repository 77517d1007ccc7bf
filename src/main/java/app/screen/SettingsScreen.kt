/*
 * Draws the settings screen: SettingsScreen turns the view model's LiveData into Compose state and
 * passes plain values to ScreenContent. ScreenContent lays out a top spacer, the toolbar, an
 * optional loader and the caller's content in a full-size column.
 */
package app.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.settings.SettingsViewModel
import app.toolbar.ToolbarModel
import app.ui2.CardTitles
import app.ui2.DrawTintedLabel

@Composable
fun SettingsScreen(
    viewModel: SettingsViewModel,
    content: (@Composable () -> Unit)?,
    onBack: () -> Unit,
) {
    // The initial values cover the first frame before LiveData emits: no loader and a default
    // ToolbarModel.
    val isLoading by viewModel.isLoading.observeAsState(initial = false)
    val toolbar by viewModel.toolbar.observeAsState(initial = ToolbarModel())
    PassengerAppTheme {
        ScreenContent(
            isLoading = isLoading,
            toolbar = toolbar,
            themeIndex = viewModel.getThemeIndex(),
            content = content,
            onBack = onBack,
        )
    }
}

@Composable
fun ScreenContent(
    isLoading: Boolean,
    toolbar: ToolbarModel,
    themeIndex: Int,
    content: (@Composable () -> Unit)?,
    onBack: () -> Unit,
) {
    // themeIndex is used as a colour resource id, so it must name an existing colour resource or
    // colorResource fails.
    val backgroundColor = colorResource(themeIndex)
    Column(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        Spacer(modifier = Modifier.height(Dimens.topSpacing))
        // The toolbar's navigation icon is wired to onBack and takes the screen background
        CardTitles(
            toolbarModel = toolbar.copy(
                navigationIcon = toolbar.navigationIcon?.copy(onClick = onBack),
                backgroundColor = backgroundColor,
            ),
        )
        // The loader sits between the toolbar and the content, centred horizontally, and shows
        // only while isLoading is true.
        if (isLoading) {
            DrawTintedLabel(
                modifier = Modifier
                    .padding(vertical = Dimens.loaderPadding)
                    .align(Alignment.CenterHorizontally),
            )
        }
        // A null content leaves the column with only the spacer, the toolbar and the loader.
        content?.invoke()
    }
}
