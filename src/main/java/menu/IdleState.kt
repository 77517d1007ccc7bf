/*
 * Singleton menu state, posted whenever a menu row hands off navigation.
 */
package menu

object IdleState : MenuState()
