/*
 * Checks a typed name with the view model's validator and sets the form field and the save item to
 * match the result.
 */
package app.favourite.edit

import app.payment.getStringFormatted
import app.result2.Result
import app.toolbar.InputFieldModel
import com.vip.taxi.R

class ValidateNameAction(private val viewModel: AlreVelViewModel) : (String, Any?) -> Unit {
    override fun invoke(name: String, extra: Any?) {
        when (val nameError = viewModel.nameValidator.validate(name)) {
            is Result.SuccessResult -> {
                // A valid name is written into the favourite, clears any error and enables saving.
                viewModel.updateName(name)
                // show new menu item
                viewModel.screenState.postValue(viewModel.screenState.value?.copy(toolbarAction = viewModel.createSaveMenuItem(true)))
            }
            is Result.ErrorResult -> {
                // An invalid name stays visible in the field but never reaches the favourite.
                // Saving stays disabled until a valid name arrives.
                viewModel.formState.value = viewModel.formState.value.copy(
                    value = name,
                    errorText = viewModel.getStringFormatted(R.string.favourite_detail_screen_name_error, "30")
                )
                // show disabled menu item
                viewModel.screenState.postValue(viewModel.screenState.value?.copy(toolbarAction = viewModel.createSaveMenuItem(false)))
            }
        }
    }
}
