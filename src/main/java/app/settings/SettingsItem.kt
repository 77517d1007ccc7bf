package app.settings

import android.graphics.drawable.Drawable

/**
 * A row of the favourites settings list (UserSettingsViewModel.itemsLiveData): the favourite's id
 * (a random one for an empty home or work slot, null for the add row) and the row's click handler,
 * which gets the row's position.
 */
sealed class SettingsItem(
    open val id: String?,
    open val title: String,
    open val clickHandler: (Int) -> Unit,
)

/** A home, work or custom favourite (or an empty home or work slot): its name, address and icon. */
data class SettingsOption(
    override val id: String?,
    override val title: String,
    val detail: String?,
    val icon: Drawable?,
    val canDelete: Boolean,
    override val clickHandler: (Int) -> Unit,
) : SettingsItem(id, title, clickHandler)

/** The last row, which adds a custom favourite. */
data class AddSettingsItem(
    override val id: String?,
    override val title: String,
    override val clickHandler: (Int) -> Unit,
) : SettingsItem(id, title, clickHandler)
