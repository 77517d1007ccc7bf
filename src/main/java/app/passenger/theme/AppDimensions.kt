package app.passenger.theme

import f0.g_2
import i0.e4_2

object AppDimensions {

    val padding: e4_2

    init {
        val default = 4f
        // Built once, on first use of the object; the third value is zero.
        padding = e4_2(
            g_2.b(default),
            g_2.b(default),
            g_2.b(0f)
        )
    }
}
