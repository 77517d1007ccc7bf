package app.payment

import android.view.View
import android.view.ViewGroup
import io.getunleash.polling.AutoPollingPolicy
import l3.d0_2
import l3.o_2
import sv.b_2
import uv.u_2

class StatusBarInsetListener(val target: Any) :
    o_2, b_2<u_2, Any?> {
    override fun a(view: View, windowInsets: d0_2): d0_2 {
        // target must be a View here, while apply casts it to AutoPollingPolicy, so each instance
        // serves only one role.
        val targetView = target as View
        val params = targetView.layoutParams as ViewGroup.MarginLayoutParams
        // Replaces all four margins, so any left, right or bottom margin becomes zero.
        params.setMargins(0, windowInsets.e(), 0, 0)
        targetView.layoutParams = params

        return windowInsets.a()
    }

    override fun apply(value: u_2): Any? =
        AutoPollingPolicy.e(target as AutoPollingPolicy, value)
}
