/*
 * Shared UI helpers for the payment screens. They resolve theme attributes, convert dp to pixels
 * and load strings through the application from view models. They also map payment methods to
 * drawable icons, look up a NavController without throwing, test colours for contrast and
 * darkness, and build bold text spans.
 */
package app.payment

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.annotation.Size
import androidx.lifecycle.AndroidViewModel
import androidx.navigation.Navigation
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import app.util.parcel.CardBrandRules as CardBrand
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.passengerapp.PassengerAppApplication
import com.vip.taxi.R
import fare.DomainFare
import fare.FareType
import app.util.parcel.DomainApplePay
import app.util.parcel.DomainBusinessSolutionPayment
import app.util.parcel.DomainCash
import app.util.parcel.DomainGooglePay
import app.util.parcel.PaymentMethod2

@NonNull
@ColorInt
fun Context.resolveThemeAttribute(
    @AttrRes attrRes: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // The Boolean result is ignored. If the attribute is not found, the value returned is whatever
    // typedValue already held, which is 0 for a fresh one. With resolveRefs true, references are
    // followed to the final value.
    theme.resolveAttribute(attrRes, typedValue, resolveRefs)
    return typedValue.data
}

/**
 * This uses the system density, not the context's, and truncates. For example, 10 at density 2.75
 * gives 27.5, which becomes 27.
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * A null fare and a null type both give null. Because this when is an expression with no else,
 * each new FareType value needs its own branch here before the code compiles.
 */
fun Context.getFareTypeLabel(fare: DomainFare?) = when (fare?.type) {
    null -> null
    FareType.FIXED -> getString(R.string.label_fixed_fare_type)
    FareType.ESTIMATE -> getString(R.string.label_estimated_fare_type)
    FareType.RANGE -> getString(R.string.label_range_fare_type)
}

/**
 * The application must be a PassengerAppApplication, or the cast inside getApplication fails.
 */
fun AndroidViewModel.getStringFromApplication(resId: Int): String =
    getApplication<PassengerAppApplication>().getString(resId)

/**
 * The arguments are Strings, so the resource should use %s placeholders. Formatting uses the
 * default locale.
 */
fun AndroidViewModel.getStringFormatted(
    resId: Int,
    @Size vararg args: String
): String = String.format(getStringFromApplication(resId), *args)

/**
 * The quantity picks the plural form, and getQuantityString has already substituted the arguments.
 */
fun AndroidViewModel.getQuantityStringFormatted(
    resId: Int,
    quantity: Int,
    @Size vararg args: String
): String =
    String.format(getApplication<PassengerAppApplication>().resources.getQuantityString(resId, quantity, *args))

/** The same icon, for callers that pass the method as an argument. */
@JvmName("cardBrandIconOf")
@DrawableRes
fun getCardBrandIcon(paymentMethod: PaymentMethod2): Int = paymentMethod.getCardBrandIcon()

@DrawableRes
fun PaymentMethod2.getCardBrandIcon(): Int {
    // Cards map by brand. Any PaymentMethod2 subtype not listed here falls back to the
    // unknown-card icon.
    return when (this) {
        is DomainCard -> when (brand) {
            CardBrand.VISA -> R.drawable.ic_card_visa
            CardBrand.MASTERCARD -> R.drawable.ic_card_mastercard
            CardBrand.AMEX -> R.drawable.ic_card_amex
            CardBrand.DINERS -> R.drawable.ic_card_dinersclub
            CardBrand.DISCOVER -> R.drawable.ic_card_discover
            CardBrand.JCB -> R.drawable.ic_card_jcb
            CardBrand.UNION_PAY -> R.drawable.ic_card_unionpay
            CardBrand.UNKNOWN -> R.drawable.ic_card_unknown
        }
        is DomainBusinessSolutionPayment -> R.drawable.ic_card_businessaccount
        is DomainGooglePay -> R.drawable.ic_google_pay
        is DomainApplePay -> R.drawable.ic_apple_pay
        is DomainCash -> R.drawable.ic_cash
        else -> R.drawable.ic_card_unknown
    }
}

@DrawableRes
fun PaymentMethod2?.getCardBrandSmallIcon(): Int {
    // The receiver is nullable, so a null method takes the else branch and gets the small unknown
    // icon.
    return when (this) {
        is DomainCard -> when (brand) {
            CardBrand.VISA -> R.drawable.ic_card_visa_small
            CardBrand.MASTERCARD -> R.drawable.ic_card_mastercard_small
            CardBrand.AMEX -> R.drawable.ic_card_amex_small
            CardBrand.DINERS -> R.drawable.ic_card_dinersclub_small
            CardBrand.DISCOVER -> R.drawable.ic_card_discover_small
            CardBrand.JCB -> R.drawable.ic_card_jcb_small
            CardBrand.UNION_PAY -> R.drawable.ic_card_unionpay_small
            CardBrand.UNKNOWN -> R.drawable.ic_card_unknown_small
        }
        is DomainBusinessSolutionPayment -> R.drawable.ic_card_businessaccount_small
        is DomainGooglePay -> R.drawable.ic_google_pay_small
        is DomainApplePay -> R.drawable.ic_apple_pay_small
        is DomainCash -> R.drawable.ic_cash_small
        else -> R.drawable.ic_card_unknown_small
    }
}

@Nullable
fun Activity?.findNavControllerOrNull(@IdRes resId: Int): androidx.navigation.NavController? {
    // A null activity gives null without any lookup.
    if (this == null) return null
    // Either exception from the lookup, such as a missing view or a view with no NavController, is
    // turned into a null result.
    try {
        return Navigation.findNavController(this, resId)
    } catch (exception: IllegalArgumentException) {
        //ignore
    } catch (exception: IllegalStateException) {
        //ignore
    }
    return null
}

/**
 * checks whether the contrast ratio between the two colours is greater than 1.5
 */
fun ComposeColor.isWithinRange(other: ComposeColor): Boolean {
    // The contrast ratio runs from 1 to 21, and `other` must be opaque. Black against white gives
    // 21, which is true, while two identical colours give 1, which is false.
    return ColorUtils.calculateContrast(toArgb(), other.toArgb()) > 1.5
}

/**
 * Only the night bits are compared, so both NO and UNDEFINED count as light.
 */
fun isDarkMode(context: Context): Boolean = when(context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK){
    Configuration.UI_MODE_NIGHT_YES -> true
    else -> false
}

fun isColorDark(@ColorInt color: Int): Boolean {
    // Alpha is ignored. White gives darkness 0 and returns false, black gives 1 and returns true.
    val darkness: Double = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) +
            0.114 * Color.blue(color)) / 255
    // Pure red gives 1 - 0.299 = 0.701, so it is dark. Pure green gives 0.413, so it is not. Grey
    // at 128 gives about 0.498, so it is not dark.
    return darkness >= 0.5
}

fun AndroidViewModel.getAppDrawable(@DrawableRes drawableRes: Int): Drawable? =
    getApplication<PassengerAppApplication>().contextProvider.getCurrentActivity()?.let {
        // A null current activity makes the whole result null.
        ContextCompat.getDrawable(it, drawableRes)
    }

fun createBoldSpan(string: String, start: Int, end: Int): CharSequence =
    SpannableStringBuilder(string)
        .apply {
            // start and end index into string and must lie within it. With inclusive bounds, text
            // inserted later at either edge also becomes bold.
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
