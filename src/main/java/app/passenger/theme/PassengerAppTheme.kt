/*
 * The PassengerAppTheme composable picks darkColors or lightColors, provides that scheme through
 * LocalPassengerAppColors via ProvideColors and wraps the content in a MaterialTheme whose primary
 * and onPrimary follow the clientColorPrimary resource. The companion accessors and PassengerTheme
 * read those values back, so the colour accessors work only beneath that provider.
 * PassengerAppPalette holds the fixed colours and the contrast rule for content on the brand
 * colour, while PassengerTextStyles and PassengerTypography add alias names over the Material
 * Typography. The companion also does arithmetic modulo the P-256 prime on eight 32-bit limbs,
 * least significant first, on top of BouncyCastle's Nat256.
 */
package app.passenger.theme

import android.view.View
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import org.bouncycastle.math.raw.Nat256
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Typography
import androidx.compose.material.lightColors
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.isSpecified
import androidx.core.graphics.ColorUtils
import com.vip.taxi.R
import app.payment.isWithinRange

class PassengerAppTheme : d7.e_2, l3.b0_2 {

    /**
     * Builds a new u6.c_2 on every call; nothing is cached on the instance.
     */
    override fun c(): u6.c_2 {
        return u6.c_2()
    }

    /**
     * a and d leave the given view untouched.
     */
    override fun a(view: View) {}

    override fun d(view: View) {}

    // PassengerAppTheme.Theme.default.colors / .typography
    object Theme {
        /**
         * Returns the PassengerTheme object, whose colors forward to the companion's colors, so
         * Theme.default.colors needs the same provider as PassengerAppTheme.colors.
         */
        val default: PassengerTheme
            get() = PassengerTheme
    }

