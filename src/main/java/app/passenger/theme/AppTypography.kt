/*
 * Defines the passenger app's text styles from a bundled Inter font family. A Material Typography
 * maps four weights to font files, and its body1 style is the base for three small style sets that
 * are built anew on each read. Three full PassengerAppTypography sets follow, built once as stored
 * values: same thirteen names, sizes, line heights and letter spacing, each set at its own weight.
 * One exception: the regular set starts light for the four largest styles and gives labelLarge a
 * line height the other two sets leave unspecified.
 */
package app.passenger.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.vip.taxi.R

/**
 * Kotlin initialises the stored vals below once, when the object is first accessed. regular,
 * strong and medium are getters, so they are recomputed on every read.
 */
object AppTypography {
    /**
     * Only the font family is customised here. Every other Material style keeps its library size
     * and spacing and picks its file from this family by the weight it asks for. Any style read
     * from defaults, body1 included, resolves against these four files at 300, 400, 600 and 700.
     */
    val defaults: Typography = Typography(
        defaultFontFamily = FontFamily(
            Font(R.font.inter_light, FontWeight.Light),
            Font(R.font.inter_regular, FontWeight.Normal),
            Font(R.font.inter_semibold, FontWeight.SemiBold),
            Font(R.font.inter_bold, FontWeight.Bold),
        ),
    )

    // The display styles and the first headline use the light weight, the rest the regular one.
    /** Body-size styles in the regular and the semibold weight, as cells read them. */
    val regular: PassengerTextStyles get() = PassengerTextStyles(defaults.body1)
    /**
     * Each read builds a new PassengerTextStyles from defaults.body1. strong passes
     * FontWeight.SemiBold as a second argument, and regular passes none. Results are not shared
     * between reads, so comparing two reads by identity will not match.
     */
    val strong: PassengerTextStyles get() = PassengerTextStyles(defaults.body1, FontWeight.SemiBold)
    /**
     * FontWeight.Medium has no file of its own in the family above. If the weight reaches text
     * rendering, Compose's font matching resolves it to one of the four listed files rather than a
     * true medium cut.
     */
    val medium: PassengerTextStyles get() = PassengerTextStyles(defaults.body1, FontWeight.Medium)

