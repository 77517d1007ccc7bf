/*
 * Keeps the row's binding so the adapter can set its model.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView
import app.booking.bindings.ItemLabelBinding

class PairingInfoSuggestionsViewHolder(val binding: ItemLabelBinding) :
    RecyclerView.ViewHolder(binding.root)
