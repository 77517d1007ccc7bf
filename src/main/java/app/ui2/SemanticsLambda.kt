/*
 * Passes each semantics receiver, together with the stored description, to l2.z_2.a.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsLambda(
    val description: l2.x_2,
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        l2.z_2.a(receiver, description)
    }
}
