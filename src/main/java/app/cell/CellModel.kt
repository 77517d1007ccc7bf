package app.cell

/** A cell's texts (title, subtitle...), as the route rows build them. */
typealias CellModel = AddressSuggestionCell