    companion object {
        // Theme values for the screens: PassengerAppTheme.colors, .typography, .shapes ...
        val colors: ColorScheme
            /**
             * Reads the scheme provided by ProvideColors; with no provider above, the local's
             * default factory throws with "No PassengerAppColors provided".
             */
            @Composable @ReadOnlyComposable get() = app.passenger.theme.LocalPassengerAppColors.current

        // The other palette (light inside a dark theme and the reverse), for content on an
        // inverted surface such as a banner.
        val invertedColors: ColorScheme
            /**
             * isLight comes from the Material Colors set by PassengerAppTheme: false in its dark
             * branch, true from lightColors(). The result is the top-level darkColors or
             * lightColors object itself, not the remembered copy ProvideColors provides, so
             * colours set on that copy do not show here.
             */
            @Composable @ReadOnlyComposable get() = if (MaterialTheme.colors.isLight) darkColors else lightColors

        val accentColors: ColorScheme
            /**
             * Same value as colors.
             */
            @Composable @ReadOnlyComposable get() = app.passenger.theme.LocalPassengerAppColors.current

        // Built on AppTypography.defaults, the Material typography PassengerAppTheme provides, so
        // it can be read outside composition too.
        val typography: PassengerTypography by lazy { PassengerTypography(AppTypography.defaults) }

        val shapes: Shapes
            /**
             * The Shapes that PassengerAppTheme passes to MaterialTheme as its third argument,
             * AppDimensions.padding.
             */
            @Composable @ReadOnlyComposable get() = MaterialTheme.shapes

        val materialColors: Colors
            /**
             * The Material Colors after PassengerAppTheme's copy, so primary and onPrimary are the
             * brand-derived values, not those built in its dark or light branch.
             */
            @Composable @ReadOnlyComposable get() = MaterialTheme.colors

        /**
         * The fully qualified name is needed: written bare inside the companion,
         * LocalPassengerAppColors would resolve to this property and call itself.
         */
        val LocalPassengerAppColors: ProvidableCompositionLocal<ColorScheme>
            get() = app.passenger.theme.LocalPassengerAppColors

        @JvmField
        var instance: PassengerAppTheme? = null

        // Limbs of the P-256 prime, least significant first.
        @JvmField
        val pLimbs: IntArray = intArrayOf(-1, -1, -1, 0, 0, 0, 1, -1)

        @JvmField
        val extraLimbs: IntArray = intArrayOf(1, 0, 0, -2, -1, -1, -2, 1, -2, 1, -2, 1, 1, -2, 2, -2)

        @JvmStatic
        @Composable
        fun currentShapes(): ColorScheme {
            // Returns the provided ColorScheme, the same value as colors.
            return LocalPassengerAppColors.current
        }

        @JvmStatic
        @Composable
        fun currentTypography(): Colors {
            // Returns the Material Colors, the same value as materialColors.
            return MaterialTheme.colors
        }

        @JvmStatic
        @Composable
        fun currentTextSelection(): Shapes {
            // A new Shapes on each call, not remembered: small, medium and large corners of 4, 8
            // and 16 dp, from Dimens.dimen10, dimen11 and dimen12.
            return Shapes(
                RoundedCornerShape(Dimens.dimen10.dp),
                RoundedCornerShape(Dimens.dimen11.dp),
                RoundedCornerShape(Dimens.dimen12.dp)
            )
        }

        @JvmStatic
        @Composable
        fun currentIndication(): ThemeHolder {
            // Returns the ThemeHolder object.
            return ThemeHolder
        }

        // z = x - y modulo P; adds P back when the subtraction borrowed.
        @JvmStatic
        fun subtractOrder(x: IntArray, y: IntArray, z: IntArray) {
            // Nat256.sub reports a borrow when x < y, leaving x - y + 2^256 in z. Adding P modulo
            // 2^256 then comes down to -1 at limb 0, +1 at limb 3, +1 at limb 6 and -1 at limb 7,
            // which the steps below apply with the signed carry l.
            if (Nat256.sub(x, y, z) != 0) {
                var l: Long = (z[0].toLong() and 0xFFFFFFFFL) - 1L
                z[0] = l.toInt()
                l = l shr 32
                // After the shift l is 0 unless limb 0 was 0 and went below it (l = -1); only then
                // do limbs 1 and 2 take the borrow, and the same shortcut guards limbs 4 and 5
                // further down.
                if (l != 0L) {
                    l += (z[1].toLong() and 0xFFFFFFFFL)
                    z[1] = l.toInt()
                    l = l shr 32
                    l += (z[2].toLong() and 0xFFFFFFFFL)
                    z[2] = l.toInt()
                    l = l shr 32
                }

                l += (z[3].toLong() and 0xFFFFFFFFL) + 1L
                z[3] = l.toInt()
                l = l shr 32
                if (l != 0L) {
                    l += (z[4].toLong() and 0xFFFFFFFFL)
                    z[4] = l.toInt()
                    l = l shr 32
                    l += (z[5].toLong() and 0xFFFFFFFFL)
                    z[5] = l.toInt()
                    l = l shr 32
                }

                l += (z[6].toLong() and 0xFFFFFFFFL) + 1L
                z[6] = l.toInt()
                l = l shr 32

                // Any carry out of limb 7 is dropped, which is the wrap modulo 2^256.
                l += (z[7].toLong() and 0xFFFFFFFFL) - 1L
                z[7] = l.toInt()
            }
        }

        // z = x + y modulo P.
        @JvmStatic
        fun add(x: IntArray, y: IntArray, z: IntArray) {
            // A carry from Nat256.add means the sum reached 2^256; without one, the sum can be at
            // least P only if its top limb is 0xFFFFFFFF, since pLimbs[7] is -1, so the full
            // Nat256.gte compare runs only then. One subtraction of P is enough when x and y are
            // both below P, as their sum is then below 2P.
            if (Nat256.add(x, y, z) != 0 || (z[7] == -1 && Nat256.gte(z, pLimbs))) {
                incrementModP(z)
            }
        }

        // Subtracts P from x in place by adding its two's complement.
        @JvmStatic
        fun incrementModP(x: IntArray) {
            // Applies +1 at limb 0, -1 at limb 3, -1 at limb 6 and +1 at limb 7 with the running
            // carry l, dropping the carry out of limb 7. Both callers use it only after a carry
            // past 2^256 or on a value at or above P.
            var l: Long = (x[0].toLong() and 0xFFFFFFFFL) + 1L
            x[0] = l.toInt()
            l = l shr 32
            // A carry reaches limbs 1 and 2 only when limb 0 was 0xFFFFFFFF.
            if (l != 0L) {
                l += (x[1].toLong() and 0xFFFFFFFFL)
                x[1] = l.toInt()
                l = l shr 32
                l += (x[2].toLong() and 0xFFFFFFFFL)
                x[2] = l.toInt()
                l = l shr 32
            }

            l += (x[3].toLong() and 0xFFFFFFFFL) - 1L
            x[3] = l.toInt()
            l = l shr 32
            if (l != 0L) {
                l += (x[4].toLong() and 0xFFFFFFFFL)
                x[4] = l.toInt()
                l = l shr 32
                l += (x[5].toLong() and 0xFFFFFFFFL)
                x[5] = l.toInt()
                l = l shr 32
            }

            l += (x[6].toLong() and 0xFFFFFFFFL) - 1L
            x[6] = l.toInt()
            l = l shr 32

            l += (x[7].toLong() and 0xFFFFFFFFL) + 1L
            x[7] = l.toInt()
        }

        // Returns -1 when all eight limbs are zero, otherwise 0.
        @JvmStatic
        fun isZero(x: IntArray): Int {
            var z: Int = 0
            for (i in 0 until 8) {
                z = z or x[i]
            }
            // z ushr 1 clears the sign bit and z and 1 keeps the low bit, so their or is
            // non-negative and is 0 only for z = 0. Subtracting 1 goes negative only then, and shr
            // 31 spreads the sign: z = 0 gives -1, then -1; z = 0x80000000 gives 0x40000000 - 1,
            // which shifts to 0. No branch depends on the limbs.
            return (((z ushr 1) or (z and 1)) - 1) shr 31
        }

        @JvmStatic
        fun multiply(x: IntArray, y: IntArray, z: IntArray) {
            // The 512-bit product goes into the 16-limb t; z is written only by reduce afterwards,
            // so z may be the same array as x or y.
            val t: IntArray = IntArray(16)
            Nat256.mul(x, y, t)
            reduce(t, z)
        }

        // Reduces a 16-limb product modulo P into the 8 limbs of z.
        @JvmStatic
        fun reduce(x: IntArray, z: IntArray) {
            // Loads the upper eight limbs as unsigned values in Longs, so the signed sums below
            // have room and cannot overflow a 32-bit limb.
            val x8: Long = (x[8].toLong() and 0xFFFFFFFFL)
            val x9: Long = (x[9].toLong() and 0xFFFFFFFFL)
            val x10: Long = (x[10].toLong() and 0xFFFFFFFFL)
            val x11: Long = (x[11].toLong() and 0xFFFFFFFFL)
            val x12: Long = (x[12].toLong() and 0xFFFFFFFFL)
            val x13: Long = (x[13].toLong() and 0xFFFFFFFFL)
            val x14: Long = (x[14].toLong() and 0xFFFFFFFFL)
            val x15: Long = (x[15].toLong() and 0xFFFFFFFFL)

            // Sums of upper limbs that several output limbs reuse, computed once.
            val t8: Long = x8 - 6
            val t10: Long = x9 + x10
            val t11: Long = x10 + x11 - x15
            val t12: Long = x11 + x12
            val t13: Long = x12 + x13
            val t14: Long = x13 + x14
            val t15: Long = x14 + x15
            val t19: Long = t14 - (t8 + x9)

            // cc is a signed running carry: each output limb takes its low input limb plus a
            // signed mix of the sums above, and the arithmetic shr 32 passes a negative borrow as
            // well as a positive carry into the next limb.
            var cc: Long = (x[0].toLong() and 0xFFFFFFFFL) - t12 - t19
            z[0] = cc.toInt()

            cc = cc shr 32
            cc += (x[1].toLong() and 0xFFFFFFFFL) + t10 - t13 - t15
            z[1] = cc.toInt()

            cc = cc shr 32
            cc += (x[2].toLong() and 0xFFFFFFFFL) + t11 - t14
            z[2] = cc.toInt()

            cc = cc shr 32
            cc += (x[3].toLong() and 0xFFFFFFFFL) + (t12 shl 1) + t19 - t15
            z[3] = cc.toInt()

            cc = cc shr 32
            cc += (x[4].toLong() and 0xFFFFFFFFL) + (t13 shl 1) + x14 - t10
            z[4] = cc.toInt()

            cc = cc shr 32
            cc += (x[5].toLong() and 0xFFFFFFFFL) + (t14 shl 1) - t11
            z[5] = cc.toInt()

            cc = cc shr 32
            cc += (x[6].toLong() and 0xFFFFFFFFL) + (t15 shl 1) + t19
            z[6] = cc.toInt()

            cc = cc shr 32
            cc += (x[7].toLong() and 0xFFFFFFFFL) + (x15 shl 1) + t8 - t11 - t13
            z[7] = cc.toInt()

            cc = cc shr 32
            // What is left past limb 7, plus 6, is folded back into z by addSmall, which also
            // subtracts P if z is still at or above it.
            addSmall((cc + 6).toInt(), z)
        }

        // Folds a small overflow word i back into x modulo P.
        @JvmStatic
        fun addSmall(i: Int, x: IntArray) {
            // With i = 0 nothing is added, cc stays 0 and only the final compare runs. Otherwise i
            // goes in as +i on limb 0, -i on limbs 3 and 6 and +i on limb 7; e.g. i = 1 on limbs
            // 5, 0, 0, 0, 0, 0, 0, 0 gives 6, 0, 0, FFFFFFFF, FFFFFFFF, FFFFFFFF, FFFFFFFE, 0, the
            // borrow from limb 3 running through limbs 4 to 6.
            var cc: Long = 0
            if (i != 0) {
                val y00: Long = (i.toLong() and 0xFFFFFFFFL)
                cc = (x[0].toLong() and 0xFFFFFFFFL) + y00
                x[0] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += (x[1].toLong() and 0xFFFFFFFFL)
                    x[1] = cc.toInt()
                    cc = cc shr 32
                    cc += (x[2].toLong() and 0xFFFFFFFFL)
                    x[2] = cc.toInt()
                    cc = cc shr 32
                }
                cc += (x[3].toLong() and 0xFFFFFFFFL) - y00
                x[3] = cc.toInt()
                cc = cc shr 32
                if (cc != 0L) {
                    cc += (x[4].toLong() and 0xFFFFFFFFL)
                    x[4] = cc.toInt()
                    cc = cc shr 32
                    cc += (x[5].toLong() and 0xFFFFFFFFL)
                    x[5] = cc.toInt()
                    cc = cc shr 32
                }
                cc += (x[6].toLong() and 0xFFFFFFFFL) - y00
                x[6] = cc.toInt()
                cc = cc shr 32
                cc += (x[7].toLong() and 0xFFFFFFFFL) + y00
                x[7] = cc.toInt()
                cc = cc shr 32
            }
            // A carry left past limb 7, or a result at or above P, is brought back by one
            // subtraction of P.
            if (cc != 0L || (x[7] == -1 && Nat256.gte(x, pLimbs))) {
                incrementModP(x)
            }
        }

