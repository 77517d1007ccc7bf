/*
 * Fragment base whose view model must extend EditCardViewModel.
 */
package viewmodel2

import app.payments.carddetail.ViewModelFragment

abstract class ViewModelBase<T : EditCardViewModel>(
    viewModelClass: Class<T>
) : ViewModelFragment<T>(viewModelClass)
