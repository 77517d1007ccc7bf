/*
 * Calls onFocusChange(true, tag) on the held field state only when a() on the argument returns
 * true.
 */
package app.ui2

import app.toolbar.InputFieldModel
import a1.v_2

internal class ToggleOnTap(private val state: InputFieldModel) : (v_2) -> Unit {

    override fun invoke(it: v_2) = with(state) {
        if (it.a()) onFocusChange(true, tag)
    }
}
