/*
 * Click handler for a suggestions row: it reports the holder's adapter position to the item's
 * optional onItemClick callback.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import functions.Callback1;
import runtime.RuntimeChecks;
import values.UnitValue;

public final class ItemClickListener implements View.OnClickListener {
    public final PairingInfoSuggestionsItem data;
    public final PairingInfoSuggestionsViewHolder holder;

    public ItemClickListener(PairingInfoSuggestionsItem pairingInfoSuggestionsItem, PairingInfoSuggestionsViewHolder pairingInfoSuggestionsViewHolder) {
        this.data = pairingInfoSuggestionsItem;
        this.holder = pairingInfoSuggestionsViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PairingInfoSuggestionsItem item = this.data;
        RecyclerView.ViewHolder viewHolder = this.holder;
        RuntimeChecks.checkParameterNotNull(item, "$data");
        RuntimeChecks.checkParameterNotNull(viewHolder, "this$0");
        // A null onItemClick makes the click do nothing.
        Callback1<Integer, UnitValue> onItemClick = item.onItemClick;
        if (onItemClick != null) {
            // The position is read at click time, not at bind time, so it tracks later moves;
            // while the adapter is updating it can be RecyclerView.NO_POSITION (-1), which is
            // passed on as it is.
            onItemClick.invoke(viewHolder.getAdapterPosition());
        }
    }
}