        @JvmStatic
        fun square(x: IntArray, z: IntArray) {
            // Works like multiply, with the 16-limb square reduced into z.
            val t: IntArray = IntArray(16)
            Nat256.square(x, t)
            reduce(t, z)
        }

        // Squares x repeatedly, n times (at least once), into z.
        @JvmStatic
        fun squareN(x: IntArray, n: Int, z: IntArray) {
            // Each pass squares and reduces once, and the check comes after the first pass, so n =
            // 3 gives x^8 in three squarings and any n <= 0 still squares once. x is read only in
            // the first Nat256.square, before z is written.
            var remaining = n
            val t: IntArray = IntArray(16)
            Nat256.square(x, t)
            while (true) {
                reduce(t, z)
                if (--remaining <= 0) {
                    return
                }
                Nat256.square(z, t)
            }
        }
    }
}

/**
 * A static local: reads are not tracked, so providing a different object would recompose the whole
 * subtree, but ProvideColors always provides the same remembered instance and colour changes reach
 * readers through its MutableState slots instead. Reading it with no provider above runs this
 * factory, which throws.
 */
val LocalPassengerAppColors = staticCompositionLocalOf<ColorScheme> {
    error("No PassengerAppColors provided")
}

/**
 * Built once at file level and shared; ProvideColors copies its values into its own remembered
 * scheme, so setting colours on the provided scheme leaves this object as it is.
 */
