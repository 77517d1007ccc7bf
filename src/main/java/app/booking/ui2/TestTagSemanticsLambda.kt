package app.booking.ui2

// Atribui o valor capturado ao receptor de semântica
internal class TestTagSemanticsLambda(
    private val testTag: l2.x_2
) : (u1.y_2) -> Unit {
    /**
     * Applies the same captured testTag on every call and keeps no other state.
     */
    override fun invoke(receiver: u1.y_2) {
        l2.z_2.a(receiver, testTag)
    }
}
