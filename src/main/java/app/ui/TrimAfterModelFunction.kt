/*
 * Bolds a description from its start through the first match of the model, returning the text
 * unchanged when the model is absent.
 */
package app.ui

import app.payment.createBoldSpan

object TrimAfterModelFunction : (String, String) -> CharSequence {
    override fun invoke(description: String, model: String): CharSequence {
        return description
            .let {
                val modelIndex = it.indexOf(model)
                if (modelIndex < 0) return@let it
                // Example: "Sedan X5 black" with model "X5": index 6, end 8, so "Sedan X5" is
                // bold.
                val endIndex = modelIndex + model.length
                createBoldSpan(it, 0, endIndex)
            }
    }
}