val darkColors = ColorScheme(
    primary = PassengerAppPalette.darkPrimary,
    background = PassengerAppPalette.darkBackground,
    surface = PassengerAppPalette.darkSurface,
    error = PassengerAppPalette.darkError,
    onPrimary = PassengerAppPalette.darkOnPrimary,
    onSecondary = PassengerAppPalette.darkOnSecondary,
    onBackground = PassengerAppPalette.darkOnBackground,
    onSurface = PassengerAppPalette.darkOnSurface,
    onError = PassengerAppPalette.darkOnError,
    divider = PassengerAppPalette.darkDivider,
    muted = PassengerAppPalette.darkMuted,
    icon = PassengerAppPalette.darkIcon,
    border = PassengerAppPalette.darkBorder,
    hint = PassengerAppPalette.darkHint,
    highlight = PassengerAppPalette.darkHighlight,
    primaryVariant = PassengerAppPalette.darkPrimaryVariant,
    secondaryVariant = PassengerAppPalette.darkSecondaryVariant,
    link = PassengerAppPalette.darkLink,
    accent = PassengerAppPalette.darkAccent,
    tint = PassengerAppPalette.darkTint,
    surfaceVariant = PassengerAppPalette.darkSurfaceVariant,
    overlay = PassengerAppPalette.darkOverlay,
    shadow = PassengerAppPalette.darkShadow,
    errorVariant = PassengerAppPalette.darkErrorVariant,
    backgroundVariant = PassengerAppPalette.darkBackgroundVariant,
    secondary = PassengerAppPalette.darkSecondary,
    dividerVariant = PassengerAppPalette.darkDividerVariant,
)

