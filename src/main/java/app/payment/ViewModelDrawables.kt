package app.payment

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel

/** The drawable resource drawableRes, read from the view model's application (null if there is none). */
fun getAppDrawable(viewModel: AndroidViewModel, @DrawableRes drawableRes: Int): Drawable? =
    viewModel.getAppDrawable(drawableRes)
