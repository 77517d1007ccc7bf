package model

/** Where an icon's image comes from: a drawable of the app or an address on the web. */
interface IconSource

data class ResourceIconSource(val resId: Int, val contentDescription: String? = null) : IconSource

data class UrlIconSource(val data: String, val contentDescription: String? = null) : IconSource