/**
 * Light counterpart of darkColors, built the same way from the light palette entries.
 */
val lightColors = ColorScheme(
    primary = PassengerAppPalette.lightPrimary,
    background = PassengerAppPalette.lightBackground,
    surface = PassengerAppPalette.lightSurface,
    error = PassengerAppPalette.lightError,
    onPrimary = PassengerAppPalette.lightOnPrimary,
    onSecondary = PassengerAppPalette.lightOnSecondary,
    onBackground = PassengerAppPalette.lightOnBackground,
    onSurface = PassengerAppPalette.lightOnSurface,
    onError = PassengerAppPalette.lightOnError,
    divider = PassengerAppPalette.lightDivider,
    muted = PassengerAppPalette.lightMuted,
    icon = PassengerAppPalette.lightIcon,
    border = PassengerAppPalette.lightBorder,
    hint = PassengerAppPalette.lightHint,
    highlight = PassengerAppPalette.lightHighlight,
    primaryVariant = PassengerAppPalette.lightPrimaryVariant,
    secondaryVariant = PassengerAppPalette.lightSecondaryVariant,
    link = PassengerAppPalette.lightLink,
    accent = PassengerAppPalette.lightAccent,
    tint = PassengerAppPalette.lightTint,
    surfaceVariant = PassengerAppPalette.lightSurfaceVariant,
    overlay = PassengerAppPalette.lightOverlay,
    shadow = PassengerAppPalette.lightShadow,
    errorVariant = PassengerAppPalette.lightErrorVariant,
    backgroundVariant = PassengerAppPalette.lightBackgroundVariant,
    secondary = PassengerAppPalette.lightSecondary,
    dividerVariant = PassengerAppPalette.lightDividerVariant,
)

