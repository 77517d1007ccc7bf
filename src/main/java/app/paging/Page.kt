/*
 * Holds three optional paging fields, all null by default, compared by value.
 */
package app.paging

data class Page(
        val pageLink: String? = null,
        val perPage: String? = null,
        val rel: String? = null
) {
}
