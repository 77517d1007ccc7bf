/*
 * Image resource id and text; drawableId simply returns image.
 */
package app.toolbar

data class EmptyModel(
    val image: Int,
    val text: String,
) {
    val drawableId: Int get() = image
}
