package testsupport

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes

/** What a Compose view shows, as merged semantics nodes, laid out first; null until it has composed. */
fun ComposeView.shownNodes(): List<SemanticsNode>? = (getChildAt(0) as? ViewRootForTest)?.let {
    it.measureAndLayoutForTest()
    it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
}
