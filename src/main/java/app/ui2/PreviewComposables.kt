/*
 * Holds fixed sample composables that render CardContent, ActionButton and CardEditor with "test"
 * data, each usable wherever a parameterless composable is expected. The card and button samples
 * wrap their model in a MutableLiveData with its value already set, while the editor samples pass
 * the model itself. Each A and B pair builds identical data.
 */
package app.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import app.toolbar.PickupSearchItemButtonModel
import app.toolbar.SearchItemCellModel
import com.vip.taxi.R

object PreviewComposables {
    // Icons

    val clearIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_clear),
            contentDescription = null
        )
    }

    // Item State
    val itemStateLambdaA: @Composable () -> Unit = @Composable {
        // Nothing is remembered, so the holder and its model are created again on every
        // recomposition.
        val itemA = MutableLiveData<SearchItemCellModel>().apply {
            // The value is assigned inside apply, so the holder already contains the model when
            // CardContent receives it.
            value = SearchItemCellModel(
                text = mutableStateOf(TextFieldValue("test")),
                hint = "test",
                isFocused = true
            )
        }
        CardContent(model = itemA)
    }

    /**
     * Same data as itemStateLambdaA: text and hint "test", focused.
     */
    val itemStateLambdaB: @Composable () -> Unit = @Composable {
        val itemB = MutableLiveData<SearchItemCellModel>().apply {
            value = SearchItemCellModel(
                text = mutableStateOf(TextFieldValue("test")),
                hint = "test",
                isFocused = true
            )
        }
        CardContent(model = itemB)
    }

    // Simple States

    val simpleStateLambdaA: @Composable () -> Unit = @Composable {
        // Only the text is given, so any other parameters take their defaults.
        val stateA = MutableLiveData<PickupSearchItemButtonModel>().apply {
            value = PickupSearchItemButtonModel(
                text = "test",
            )
        }
        // ActionButton receives the LiveData holder, not the bare model.
        ActionButton(model = stateA)
    }

    val simpleStateLambdaB: @Composable () -> Unit = @Composable {
        val stateB = MutableLiveData<PickupSearchItemButtonModel>().apply {
            value = PickupSearchItemButtonModel(
                text = "test",
            )
        }
        ActionButton(model = stateB)
    }

    // Composite States

    val itemLambdaA: @Composable () -> Unit = @Composable {
        // CardEditor gets the SearchItemCellModel directly rather than through a LiveData holder.
        val itemA = SearchItemCellModel(
            text = mutableStateOf(TextFieldValue("test")),
            hint = "test",
            isFocused = true
        )
        CardEditor(model = itemA)
    }

    /**
     * Mirrors itemLambdaA with the same text, hint and focus.
     */
    val itemLambdaB: @Composable () -> Unit = @Composable {
        val itemB = SearchItemCellModel(
            text = mutableStateOf(TextFieldValue("test")),
            hint = "test",
            isFocused = true
        )
        CardEditor(model = itemB)
    }
}
