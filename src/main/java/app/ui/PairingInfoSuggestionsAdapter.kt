/*
 * Feeds a RecyclerView with pairing suggestion rows read fresh from itemsProvider on every count
 * and every bind, so the adapter holds no copy of its own. One view type inflates
 * list_item_pairing_info_suggestions through data binding. Each bind sets the row model and a
 * click listener built from that model and its holder.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.booking.bindings.ItemLabelBinding
import com.vip.taxi.booking.R

class PairingInfoSuggestionsAdapter(
    private val itemsProvider: () -> List<PairingInfoSuggestionsItemViewModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = itemsProvider().size

    /**
     * Always 0, so the else branch in onCreateViewHolder is not reached through this adapter.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PairingInfoSuggestionsViewHolder) {
            // The provider is called again here, so its list must not shrink between getItemCount
            // and this bind.
            val model = itemsProvider()[position]

            holder.binding.model = model
            // Set on every bind, replacing the listener left by a recycled row.
            holder.binding.root.setOnClickListener(
                ItemClickListener(
                    item = model,
                    holder = holder
                )
            )
            // Applies the model at once, so a recycled row does not show its old data for a frame.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.rootView.context
        val inflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<ItemLabelBinding>(
                    inflater,
                    R.layout.list_item_pairing_info_suggestions,
                    parent,
                    false
                )
                return PairingInfoSuggestionsViewHolder(binding)
            }
            else -> {
                // Any other view type throws.
                throw Exception("Unhandled view type : $viewType")
            }
        }
    }
}