@Composable
fun PassengerAppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // colorPalette feeds LocalPassengerAppColors and materialColors feeds MaterialTheme; both
    // follow darkTheme, which defaults to the system setting.
    val colorPalette = if (darkTheme) darkColors else lightColors
    // By position, the dark Colors gets surface = darkIcon and onSurface = darkBackground,
    // matching the scheme's swapped roles, and the trailing false is isLight, which invertedColors
    // reads. primary and secondary both come from the same clientColorPrimary resource.
    val materialColors = if (darkTheme) {
        val primary = colorResource(R.color.clientColorPrimary)
        val secondary = colorResource(R.color.clientColorPrimary)
        val onPrimary = PassengerAppPalette.onPrimaryFor(
            colorResource(R.color.clientColorPrimary),
            PassengerAppPalette.darkBackground,
            PassengerAppPalette.darkIcon
        )
        // The arguments are positional, so their order must match the parameters of Colors. The hex
        // literals here are fixed values and are not taken from the palette.
        Colors(
            primary,
            Color(0xFF3700B3),
            secondary,
            secondary,
            Color(0xFF121212),
            PassengerAppPalette.darkIcon,
            Color(0xFFCF6679),
            onPrimary,
            Color.Black,
            Color.White,
            PassengerAppPalette.darkBackground,
            Color.Black,
            false
        )
    } else {
        val primary = colorResource(R.color.clientColorPrimary)
        val secondary = colorResource(R.color.clientColorPrimary)
        val onPrimary = PassengerAppPalette.onPrimaryFor(
            colorResource(R.color.clientColorPrimary),
            PassengerAppPalette.lightBackground,
            PassengerAppPalette.lightIcon
        )
        // This calls Material's imported lightColors() builder, not the ColorScheme val of the
        // same name, which has no invoke; slots not named keep that builder's light defaults, and
        // isLight is true.
        lightColors(
            primary = primary,
            secondary = secondary,
            surface = PassengerAppPalette.lightIcon,
            onPrimary = onPrimary,
            onSurface = PassengerAppPalette.lightBackground
        )
    }
    ProvideColors(colorPalette) {
        // Example: in the light theme background is lightBackground and icon is lightIcon; if the
        // brand colour is not within range of lightIcon, primary falls back to lightBackground,
        // the text colour.
        val background = if (darkTheme) PassengerAppPalette.darkBackground else PassengerAppPalette.lightBackground
        val icon = if (darkTheme) PassengerAppPalette.darkIcon else PassengerAppPalette.lightIcon
        val brandColor = colorResource(R.color.clientColorPrimary)
        // The brand color is used as primary only when it is within range of the icon color.
        val primary = if (brandColor.isWithinRange(icon)) brandColor else background
        // Computed from the brand colour with the same contrast rule as in the branches above.
        val onPrimary = PassengerAppPalette.onPrimaryFor(colorResource(R.color.clientColorPrimary), background, icon)
        // The copy overrides only primary and onPrimary, so those set in the branches above are
        // replaced while secondary and the rest stay. The arguments are positional: colors,
        // typography, shapes, content.
        MaterialTheme(
            materialColors.copy(primary = primary, onPrimary = onPrimary),
            AppTypography.defaults,
            AppDimensions.padding,
            content
        )
    }
}

@Composable
fun ProvideColors(colors: ColorScheme, content: @Composable () -> Unit) {
    // remember has no key, so the scheme is built once per call site from the first colours passed
    // and then kept; later calls, such as a switch between dark and light, reach it only through
    // the assignments below.
    val colorPalette = remember {
        ColorScheme(
            primary = colors.primary,
            background = colors.background,
            surface = colors.surface,
            error = colors.error,
            onPrimary = colors.onPrimary,
            onSecondary = colors.onSecondary,
            onBackground = colors.onBackground,
            onSurface = colors.onSurface,
            onError = colors.onError,
            divider = colors.divider,
            muted = colors.muted,
            icon = colors.icon,
            border = colors.border,
            hint = colors.hint,
            highlight = colors.highlight,
            primaryVariant = colors.primaryVariant,
            secondaryVariant = colors.secondaryVariant,
            link = colors.link,
            accent = colors.accent,
            tint = colors.tint,
            surfaceVariant = colors.surfaceVariant,
            overlay = colors.overlay,
            shadow = colors.shadow,
            errorVariant = colors.errorVariant,
            backgroundVariant = colors.backgroundVariant,
            secondary = colors.secondary,
            dividerVariant = colors.dividerVariant,
        )
    }

    // Keeps the remembered palette in sync with the current colors.
    colorPalette.primary = colors.primary
    colorPalette.background = colors.background
    colorPalette.surface = colors.surface
    colorPalette.error = colors.error
    colorPalette.onPrimary = colors.onPrimary
    colorPalette.onSecondary = colors.onSecondary
    colorPalette.onBackground = colors.onBackground
    colorPalette.onSurface = colors.onSurface
    colorPalette.onError = colors.onError
    colorPalette.divider = colors.divider
    colorPalette.muted = colors.muted
    colorPalette.icon = colors.icon
    colorPalette.border = colors.border
    colorPalette.hint = colors.hint
    colorPalette.highlight = colors.highlight
    colorPalette.primaryVariant = colors.primaryVariant
    colorPalette.secondaryVariant = colors.secondaryVariant
    colorPalette.link = colors.link
    colorPalette.accent = colors.accent
    colorPalette.tint = colors.tint
    colorPalette.surfaceVariant = colors.surfaceVariant
    colorPalette.overlay = colors.overlay
    colorPalette.shadow = colors.shadow
    colorPalette.errorVariant = colors.errorVariant
    colorPalette.backgroundVariant = colors.backgroundVariant
    colorPalette.secondary = colors.secondary
    colorPalette.dividerVariant = colors.dividerVariant

    CompositionLocalProvider(LocalPassengerAppColors provides colorPalette, content = content)
}

