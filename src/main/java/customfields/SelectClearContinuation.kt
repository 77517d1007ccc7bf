/*
 * Suspends for 100 milliseconds, then recomputes the field's suggestions through
 * resetFieldOptions.
 */
package customfields

import kotlinx.coroutines.delay

internal suspend fun selectClearContinuation(viewModel: CustomFieldsViewModel, fieldId: String) {
        delay(100)
        viewModel.resetFieldOptions(fieldId)
}
