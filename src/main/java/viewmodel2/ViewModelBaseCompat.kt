/*
 * Screen fragment base whose view model must extend EditCardViewModel.
 */
package viewmodel2

import app.payments.carddetail.ViewModelScreenFragment

abstract class ViewModelBaseCompat<T : EditCardViewModel>(
    viewModelClass: Class<T>
) : ViewModelScreenFragment<T>(viewModelClass)
