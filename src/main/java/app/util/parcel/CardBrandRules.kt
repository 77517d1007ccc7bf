package app.util.parcel

/**
 * Card brands with the number rules the card form checks: numberLength digits matching
 * numberRegex, shown padded to maxLength with a space before each index in spaceIndices, and a
 * security code of cvcLength digits. UNKNOWN accepts any digits.
 */
enum class CardBrandRules(
    val numberLength: Int,
    val maxLength: Int,
    val spaceIndices: List<Int>,
    val cvcLength: Int,
    val numberRegex: Regex
) {
    VISA(16, 16, listOf(4, 8, 12), 3, Regex("4\\d*")),
    MASTERCARD(16, 16, listOf(4, 8, 12), 3, Regex("(5[1-5]|2[2-7])\\d*")),
    AMEX(15, 15, listOf(4, 10), 4, Regex("3[47]\\d*")),
    DINERS(14, 14, listOf(4, 10), 3, Regex("3(0[0-5]|[689])\\d*")),
    DISCOVER(16, 16, listOf(4, 8, 12), 3, Regex("6(011|5|4[4-9])\\d*")),
    JCB(16, 16, listOf(4, 8, 12), 3, Regex("35\\d*")),
    UNION_PAY(16, 16, listOf(4, 8, 12), 3, Regex("62\\d*")),
    UNKNOWN(16, 16, listOf(4, 8, 12), 3, Regex("\\d*"))
}