    /**
     * Sizes fall in declaration order from 88sp down to 11sp, so displaySmall at 60sp is larger
     * than displayLarge at 44sp. The fractional line heights are about 1.21 times the size: 88 ×
     * 1.21 ≈ 106.5, 17 × 1.21 ≈ 20.57 and 11 × 1.21 ≈ 13.31. The other line heights are whole
     * numbers. Letter spacing is in sp, so -0.03sp on the 88sp display is a fixed offset, not a
     * share of the size. label sets no letterSpacing and leaves it unspecified.
     */
    val regularStyles: PassengerAppTypography =
        PassengerAppTypography(
            display = TextStyle(
                fontSize = 88.sp,
                lineHeight = 106.5.sp,
                fontWeight = FontWeight.Light,
                letterSpacing = (-0.03).sp,
            ),
            displaySmall = TextStyle(
                fontSize = 60.sp,
                lineHeight = 72.61.sp,
                fontWeight = FontWeight.Light,
                letterSpacing = (-0.02).sp,
            ),
            displayLarge = TextStyle(
                fontSize = 44.sp,
                lineHeight = 53.25.sp,
                fontWeight = FontWeight.Light,
                letterSpacing = (-0.01).sp,
            ),
            headline1 = TextStyle(
                fontSize = 32.sp,
                lineHeight = 38.73.sp,
                fontWeight = FontWeight.Light,
                letterSpacing = (-0.01).sp,
            ),
            headline2 = TextStyle(
                fontSize = 28.sp,
                lineHeight = 36.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.02).sp,
            ),
            headline3 = TextStyle(
                fontSize = 26.sp,
                lineHeight = 34.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.01).sp,
            ),
            headline4 = TextStyle(
                fontSize = 22.sp,
                lineHeight = 28.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.01).sp,
            ),
            headline5 = TextStyle(
                fontSize = 17.sp,
                lineHeight = 25.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.05).sp,
            ),
            labelLarge = TextStyle(
                fontSize = 17.sp,
                lineHeight = 20.57.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 1.sp,
            ),
            label = TextStyle(
                fontSize = 15.sp,
                lineHeight = 21.sp,
                fontWeight = FontWeight.Normal,
            ),
            labelSmall = TextStyle(
                fontSize = 15.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.01).sp,
            ),
            superscript = TextStyle(
                fontSize = 13.sp,
                lineHeight = 19.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.08.sp,
            ),
            superscriptSmall = TextStyle(
                fontSize = 11.sp,
                lineHeight = 13.31.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = (-0.05).sp,
            ),
        )

    /**
     * Matches regularStyles in every size, line height and letter spacing, with every style at
     * SemiBold, including the four that are light in the regular set. The exception is labelLarge,
     * which sets no lineHeight. An unspecified line height comes from the style this one is merged
     * into, or from the font, so it can differ from the 20.57sp of the regular set. A size changed
     * in one set has to be changed in all three to keep them aligned.
     */
    val semiboldStyles: PassengerAppTypography =
        PassengerAppTypography(
            display = TextStyle(
                fontSize = 88.sp,
                lineHeight = 106.5.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.03).sp,
            ),
            displaySmall = TextStyle(
                fontSize = 60.sp,
                lineHeight = 72.61.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.02).sp,
            ),
            displayLarge = TextStyle(
                fontSize = 44.sp,
                lineHeight = 53.25.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.01).sp,
            ),
            headline1 = TextStyle(
                fontSize = 32.sp,
                lineHeight = 38.73.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.01).sp,
            ),
            headline2 = TextStyle(
                fontSize = 28.sp,
                lineHeight = 36.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.02).sp,
            ),
            headline3 = TextStyle(
                fontSize = 26.sp,
                lineHeight = 34.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.01).sp,
            ),
            headline4 = TextStyle(
                fontSize = 22.sp,
                lineHeight = 28.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.01).sp,
            ),
            headline5 = TextStyle(
                fontSize = 17.sp,
                lineHeight = 25.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.05).sp,
            ),
            labelLarge = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 1.sp,
            ),
            label = TextStyle(
                fontSize = 15.sp,
                lineHeight = 21.sp,
                fontWeight = FontWeight.SemiBold,
            ),
            labelSmall = TextStyle(
                fontSize = 15.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.01).sp,
            ),
            superscript = TextStyle(
                fontSize = 13.sp,
                lineHeight = 19.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.08.sp,
            ),
            superscriptSmall = TextStyle(
                fontSize = 11.sp,
                lineHeight = 13.31.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = (-0.05).sp,
            ),
        )

    /**
     * Bold counterpart of semiboldStyles, matching it field for field, including labelLarge
     * without a lineHeight. Bold has its own file in the family at the top, so no weight matching
     * is needed for these styles.
     */
    val boldStyles: PassengerAppTypography =
        PassengerAppTypography(
            display = TextStyle(
                fontSize = 88.sp,
                lineHeight = 106.5.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.03).sp,
            ),
            displaySmall = TextStyle(
                fontSize = 60.sp,
                lineHeight = 72.61.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.02).sp,
            ),
            displayLarge = TextStyle(
                fontSize = 44.sp,
                lineHeight = 53.25.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.01).sp,
            ),
            headline1 = TextStyle(
                fontSize = 32.sp,
                lineHeight = 38.73.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.01).sp,
            ),
            headline2 = TextStyle(
                fontSize = 28.sp,
                lineHeight = 36.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.02).sp,
            ),
            headline3 = TextStyle(
                fontSize = 26.sp,
                lineHeight = 34.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.01).sp,
            ),
            headline4 = TextStyle(
                fontSize = 22.sp,
                lineHeight = 28.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.01).sp,
            ),
            headline5 = TextStyle(
                fontSize = 17.sp,
                lineHeight = 25.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.05).sp,
            ),
            labelLarge = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp,
            ),
            label = TextStyle(
                fontSize = 15.sp,
                lineHeight = 21.sp,
                fontWeight = FontWeight.Bold,
            ),
            labelSmall = TextStyle(
                fontSize = 15.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.01).sp,
            ),
            superscript = TextStyle(
                fontSize = 13.sp,
                lineHeight = 19.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.08.sp,
            ),
            superscriptSmall = TextStyle(
                fontSize = 11.sp,
                lineHeight = 13.31.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = (-0.05).sp,
            ),
        )
}