/**
 * Fixed colours of the two palettes. The names follow ColorScheme: in this scheme "background" is
 * the main text and icon colour and "icon" the page surface, so the dark palette swaps them.
 */
object PassengerAppPalette {
    val darkPrimary = Color(0xFF1565C0)
    val darkBackground = Color(0xFFF2F2F5)
    val darkSurface = Color(0xFFA1A1A8)
    val darkError = Color(0xFFEF5350)
    val darkOnPrimary = Color(0xFFFFFFFF)
    val darkOnSecondary = Color(0xFFD0D0D6)
    val darkOnBackground = Color(0xFF8E8E95)
    val darkOnSurface = Color(0xFFB8B8BF)
    val darkOnError = Color(0xFF000000)
    val darkDivider = Color(0xFF2E2E33)
    val darkMuted = Color(0xFFFFFFFF)
    val darkIcon = Color(0xFF121214)
    val darkBorder = Color(0xFF3A3A40)
    val darkHint = Color(0xFF6E6E75)
    val darkHighlight = Color(0xFF1E1E22)
    val darkPrimaryVariant = Color(0xFF0D47A1)
    val darkSecondaryVariant = Color(0xFF0D47A1)
    val darkLink = Color(0xFF64B5F6)
    val darkAccent = Color(0xFF42A5F5)
    val darkTint = Color(0xFFD0D0D6)
    val darkSurfaceVariant = Color(0xFF1A1A1E)
    val darkOverlay = Color(0x99000000)
    val darkShadow = Color(0x66000000)
    val darkErrorVariant = Color(0xFF3B1F1F)
    val darkBackgroundVariant = Color(0xFFDADADF)
    val darkSecondary = Color(0xFF1565C0)
    val darkDividerVariant = Color(0xFF242428)

    val lightPrimary = Color(0xFF1565C0)
    val lightBackground = Color(0xFF1B1B1F)
    val lightSurface = Color(0xFF6B6B73)
    val lightError = Color(0xFFD32F2F)
    val lightOnPrimary = Color(0xFFFFFFFF)
    val lightOnSecondary = Color(0xFF3C3C43)
    val lightOnBackground = Color(0xFF8A8A90)
    val lightOnSurface = Color(0xFF5F5F66)
    val lightOnError = Color(0xFFFFFFFF)
    val lightDivider = Color(0xFFE4E4E8)
    val lightMuted = Color(0xFFFFFFFF)
    val lightIcon = Color(0xFFFFFFFF)
    val lightBorder = Color(0xFFD0D0D6)
    val lightHint = Color(0xFF9E9EA4)
    val lightHighlight = Color(0xFFF2F2F5)
    val lightPrimaryVariant = Color(0xFF0D47A1)
    val lightSecondaryVariant = Color(0xFF0D47A1)
    val lightLink = Color(0xFF1565C0)
    val lightAccent = Color(0xFF1E88E5)
    val lightTint = Color(0xFF3C3C43)
    val lightSurfaceVariant = Color(0xFFF7F7F9)
    val lightOverlay = Color(0x99000000)
    val lightShadow = Color(0x33000000)
    val lightErrorVariant = Color(0xFFFDECEA)
    val lightBackgroundVariant = Color(0xFF2C2C31)
    val lightSecondary = Color(0xFF1565C0)
    val lightDividerVariant = Color(0xFFF0F0F3)

    /**
     * The colour for content on a [brand] fill: whichever of [background] (the text colour) and
     * [icon] (the surface colour) contrasts more with it.
     */
    fun onPrimaryFor(brand: Color, background: Color, icon: Color): Color {
        // calculateContrast throws when its background argument is translucent, and brand is
        // passed as that argument, so its alpha is forced to 1; the other two colours get the same
        // treatment so their alpha cannot change the result.
        val b = brand.copy(alpha = 1f).toArgb()
        val onBackground = ColorUtils.calculateContrast(background.copy(alpha = 1f).toArgb(), b)
        val onIcon = ColorUtils.calculateContrast(icon.copy(alpha = 1f).toArgb(), b)
        // Ties go to icon. In the light theme, a brand colour that contrasts with lightIcon at
        // least as much as with lightBackground gets lightIcon content.
        return if (onIcon >= onBackground) icon else background
    }
}

/** The same theme values under the short name some screens import. */
object PassengerTheme {
    /**
     * colors needs composition and a provider above; typography does not, since it is a lazy value
     * built from AppTypography.defaults.
     */
    val colors: ColorScheme
        @Composable @ReadOnlyComposable get() = PassengerAppTheme.colors

