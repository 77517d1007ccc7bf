/*
 * Base for short feedback events. The icon is given as a resource or a drawable and the message as
 * a resource or a string; the colour defaults to white.
 */
package app.di

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.vip.taxi.R

abstract class FeedbackEvent(
    @DrawableRes open val iconRes: Int? = null,
    open val icon: Drawable? = null,
    @ColorRes open val colorRes: Int? = R.color.white,
    @StringRes open val messageRes: Int? = null,
    open val text: String? = null
)
