package testsupport

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull

/** What a Compose view shows, as merged semantics nodes, laid out first; null until it has composed. */
fun ComposeView.shownNodes(): List<SemanticsNode>? = (getChildAt(0) as? ViewRootForTest)?.let {
    it.measureAndLayoutForTest()
    it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
}

/**
 * A tap on the first shown node whose text holds [text], as the start's tap: a disabled node (a
 * read-only field inside a button) leaves it to the clickable node around it. Null while none shows.
 */
fun ComposeView.tap(text: String): Boolean? {
    var node: SemanticsNode? = shownNodes()?.firstOrNull { node ->
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)).any { it.contains(text) }
    } ?: return null
    while (node != null && (node.config.getOrNull(SemanticsActions.OnClick) == null || node.config.contains(SemanticsProperties.Disabled))) node = node.parent
    return node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: false
}
