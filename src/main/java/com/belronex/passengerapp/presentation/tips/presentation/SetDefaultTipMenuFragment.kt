/*
 * Draws the default-tip menu in Compose from the view model's toolbar, option and footer streams,
 * and sends every tap back through callbacks those states carry. The view model is started with
 * initScreen once the view exists and refreshed on every resume, so on first show initScreen runs
 * before the first refresh.
 */
package com.belronex.passengerapp.presentation.tips.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.passenger.theme.PassengerAppTheme
import app.tip.settip.SetDefaultTipMenuViewModel
import app.tips.BaseDefaultTipMenuFragment

/**
 * The default tip: the presets of the passenger's tip type with the current one marked, the
 * "other" entry (to the custom tip) and the save button. The menu is loaded again on each resume.
 */
class SetDefaultTipMenuFragment :
    BaseDefaultTipMenuFragment<SetDefaultTipMenuViewModel>(SetDefaultTipMenuViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is discarded; the Compose view below becomes this fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                PassengerAppTheme {
                    // The toolbar and footer are null until posted and the options start empty, so
                    // the first frame may show only a blank title.
                    val toolbar = viewModel.toolbarState.observeAsState().value
                    val options = viewModel.tipOptions.observeAsState(emptyList()).value
                    val footer = viewModel.footerState.observeAsState().value
                    Column(Modifier.fillMaxWidth()) {
                        // The title also works as the back control: a tap runs the navigation
                        // icon's action only when the toolbar, its icon and its action are all
                        // non-null.
                        Text(toolbar?.title.orEmpty(), Modifier.clickable { toolbar?.navigationIconModel?.onClick?.invoke() }
                            .padding(16.dp))
                        // The current option is marked by putting a check mark and a space before
                        // its title.
                        options.forEach { option ->
                            Text(
                                if (option.isSelected) "✓ ${option.title}" else option.title,
                                Modifier.fillMaxWidth().clickable(enabled = option.isLoading) { option.onClick() }
                                    .padding(horizontal = 16.dp, vertical = 12.dp)
                            )
                        }
                        // The footer is the save button; it is left out while footerState is null
                        // and is enabled only when isEnabled is true and isLoading is false.
                        footer?.let { button ->
                            Button(onClick = button.onClick, enabled = button.isEnabled && !button.isLoading,
                                modifier = Modifier.fillMaxWidth().padding(16.dp)) { Text(button.title) }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.initScreen()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
