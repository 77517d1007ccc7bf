/*
 * Singleton dialog event pairing the generic error title with the custom-fields error text
 * resource.
 */
package app.di

import com.vip.taxi.R

object GenericError : DialogEvent(
	titleResId = R.string.generic_error_title,
	descriptionResId = R.string.custom_fields_dialog_text_error
)
