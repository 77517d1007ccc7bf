package itemtype

/**
 * The kind of an address row (AddressItemSuggestionModel.type): it picks the row's icon tint.
 */
enum class ItemType {
    RECENT_ADDRESS,
    SAVED_ADDRESS,
    SUGGESTED_ADDRESS,
}
