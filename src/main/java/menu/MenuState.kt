package menu

/**
 * What the side menu's navigation stream tells the activity: OpenState opens the drawer,
 * IdleState closes it.
 */
abstract class MenuState

/** Posted when the menu chip is tapped; MenuBaseActivity then opens the drawer. */
object OpenState : MenuState()

/** The name goToMenu uses for OpenState. */
typealias MenuOpenedState = OpenState
