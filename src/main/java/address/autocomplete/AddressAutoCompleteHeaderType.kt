package address.autocomplete

/**
 * The section a header row opens (EcUtils.sectionName gives these names for 1, 2 and 3).
 */
enum class AddressAutoCompleteHeaderType {
    SUGGESTIONS,
    FAVOURITES,
    RECENTS
}
