package menu

/** The tips row's click: closes the menu and opens the tips screen. */
class TipsMenuAction(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() = viewModel.onTipsItemSelected()
}

/** The profile header's click: closes the menu and opens the profile. */
class ProfileMenuAction(private val viewModel: MenuViewModel) : () -> Unit {
    override fun invoke() = viewModel.onProfileItemSelected()
}