    val typography: PassengerTypography
        get() = PassengerAppTheme.typography

    val shapes: Shapes
        @Composable @ReadOnlyComposable get() = PassengerAppTheme.shapes
}

/**
 * One size of text in several weights: typography.body.regular, .caption.header,
 * .headline.emphasized, .bold.title ...
 */
class PassengerTextStyles(style: TextStyle, weight: FontWeight = FontWeight.Normal) {
    /**
     * weight applies here and, through regular, to body, small, caption, main and textStyle.
     */
    val regular: TextStyle = style.copy(fontWeight = weight)
    val body: TextStyle = regular
    /**
     * Scaled by 0.875: a 16 sp style gives 14 sp. An unspecified size is kept, so small then
     * equals regular.
     */
    val small: TextStyle =
        if (style.fontSize.isSpecified) regular.copy(fontSize = style.fontSize * 0.875f) else regular
    val caption: TextStyle = small
    /**
     * maxOf keeps the heavier weight: Normal gives Medium and Bold stays Bold; title does the same
     * with SemiBold.
     */
    val label: TextStyle = style.copy(fontWeight = maxOf(weight, FontWeight.Medium))
    val medium: TextStyle = label
    val title: TextStyle = style.copy(fontWeight = maxOf(weight, FontWeight.SemiBold))
    val header: TextStyle = title
    /**
     * Always Bold, whatever weight was passed.
     */
    val emphasized: TextStyle = style.copy(fontWeight = FontWeight.Bold)
    val main: TextStyle = regular
    val textStyle: TextStyle = regular
    val boldTypo: TextStyle = emphasized
    val subtitle1: TextStyle = title
    val subtitle: TextStyle = title
    val h6: TextStyle = emphasized
}

/**
 * The app's text styles, built on the Material typography that PassengerAppTheme provides
 * (AppTypography.defaults, Inter in four weights).
 */
class PassengerTypography(val base: Typography) {
    /**
     * Each getter reads base on every call.
     */
    val default: TextStyle get() = base.body1
    val title: TextStyle get() = base.h6
    val subtitle: TextStyle get() = base.subtitle1
    val body2: TextStyle get() = base.body2
    val appBody1: TextStyle get() = base.body1
    val badge: TextStyle get() = base.overline
    val bannerText: TextStyle get() = base.subtitle2
    val bodyStyle: TextStyle get() = base.body1
    val labelStyle: TextStyle get() = base.button

    // The names of PassengerAppTypography.
    val display1: TextStyle get() = base.h1
    val display2: TextStyle get() = base.h2
    val display3: TextStyle get() = base.h3
    val display4: TextStyle get() = base.h4
    /**
     * heading1 and display4 are both h4, as heading4 and subHead are both subtitle1.
     */
    val heading1: TextStyle get() = base.h4
    val heading2: TextStyle get() = base.h5
    val heading3: TextStyle get() = base.h6
    val heading4: TextStyle get() = base.subtitle1
    val buttonText: TextStyle get() = base.button
    val subHead: TextStyle get() = base.subtitle1
    val bodyText: TextStyle get() = base.body1
    val caption1: TextStyle get() = base.caption
    val caption2: TextStyle get() = base.overline

    // Grouped by size (body, caption, headline, label) or by weight (regular, medium, bold).
    val body: PassengerTextStyles get() = PassengerTextStyles(base.body1)
    /**
     * Each group getter builds a new PassengerTextStyles on every read; HolderTypography reads the
     * groups once and keeps the result.
     */
    val caption: PassengerTextStyles get() = PassengerTextStyles(base.caption)
    val headline: PassengerTextStyles get() = PassengerTextStyles(base.h5)
    val label: TextStyle get() = base.button
    val primary: PassengerTextStyles get() = PassengerTextStyles(base.body1)
    val regular: PassengerTextStyles get() = PassengerTextStyles(base.body1)
    /**
     * In the bold group label and title also come out Bold, since maxOf(Bold, Medium) and
     * maxOf(Bold, SemiBold) are both Bold.
     */
    val medium: PassengerTextStyles get() = PassengerTextStyles(base.body1, FontWeight.Medium)
    val bold: PassengerTextStyles get() = PassengerTextStyles(base.body1, FontWeight.Bold)
}
