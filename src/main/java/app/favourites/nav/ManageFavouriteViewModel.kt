/*
 * Exposes ConfirmFavouriteViewModel for the manage flow with no added members. The application,
 * CreateFavouriteUseCase, close and saved callbacks, analytics use case and NameValidator go to
 * the parent unchanged and in order.
 */
package app.favourites.nav

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.favourite.CreateFavouriteUseCase
import app.payments.ui.ConfirmFavouriteViewModel
import app.validation.NameValidator

class ManageFavouriteViewModel(
    application: Application,
    createFavouriteUseCase: CreateFavouriteUseCase,
    onCloseCallback: () -> Unit,
    onSavedCallback: () -> Unit,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    nameValidator: NameValidator
) : ConfirmFavouriteViewModel(
    application,
    createFavouriteUseCase,
    onCloseCallback,
    onSavedCallback,
    trackAnalyticsEventUseCase,
    nameValidator
)
