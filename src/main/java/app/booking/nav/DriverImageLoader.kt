/*
 * Loads a driver image into an ImageView through Coil's shared image loader. The placeholder
 * drawable is used when the URL is missing and also while loading or on failure.
 */
package app.booking.nav

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import com.vip.taxi.booking.R

// Falls back to the placeholder drawable when there is no image URL.
fun loadDriverImage(imageView: ImageView, url: String?) {
    // Null and empty URLs both map to the placeholder resource id, so a request is still enqueued
    // and the view shows the placeholder.
    val data = when (url.isNullOrEmpty()) {
        true -> R.drawable.ic_driver_placeholder
        else -> url
    }
    val request = ImageRequest.Builder(imageView.context)
        .data(data)
        .placeholder(R.drawable.ic_driver_placeholder)
        .error(R.drawable.ic_driver_placeholder)
        .transformations(x5.a_2())
        .target(ImageViewTarget(imageView))
        .build()
    // enqueue is asynchronous, so the image reaches the view after this function returns.
    Coil.imageLoader(imageView.context).enqueue(request)
}
