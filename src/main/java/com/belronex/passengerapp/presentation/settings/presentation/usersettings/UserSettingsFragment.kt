/*
 * Renders the favourites settings as a Compose column. Data flows one way: the view model posts
 * items to itemsLiveData, the column redraws from it, and each tap goes back through the item's
 * own clickHandler, so the fragment holds no list state of its own.
 */
package com.belronex.passengerapp.presentation.settings.presentation.usersettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.passenger.theme.PassengerAppTheme
import app.settings.SettingsOption
import app.settings.UserSettingsBaseFragment
import app.settings.UserSettingsViewModel
import com.vip.taxi.R

/**
 * The favourites settings list: home, work, the custom favourites and the add row, each row
 * handing its position to its click handler; the view model reloads the list on each resume.
 */
class UserSettingsFragment : UserSettingsBaseFragment<UserSettingsViewModel>(UserSettingsViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is discarded; the Compose view below becomes this fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                PassengerAppTheme {
                    // Starts as an empty list, so until the view model posts its first value only
                    // the header row is drawn.
                    val items = viewModel.itemsLiveData.observeAsState(emptyList()).value
                    Column(Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.menu_screen_button_favourites), Modifier.padding(16.dp))
                        // The position is the item's index in the list as currently posted;
                        // tapping the third row calls its handler with 2, so positions shift
                        // whenever the list changes.
                        items.forEachIndexed { position, item ->
                            Column(
                                Modifier.fillMaxWidth().clickable { item.clickHandler(position) }
                                    .padding(horizontal = 16.dp, vertical = 8.dp)
                            ) {
                                // A second line appears only for SettingsOption items whose detail
                                // is not null; other items show their title alone.
                                Text(item.title)
                                (item as? SettingsOption)?.detail?.let { Text(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new list posted here replaces the observed value above and recomposes every row.
        viewModel.refresh()
    }
}
