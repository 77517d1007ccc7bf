package app.address2

/** A row of an address list: a header or a suggestion. */
interface AddressItem
