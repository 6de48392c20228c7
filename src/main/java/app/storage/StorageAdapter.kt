/*
 * Shows a fixed list of StorageModel rows: each row inflates item_storage and hands its model to
 * StorageViewHolder for binding.
 */
package app.storage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sylerio.copy_data.R

class StorageAdapter(private val storages: List<StorageModel>): RecyclerView.Adapter<StorageViewHolder>() {
    override fun getItemCount(): Int {
        return storages.size
    }

    override fun onBindViewHolder(holder: StorageViewHolder, position: Int) {
        // Passing the size lets the holder know where the row sits in the list.
        holder.bind(storages[position], position, storages.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StorageViewHolder {
        return StorageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_storage, parent, false))
    }

}
