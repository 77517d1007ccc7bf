/*
 * Marker value posted through saveResult after a favourite save succeeds.
 */
package app.payments.ui

object SaveSuccess
