/*
 * Draws the custom-tip menu in Compose from three LiveData streams of the view model plus its
 * amount input state. Taps and edits go back only through callbacks the view model supplied (the
 * toolbar's navigation icon, each type's onClick, onInputChanged, the button's onClick), so all
 * state changes happen in the view model. Loading follows the lifecycle: load once the view
 * exists, then refresh on every resume.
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.passenger.theme.PassengerAppTheme
import app.tip.settip.SetCustomTipMenuViewModel
import app.tips.BaseCustomTipMenuFragment

/**
 * The custom tip: the two tip types (amount, percentage), the amount field of the picked type and
 * the save button, which is enabled once the typed tip differs from the current one and is within
 * the limits.
 */
class SetCustomTipMenuFragment :
    BaseCustomTipMenuFragment<SetCustomTipMenuViewModel>(SetCustomTipMenuViewModel::class.java) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The base view is discarded; the Compose view below becomes this fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                PassengerAppTheme {
                    // The toolbar and the save state have no value until the view model posts
                    // them, and the type list starts empty, so the first frame may show a blank
                    // title and no save button.
                    val toolbar = viewModel.toolbarState.observeAsState().value
                    val types = viewModel.tipOptions.observeAsState(emptyList()).value
                    val save = viewModel.tipMenuState.observeAsState().value
                    Column(Modifier.fillMaxWidth()) {
                        // Tapping the title runs the navigation icon's click action; if the
                        // toolbar, its icon or its action is null, the tap does nothing.
                        Text(toolbar?.title.orEmpty(), Modifier.clickable { toolbar?.navigationIconModel?.onClick?.invoke() }
                            .padding(16.dp))
                        types.forEach { type ->
                            Text(
                                if (type.isSelected) "✓ ${type.title}" else type.title,
                                Modifier.fillMaxWidth().clickable(enabled = type.isLoading) { type.onClick() }
                                    .padding(horizontal = 16.dp, vertical = 12.dp)
                            )
                        }
                        // The field shows what amountInputState holds, not the raw keystrokes;
                        // each edit's text goes to onInputChanged, and the typed text appears only
                        // once the view model updates that state.
                        TextField(
                            value = viewModel.amountInputState.value,
                            onValueChange = { viewModel.onInputChanged(it.text) },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                        )
                        // Enabling needs both flags: a button with isEnabled true but isLoading
                        // true stays disabled.
                        save?.let { button ->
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
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // On first show this runs after load from onViewCreated; later it runs on each return to
        // the screen.
        viewModel.refresh()
    }
}
