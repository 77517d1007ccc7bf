package app.pairing.codevalidation

import app.payment.TabViewModel

/**
 * The screen's loader events (the base fragment shows the loader they name, the default hides it)
 * under the name the code screen uses.
 */
internal val TabViewModel.loadingResults get() = quaternaryResults
