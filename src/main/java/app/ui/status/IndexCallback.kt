/*
 * Reports its fixed index to the owner's selection listener, if one is set.
 */
package app.ui.status

import model.StatusOwner

class IndexCallback(
    private val owner: StatusOwner,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        owner.onIndexSelected?.invoke(index)
    }
}
