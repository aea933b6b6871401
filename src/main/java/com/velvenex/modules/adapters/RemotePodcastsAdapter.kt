/*
 * Shows podcast rows in a RecyclerView from its own mutable list, which the constructor items seed
 * and setList extends. Each bound row shows the item's name and date and wires the download icon
 * to onClick and the row container to onClickRow, both receiving the item and its position.
 * Downloaded items are dimmed, and the time icon is hidden when the date text is empty. The stored
 * context only loads the download icon string in ViewHolder.bind.
 */
package com.velvenex.modules.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velvenex.entities.response.PodcastResponse
import com.velvenex.radiomarcagranada.R
import com.velvenex.radiomarcazaragoza.databinding.ListitemPodcastsBinding

class RemotePodcastsAdapter(
  context: Context,
  items: List<PodcastResponse>,
  private var onClick: (PodcastResponse, Int) -> Unit,
  private var onClickRow: (PodcastResponse, Int) -> Unit
) : RecyclerView.Adapter<RemotePodcastsAdapter.ViewHolder>() {

  /**
   * Holds the adapter's own copy of the entries; setList only appends, so earlier rows are never
   * removed.
   */
  var itemsList: MutableList<PodcastResponse> = mutableListOf()
  private val ctx: Context = context

  init {
    this.itemsList.addAll(items)
  }

  /**
   * A null list appends nothing: with 5 rows and a null list, rows 0 to 4 are marked changed and 0
   * rows are inserted; with 3 new items, rows 5 to 7 are inserted.
   */
  fun setList(itemList: List<PodcastResponse>?) {
    val oldSize = itemsList.size
    itemList?.let { itemsList.addAll(it) }
    // The rows already shown are flagged as changed and the appended ones as inserted.
    notifyItemRangeChanged(0, oldSize)
    notifyItemRangeInserted(oldSize, itemsList.size - oldSize)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = ListitemPodcastsBinding.inflate(inflater, parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(itemsList[position], ctx)
    val item = itemsList[position]
    if (position < itemCount) {
      holder.binding.downloadImage.setOnClickListener {
        onClick(item, position)
      }
      holder.binding.slidingRightListitemContainer.setOnClickListener {
        onClickRow(item, position)
      }
      // Both branches set alpha because recycled holders keep the values from their previous item.
      if (itemsList[position].isDownloaded) {
        holder.binding.nameText.alpha = 0.4f
        holder.binding.fechaText.alpha = 0.4f
        holder.binding.downloadImage.alpha = 0.4f
      } else {
        holder.binding.nameText.alpha = 1f
        holder.binding.fechaText.alpha = 1f
        holder.binding.downloadImage.alpha = 1f
      }
      holder.binding.timeImage.visibility =
        if (itemsList[position].fechaText.isNotEmpty()) View.VISIBLE else View.GONE
    }
  }

  override fun getItemCount(): Int {
    return itemsList.size
  }

  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  class ViewHolder(val binding: ListitemPodcastsBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: PodcastResponse, context: Context) = binding.apply {
      nameText.text = item.name
      fechaText.text = item.fechaText
      downloadImage.text = context.getString(R.string.iconify_ii_download)
    }
  }
}
