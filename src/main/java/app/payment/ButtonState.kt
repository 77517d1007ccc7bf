/*
 * The three states a button can take: enabled, disabled or loading.
 */
package app.payment

enum class ButtonState {
    ENABLED,
    DISABLED,
    LOADING
}
