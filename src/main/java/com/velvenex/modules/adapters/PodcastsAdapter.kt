/*
 * Lists podcast episodes with their name and date, fades the ones already downloaded, and sends
 * taps on the icon and on the row to two separate callbacks. Both callbacks receive the
 * ViewHolder, not the item, so the caller works out which episode was tapped. setList swaps the
 * content and redraws every row.
 */
package com.velvenex.modules.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvenex.entities.response.PodcastResponse
import com.velvenex.radiomarcagranada.R
import com.velvenex.radiomarcazaragoza.databinding.ListitemPodcastsBinding

class PodcastsAdapter(ctx: Context,items:List<PodcastResponse>,private var onClick:(item:ViewHolder) -> Unit, private var onClickRow:(item:ViewHolder) -> Unit): RecyclerView.Adapter<PodcastsAdapter.ViewHolder>(){

    private val ctx: Context
    var itemsList: MutableList<PodcastResponse> = mutableListOf()

    init {
        this.ctx = ctx
        this.itemsList.addAll(items)
    }

    class ViewHolder(binding: ListitemPodcastsBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding


        fun bind(item:PodcastResponse, context: Context): ListitemPodcastsBinding {
            val b = binding

            b.nameText.text = item.name
            b.fechaText.text = item.fechaText
            // The icon text is the delete glyph string whatever the download state.
            b.downloadImage.text = context.getString(R.string.iconify_ii_delete)

            return b
        }

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
       return itemsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListitemPodcastsBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemsList[position],ctx)

        if (position < itemCount) {
            // Listeners are set on every bind, replacing those left over from the row's previous
            // item.
            holder.binding.downloadImage.setOnClickListener {
                onClick(holder)
            }

            holder.binding.slidingRightListitemContainer.setOnClickListener {
                onClickRow(holder)
            }

            // Downloaded rows drop to 40% opacity. The else branch restores full opacity because a
            // recycled holder may still carry the faded values.
            if (itemsList[position].isDownloaded){
                holder.binding.nameText.alpha = 0.4f
                holder.binding.fechaText.alpha = 0.4f
                holder.binding.downloadImage.alpha = 0.4f
            }else{
                holder.binding.nameText.alpha = 1f
                holder.binding.fechaText.alpha = 1f
                holder.binding.downloadImage.alpha = 1f
            }

            // The clock icon shows only when the date text is non-null and non-empty, so an empty
            // string hides it just as null does.
            holder.binding.timeImage.visibility =
            if (itemsList[position].fechaText != null &&
                itemsList[position].fechaText?.length!! > 0) VISIBLE
            else GONE
        }
    }

    /**
     * Null empties the adapter through a fresh list; otherwise the current list is cleared and
     * refilled in place.
     */
    fun setList(itemList:List<PodcastResponse>?){
        if (itemList!= null) {
            this.itemsList.clear()
        }else{
            this.itemsList = mutableListOf()
        }
        itemList?.let { this.itemsList.addAll(it) }
        notifyDataSetChanged()
    }


}
