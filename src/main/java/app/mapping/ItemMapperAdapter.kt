/*
 * Adapts a FlagHolder into a SuspendMapper, turning each FlagItem into a Status through the
 * holder's toStatus.
 */
package app.mapping

import app.flagholder.FlagHolder
import app.flags.FlagItem
import app.result2.Status

class ItemMapperAdapter(
    private val delegate: FlagHolder<FlagItem>
) : SuspendMapper<FlagItem> {
    override suspend fun map(data: FlagItem): Status =
        delegate.toStatus(data)
}
