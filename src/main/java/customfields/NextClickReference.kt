/*
 * Submit callback for the toolbar: on an IO coroutine, it sends the config rebuilt from the
 * current field values to the submit use case.
 */
package customfields

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.result2.Status

/** Called when user is done entering the custom fields. */
internal class NextClickReference(private val viewModel: CustomFieldsViewModel) : () -> Unit {
        override fun invoke() {
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                        // A Loading status navigates onward and then dismisses; ErrorStatus shows
                        // the submit error, which also dismisses; any other status does nothing.
                        when (viewModel.submitUseCase.submit(viewModel.buildCustomFieldsConfig())) {
                                is Status.Loading -> {
                                        viewModel.navigateNext()
                                        viewModel.dismiss()
                                }
                                is Status.ErrorStatus -> viewModel.showSubmitError()
                        }
                }
        }
}
