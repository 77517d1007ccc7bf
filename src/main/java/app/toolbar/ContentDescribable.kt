/*
 * Anything with an optional content description, such as the image of ChipModel.
 */
package app.toolbar

interface ContentDescribable {
    val contentDescription: String?
}
