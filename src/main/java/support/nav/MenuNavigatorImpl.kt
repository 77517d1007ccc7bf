package support.nav

import android.content.Context
import app.flow.FlowUnavailableException
import app.logging.Logger
import app.logging.logTag
import app.navigation3.Flow
import app.navigation3.FlowNavigator
import app.navigation3.UrlLauncher
import com.vip.taxi.R

/**
 * Opens each menu target as its feature activity, by class name through the flow navigator; the
 * call entry hands the support number to the dialer (PhoneDialer adds the tel scheme). The FAQ is
 * the support questions flow (layout activity_questions_flow).
 */
class MenuNavigatorImpl(
    private val context: Context,
    private val navigator: FlowNavigator,
    private val dialer: UrlLauncher,
) : MenuNavigator {

    override fun openHistory() = navigator.navigate(Flow(HISTORY))

    override fun openPaymentMethods() = navigator.navigate(Flow(PAYMENT_METHODS))

    override fun openPromoCodes() = navigator.navigate(Flow(PROMO_CODES))

    override fun openTips() = navigator.navigate(Flow(TIPS))

    override fun openFavourites() = navigator.navigate(Flow(FAVOURITES))

    override fun openProfile() = navigator.navigate(Flow(PROFILE))

    override fun openCall() {
        dialer.openUrl(context.getString(R.string.support_phone_number))
    }

    /**
     * The tree has no support questions flow (QuestionsFlowActivity): as SupportNavigator does for
     * its guarded flows, the unavailable flow is logged and the menu stays.
     */
    override fun openFaq() {
        try {
            navigator.navigate(Flow(FAQ))
        } catch (e: FlowUnavailableException) {
            Logger.error(logTag(this), "Flow unavailable", e)
        }
    }

    override fun openAbout() = navigator.navigate(Flow(ABOUT))

    private companion object {
        const val PRESENTATION = "com.belronex.passengerapp.presentation"
        const val HISTORY = "$PRESENTATION.history.presentation.HistoryActivity"
        const val PAYMENT_METHODS = "$PRESENTATION.payments.presentation.ManagePaymentMethodsFlowActivity"
        const val PROMO_CODES = "$PRESENTATION.coupons.presentation.ManageCouponsFlowActivity"
        const val TIPS = "$PRESENTATION.tips.presentation.TipsActivity"
        const val FAVOURITES = "$PRESENTATION.favourites.presentation.ManageFavouritesFlowActivity"
        const val PROFILE = "$PRESENTATION.profile.presentation.ProfileActivity"
        const val FAQ = "$PRESENTATION.support.presentation.QuestionsFlowActivity"
        const val ABOUT = "$PRESENTATION.about.presentation.AboutActivity"
    }
}
