package support.nav

/** Where the side menu's entries lead. */
interface MenuNavigator {
    fun openHistory()
    fun openPaymentMethods()
    fun openPromoCodes()
    fun openTips()
    fun openFavourites()
    fun openProfile()
    fun openCall()
    fun openFaq()
    fun openAbout()
}
