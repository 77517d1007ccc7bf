/*
 * Singleton AlertDialogEvent with fixed duplicated-prebook error title and description resources.
 */
package app.di

import com.vip.taxi.R

object DuplicatedPrebookErrorEvent : AlertDialogEvent(
    titleRes = R.string.duplicated_prebook_error_title,
    descriptionRes = R.string.duplicated_prebook_error_description
)
