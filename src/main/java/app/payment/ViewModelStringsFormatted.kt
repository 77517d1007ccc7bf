package app.payment

import androidx.lifecycle.AndroidViewModel

/** The string resource resId, read from the view model's application and formatted with args. */
fun getStringFormatted(viewModel: AndroidViewModel, resId: Int, vararg args: String): String =
    viewModel.getStringFormatted(resId, *args)
