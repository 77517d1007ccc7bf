/*
 * An image given by a drawable resource id, with an optional content description.
 */
package app.toolbar

data class DrawableResourceImageModel(
    override val contentDescription: String?,
    val resId: Int,
) : ContentDescribable
