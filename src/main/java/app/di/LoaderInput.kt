/*
 * Sealed description of loader text: an optional string resource id or literal text.
 */
package app.di

import androidx.annotation.StringRes

sealed class LoaderInput(
    @StringRes
    val inputResId: Int? = null,
    val inputText: String? = null
)
