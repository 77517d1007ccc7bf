/*
 * Function value that passes its string argument unchanged to the text sink.
 */
package app.booking.navigation2

import app.text2.TextSink

class DeprecationNoticeAdapter(private val receiver: TextSink): (String) -> Unit {
  override fun invoke(p1: String) = receiver.goToDeprecationNotice(p1)
}
