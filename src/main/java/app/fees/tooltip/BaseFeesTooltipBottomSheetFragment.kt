package app.fees.tooltip

import app.dialog3.BaseViewModelDialog
import app.dialog3.DialogViewModel

/** The fees explanation's sheet: a dialog of its view model's title, icon and body (BaseViewModelDialog). */
abstract class BaseFeesTooltipBottomSheetFragment<T : DialogViewModel>(viewModelClass: Class<T>) :
    BaseViewModelDialog<T>(viewModelClass)
