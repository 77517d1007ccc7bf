package app.net.resource

import java.util.Locale

/** The BCP 47 tag in lower case, e.g. "en-gb". */
fun getLanguageTagLowercase(locale: Locale): String = locale.toLanguageTag().lowercase(Locale.ROOT)

/** The language name in its own language, first letter upper case, e.g. "Deutsch", "English". */
fun Locale.displayLanguageCapitalized(): String =
    getDisplayLanguage(this).replaceFirstChar { it.titlecase(this) }
