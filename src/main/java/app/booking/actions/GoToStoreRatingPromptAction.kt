/*
 * Exposes goToStoreRatingPrompt on the bound instance as a suspend no-argument function.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator as AddressScreenPresenter

class GoToStoreRatingPromptAction(
  presenter: AddressScreenPresenter,
) : suspend () -> Unit by presenter::goToStoreRatingPrompt
