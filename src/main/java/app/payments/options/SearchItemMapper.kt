/*
 * Converts address autocomplete results into list rows for address search. toListItem picks a row
 * shape for each result kind: headers become header rows, while suggestions, recents, favourites
 * and add-favourite prompts become suggestion cells whose taps report back through the callbacks
 * passed in. createActionItem builds the shared cell, and createBasicItem reuses it with no
 * subtitle and no menu. Any result kind not handled here maps to null, so callers get a nullable
 * row.
 */
package app.payments.options

import address.autocomplete.AddressAutoCompleteAddFavourite
import address.autocomplete.AddressAutoCompleteFavourite
import address.autocomplete.AddressAutoCompleteHeader
import address.autocomplete.AddressAutoCompleteHeaderType
import address.autocomplete.AddressAutoCompleteItem
import address.autocomplete.AddressAutoCompleteRecent
import address.autocomplete.AddressAutoCompleteSuggestion
import android.content.Context
import androidx.annotation.DrawableRes
import app.address2.AddressItem
import app.address2.AddressItemHeaderModel
import app.address2.AddressItemSuggestionModel
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import model.HeaderContent
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.core.domain.model.favourites.DomainFavouriteType.CUSTOM
import com.belronex.core.domain.model.favourites.DomainFavouriteType.HOME
import com.belronex.core.domain.model.favourites.DomainFavouriteType.WORK
import com.vip.taxi.R
import itemtype.ItemType
import java.util.UUID

object SearchItemMapper {

/**
 * Address rows pass their model id to onAddressSelected, and favourite rows also pass it to
 * onFavouriteMenuClick. Add-favourite rows instead pass their type to onTypeSelected. A null
 * onFavouriteMenuClick leaves favourite rows with no menu action.
 */
fun toListItem(
    context: Context,
    model: AddressAutoCompleteItem,
    onAddressSelected: (itemId: String) -> Unit,
    onTypeSelected: (type: DomainFavouriteType) -> Unit,
    onFavouriteMenuClick: ((itemId: String) -> Unit)?
): AddressItem? {
    return when (model) {
        is AddressAutoCompleteHeader -> {
            // This when has no else branch, so it must cover every header type and gives a compile
            // error if the type gains a value.
            val title = when (model.type) {
                AddressAutoCompleteHeaderType.SUGGESTIONS -> context.getString(R.string.addresses_screen_label_suggestions)
                AddressAutoCompleteHeaderType.FAVOURITES -> context.getString(R.string.favourites_label)
                AddressAutoCompleteHeaderType.RECENTS -> context.getString(R.string.recents_label)
            }
            AddressItemHeaderModel(
                cell = HeaderContent(title)
            )
        }

        is AddressAutoCompleteSuggestion -> {
            // Suggestion and recent rows share the map pin icon and fall back to an empty title
            // when the address has no description.
            createBasicItem(
                name = model.id,
                iconRes = R.drawable.ic_map_pin,
                title = model.address.description.orEmpty(),
                onClick = onAddressSelected
            )
        }

        is AddressAutoCompleteFavourite -> {
            val favourite = model.favourite
            // Home and work favourites show fixed localized names and ignore favourite.name; only
            // custom favourites show their own name.
            val title = when (favourite.type) {
                HOME -> context.getString(R.string.favourite_display_name_home)
                WORK -> context.getString(R.string.favourite_display_name_work)
                CUSTOM -> favourite.name
            }
            // The favourite's address description becomes the subtitle and may be null.
            createActionItem(
                name = model.id,
                iconRes = R.drawable.ic_bookmark,
                title = title,
                subtitle = favourite.address.description,
                onClick = onAddressSelected,
                onMenuClick = onFavouriteMenuClick
            )
        }

        is AddressAutoCompleteRecent -> {
            createBasicItem(
                name = model.id,
                iconRes = R.drawable.ic_map_pin,
                title = model.recent.address.description.orEmpty(),
                onClick = onAddressSelected
            )
        }

        is AddressAutoCompleteAddFavourite -> {
            // Home and work prompts get both a title and a subtitle, while the custom prompt has a
            // title only.
            val title = when (model.type) {
                HOME -> context.getString(R.string.favourite_empty_state_title_home)
                WORK -> context.getString(R.string.favourite_empty_state_title_work)
                CUSTOM -> context.getString(R.string.add_favourite_pick_destination_label)
            }
            val subtitle = when (model.type) {
                HOME -> context.getString(R.string.favourite_empty_state_subtitle_home)
                WORK -> context.getString(R.string.favourite_empty_state_subtitle_work)
                CUSTOM -> null
            }
            // The id is a new random UUID on each call, so the same prompt gets a different id
            // every time the list is mapped.
            AddressItemSuggestionModel(
                id = UUID.randomUUID().toString(),
                cell = AddressSuggestionCell(
                    leadingAction = CellActionModel(icon = R.drawable.ic_plus_circle),
                    title = title,
                    subtitle = subtitle,
                    onClick = FavouriteTypeClickHandler(
                        onTypeSelected = onTypeSelected,
                        type = model.type
                    ),
                ),
                type = when (model.type) {
                    // createActionItem always sets RECENT_ADDRESS. Add-favourite rows use
                    // SAVED_ADDRESS for home and work and SUGGESTED_ADDRESS for custom.
                    HOME, WORK -> ItemType.SAVED_ADDRESS
                    CUSTOM -> ItemType.SUGGESTED_ADDRESS
                }
            )
        }

        else -> null
    }
}


/**
 * The row id is also the value both callbacks receive, so a row tap and a menu tap report the same
 * id.
 */
private fun createActionItem(
    name: String,
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String?,
    onClick: (id: String) -> Unit,
    onMenuClick: ((itemId: String) -> Unit)?
) = AddressItemSuggestionModel(
    id = name,
    cell = AddressSuggestionCell(
        leadingAction = CellActionModel(icon = iconRes),
        title = title,
        subtitle = subtitle,
        onClick = { onClick.invoke(name) },
        trailingAction = onMenuClick?.let {
            // The overflow icon appears only when a menu callback exists, and tapping it passes
            // the row's id.
            CellActionModel(icon = R.drawable.ic_more_vertical) {
                onMenuClick(name)
            }
        }
    ),
    type = ItemType.RECENT_ADDRESS
)

// Basic items show neither a subtitle nor a menu action.
private fun createBasicItem(
    name: String,
    @DrawableRes iconRes: Int,
    title: String,
    subtitle: String? = null,
    onClick: (itemId: String) -> Unit,
    onMenuClick: ((itemId: String) -> Unit)? = null
) = createActionItem(
    name = name,
    iconRes = iconRes,
    title = title,
    subtitle = null,
    onClick = onClick,
    onMenuClick = null
)
}
