/*
 * Builds a payment method's display label from its basic label, adding a localized account-type
 * word for personal or business accounts through a detailed format string.
 */
package payment.label

import app.util.basicLabel
import app.util.isBusiness
import app.util.isPersonal
import app.util.parcel.PaymentMethod2
import com.vip.taxi.R
import app.activity.ActivityProvider

class PaymentLabelResolverImpl(
    private val contextProvider: ActivityProvider
) : PaymentLabelResolver {

    override suspend fun resolveLabel(
        method: PaymentMethod2,
        detailed: Boolean
    ): String? {

        // shorten is the inverse of detailed, and if no basic label exists the whole result is
        // null.
        val base = method.basicLabel(
            context = contextProvider.context,
            shorten = !detailed
        ) ?: return null

        // Personal is checked before business, so a method matching both gets the personal prefix;
        // any other method returns the basic label unchanged.
        return when {
            method.isPersonal() -> formatDetailed(
                contextProvider.context.getString(R.string.account_type_personal),
                base
            )

            method.isBusiness() -> formatDetailed(
                contextProvider.context.getString(R.string.account_type_business),
                base
            )

            else -> base
        }
    }

    private fun formatDetailed(
        prefix: String,
        base: String
    ): String {

        val context = contextProvider.context

        // The account-type prefix fills the format's first argument and the basic label the
        // second.
        return context.getString(
            R.string.detailed_payment_method_format,
            prefix,
            base
        )
    }
}
