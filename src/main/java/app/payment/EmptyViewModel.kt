/*
 * Holds an optional icon drawable and optional text, both null by default.
 */
package app.payment

import android.graphics.drawable.Drawable

data class EmptyViewModel(
    val icon: Drawable? = null,
    val text: String? = null
)
