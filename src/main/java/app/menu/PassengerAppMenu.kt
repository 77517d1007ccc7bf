/*
 * Renders a bottom drawer menu over the screen content, driven entirely by the LiveData of a
 * MenuViewModel. drawMenu observes the open flag, toolbar model and item list, and moves the
 * drawer to match the flag. The drawer body is built by renderMenuItems: a header, the profile
 * toolbar, a divider, then one card per menu item from renderModel. Each card's leading icon comes
 * from renderProfileSection, which wraps the icon in a status badge.
 */
package app.menu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.menu2.MenuItemModel
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.cell.CellActionModel
import app.toolbar.BadgeModel
import app.toolbar.ToolbarModel
import app.ui2.DrawerHeader
import app.menu.ProfileToolbarContent
import app.ui2.drawIconBadge as StatusBadgeBox
import app.ui2.clickableCard
import app.ui2.iconLabel
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import menu.MenuViewModel

@Composable
internal fun drawMenu(
        menuModel: MenuViewModel,
        layoutContent: @Composable () -> Unit
){
    // True expands the drawer and false closes it. The initial false means the drawer stays closed
    // until the LiveData emits.
    val isMenuOpen by menuModel.closeMenuLiveData.observeAsState(false)
    // The fallback ToolbarModel() stands in until the LiveData has a value, and is applied again
    // below if the observed value is null.
    val toolbarModel by menuModel.toolbarLiveData.observeAsState(ToolbarModel())
    val menuItems by menuModel.menuItemsLiveData.observeAsState(emptyList())

    // Starts Closed to match the false initial value of isMenuOpen, so the first effect run does
    // not animate.
    val drawerState = rememberBottomDrawerState(BottomDrawerValue.Closed)

    // Expands or closes the drawer whenever the menu state changes
    LaunchedEffect(isMenuOpen) {
        // The effect is keyed on isMenuOpen, so each change cancels any animation still running
        // from the previous value before starting the new expand or close.
        if (isMenuOpen) {
            launch(Dispatchers.Main) { drawerState.expand() }
        } else {
            launch(Dispatchers.Main) { drawerState.close() }
        }
    }

    // Gestures are disabled, so the user cannot drag the drawer and it moves only through
    // isMenuOpen changes. Zero elevation draws no shadow over the content.
    BottomDrawer(
            drawerContent = {
                renderMenuItems(
                        toolbarModel = toolbarModel ?: ToolbarModel(),
                        menuItems = menuItems,
                        onProfileItemSelected = menuModel::onProfileItemSelected
                )
            },
            drawerState = drawerState,
            gesturesEnabled = false,
            drawerElevation = 0.dp,
            content = layoutContent
    )
}

@Composable
fun renderMenuItems(
        toolbarModel: ToolbarModel,
        menuItems: List<MenuItemModel>,
        onProfileItemSelected: () -> Unit
) {
    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxSize(),
    ) {
        // The stacking order is header, profile toolbar, divider, then items. The spacers set the
        // gaps from the padding_xsmall, padding_default and padding_xxsmall dimension resources.
        DrawerHeader()

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_xsmall)))

        ProfileToolbarContent(toolbarModel) { onProfileItemSelected() }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_default)))

        Divider(
                modifier = Modifier.padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding),
                color = PassengerAppTheme.colors.divider
        )

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.padding_xxsmall)))

        Column {
            // Every item is passed on here, and renderModel itself skips the hidden ones.
            menuItems.forEach { item ->
                renderModel(item)
            }
        }
    }
}

@Composable
fun renderProfileSection(
        modifier: Modifier,
        model: CellActionModel,
        statusModel: BadgeModel
) {
    // The icon is wrapped in a box that draws statusModel as a badge. The badge padding is applied
    // on the top, end and bottom sides only.
    StatusBadgeBox(
            modifier,
            Modifier.padding(top = Dimens.badgePadding, end = Dimens.badgePadding, bottom = Dimens.badgePadding),
            PassengerAppTheme.colors.iconBackground,
            statusModel
    ) {
        // The icon's semantics are cleared, so accessibility services read only the row's title.
        // The copy overrides the model's own size with Dimens.iconSize.
        iconLabel(
                modifier = Modifier.clearAndSetSemantics {  },
                model = model.copy(size = Dimens.iconSize),
                color = PassengerAppTheme.colors.textPrimary
        )
    }
}

@Composable
fun renderModel(model: MenuItemModel) {
    // A hidden item emits nothing at all, so it takes no height in the list.
    if (model.isVisible.not()) {
        return
    }

    // The title is kept to one unwrapped line and ends in an ellipsis when too long. This keeps
    // every card at Dimens.menuItemHeight. Clicks go straight to the item's own onClick.
    clickableCard(
            modifier = Modifier
                    .padding(start = Dimens.horizontalPadding, end = Dimens.horizontalPadding)
                    .height(Dimens.menuItemHeight),
            leading = { iconModifier ->
                renderProfileSection(
                        modifier = iconModifier.padding(end = Dimens.iconEndPadding),
                        model = model.iconModel,
                        statusModel = model.statusModel
                )
            },
            center = { titleModifier ->
                Text(
                        modifier = titleModifier,
                        text = model.titleText,
                        color = PassengerAppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 1,
                        style = PassengerAppTheme.typography.body.regular
                )
            },
            onClick = model.onClick
    )
}
