package model

/** A history list's row, as the list pages draw it. */
typealias HistoryItemModel = jq.HistoryItem
