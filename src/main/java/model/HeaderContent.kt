package model

/** A section header: its title and an optional subtitle at the other end. */
data class HeaderContent(val title: String, val subtitle: String? = null)
