/*
 * Shows an About screen by reading five LiveData streams from the view model and drawing their
 * current values. AboutScreen turns each stream into Compose state with a default value. It then
 * passes those plain values to AboutContent inside PassengerAppTheme. AboutContent stacks a spacer
 * and the titles, then a weighted block of three clickable cards under a feedback heading, then
 * the version line at the bottom. Each card sends its click to its own model's onClick.
 */
package about

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppDimens
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import app.toolbar.ToolbarModel
import app.ui2.CardTitles
import app.ui2.clickableCard
import app.ui2.renderTitleBlock
import app.ui2.textCell
import app.cell.AddressSuggestionCell
import model.HeaderContent
import com.vip.taxi.R

@Composable
fun AboutScreen(aboutViewModel: AboutViewModel) {
    // Until a stream emits, the screen draws its initial value. Each new emission recomposes the
    // screen with the newer value.
    val toolbarModel by aboutViewModel.topBarState.observeAsState(initial = ToolbarModel())
    val privacyPolicyModel by aboutViewModel.privacyPolicyItem.observeAsState(
        initial = AddressSuggestionCell()
    )
    val appFeedbackModel by aboutViewModel.appFeedbackItem.observeAsState(
        initial = AddressSuggestionCell()
    )
    val fleetFeedbackModel by aboutViewModel.fleetFeedbackItem.observeAsState(
        initial = AddressSuggestionCell()
    )
    // The version line stays blank until subtitle emits.
    val appVersionInfo by aboutViewModel.subtitle.observeAsState(initial = "")

    // The theme wraps AboutContent so that LocalPassengerAppColors and MaterialTheme.colors read
    // inside it resolve to this theme.
    PassengerAppTheme {
        AboutContent(
            toolbarModel,
            privacyPolicyModel,
            appFeedbackModel,
            fleetFeedbackModel,
            appVersionInfo
        )
    }
}

/**
 * Holds no state of its own, so the same parameters always give the same layout.
 */
@Composable
internal fun AboutContent(
    toolbarModel: ToolbarModel,
    privacyPolicyModel: AddressSuggestionCell,
    appFeedbackModel: AddressSuggestionCell,
    fleetFeedbackModel: AddressSuggestionCell,
    appVersionInfo: String
) {
    Column {
        Spacer(modifier = Modifier.height(PassengerAppDimens.topSpacerHeight))
        CardTitles(model = toolbarModel)
        // weight(1f) takes the height left after the spacer, titles and version Text. This keeps
        // the version line at the bottom of the screen.
        Column(modifier = Modifier.weight(1f)) {
            Divider(color = LocalPassengerAppColors.current.divider)
            // clickableCard passes a value to the center lambda as it, and textCell draws the cell
            // from that value.
            clickableCard(
                modifier = Modifier.padding(horizontal = PassengerAppDimens.contentPadding),
                onClick = privacyPolicyModel.onClick,
                center = { textCell(it, model = privacyPolicyModel) }
            )
            Divider(color = LocalPassengerAppColors.current.divider)
            Spacer(modifier = Modifier.height(PassengerAppDimens.sectionSpacerHeight))
            // The heading text comes from a string resource, not from the view model.
            renderTitleBlock(
                model = HeaderContent(
                    stringResource(id = R.string.give_feedback_menu_title)
                ),
                color = MaterialTheme.colors.onBackground
            )
            Divider(color = LocalPassengerAppColors.current.divider)
            // Setting both start and end pads the card the same way the horizontal padding does on
            // the other two cards.
            clickableCard(
                modifier = Modifier.padding(
                    start = PassengerAppDimens.contentPadding,
                    end = PassengerAppDimens.contentPadding
                ),
                onClick = appFeedbackModel.onClick,
                center = { textCell(it, model = appFeedbackModel) }
            )
            Divider(color = LocalPassengerAppColors.current.divider)
            clickableCard(
                modifier = Modifier.padding(horizontal = PassengerAppDimens.contentPadding),
                onClick = fleetFeedbackModel.onClick,
                center = { textCell(it, model = fleetFeedbackModel) }
            )
        }
        // Sits outside the weighted block, so it always stays below the cards.
        Text(
            text = appVersionInfo,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = PassengerAppDimens.contentPadding),
            color = MaterialTheme.colors.onBackground,
            textAlign = TextAlign.Center,
            style = ThemeHolder.typography.caption
        )
    }
}
