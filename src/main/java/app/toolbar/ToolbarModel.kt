package app.toolbar

import app.text.TextColor
import app.cell.CellActionModel

/**
 * Every field defaults to null, so callers set only the parts they show.
 */
data class ToolbarModel(
	val title           : String?            = null,
	val subtitle        : String?            = null,
	val navigationIconModel : CellActionModel? = null,
	val toolbarAction   : ToolbarAction?    = null,
	val color           : TextColor? = null,
	val text            : String?            = null,
	val stepNumber      : Int?               = null,
) {
	/** A toolbar with a title and a button on the left (its navigation icon). */
	constructor(title: String?, leftButton: CellActionModel?) : this(title = title, navigationIconModel = leftButton)
}
