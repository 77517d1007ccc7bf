/*
 * Shows a bottom sheet whose page content scrolls above a pinned pair of action buttons.
 * BottomSheetLayout takes the expanded, dismissible, close-button and header settings. Inside it,
 * a ConstraintLayout anchors the buttons to the bottom and stretches the page between the top and
 * the buttons.
 */
package app.booking.details

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.buttons.ActionButtons
import app.page.PageModel
import app.booking.ui2.PageScreen
import app.sheet.BottomSheetLayout
import app.passenger.theme.Dimens
import app.toolbar.ActionButtonModel
import app.toolbar.HeaderModel

@Composable
fun FavouriteBottomSheet(
    expanded: Boolean,
    dismissible: Boolean,
    showCloseButton: Boolean,
    header: HeaderModel,
    page: PageModel,
    primaryButton: ActionButtonModel,
    secondaryButton: ActionButtonModel,
) {
    BottomSheetLayout(expanded, dismissible, showCloseButton, header) {
        ConstraintLayout(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimens.sheetPadding,
                        top = Dimens.sheetTopPadding,
                        end = Dimens.sheetPadding,
                        bottom = Dimens.sheetPadding,
                    ),
        ) {
            // The buttons are placed by their own constraint, and the page is sized against the
            // buttons' top edge.
            val (pageRef, buttonsRef) = createRefs()

            // Scrollable page content sits above the buttons
            PageScreen(
                Modifier
                    .constrainAs(pageRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(buttonsRef.top)
                        // With fillToConstraints the page gets only the height left above the
                        // buttons, so long content scrolls inside that area instead of pushing the
                        // buttons down.
                        height = Dimension.fillToConstraints
                    }
                    .verticalScroll(rememberScrollState()),
                page,
            )

            // The top padding comes before constrainAs, so it counts as part of the buttons'
            // bounds and leaves a gap below the page.
            ActionButtons(
                Modifier
                    .padding(top = Dimens.buttonsTopPadding)
                    .constrainAs(buttonsRef) {
                        // Only the bottom is constrained, so the buttons keep their own measured
                        // height at the foot of the sheet.
                        bottom.linkTo(parent.bottom)
                    },
                primaryButton,
                secondaryButton,
            )
        }
    }
}
