package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import app.passenger.theme.Dimens
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel

/** A card screen's title bar (back icon and title), as CardTitles draws it. */
@Composable
fun CardScreenTitle(toolbarModel: ToolbarModel) {
    CardTitles(toolbarModel)
}

/** The progress a card screen shows in place of its content while that loads. */
@Composable
fun CardProgress() {
    Box(Modifier.fillMaxWidth().padding(vertical = Dimens.loadingPadding), contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

/** The primary button of a model the screen's view model posts; nothing until it holds one. */
@Composable
fun PrimaryButton(model: LiveData<PrimaryButtonModel>, modifier: Modifier = Modifier) {
    ObserveButton(modifier, model)
}
