package coupon2

/** A row of the coupon list, identified by its id where it has one. */
interface ListItem {
    val id: String?
}
