package app.payment

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel

/** The string resource resId, read from the view model's application. */
fun getStringFromApplication(viewModel: AndroidViewModel, resId: Int): String =
    viewModel.getApplication<Application>().getString(resId)

/** dp converted to whole pixels at the device's display density. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
