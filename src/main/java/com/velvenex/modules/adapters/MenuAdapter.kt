/*
 * Displays menu attributes as upper-cased text rows and passes the tapped attribute to onClick.
 * The rows come from itemsList, which starts as a copy of the constructor list and is replaced
 * through setList.
 */
package com.velvenex.modules.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvenex.entities.response.Attribute
import com.velvenex.radiomarcazaragoza.databinding.TextviewMenuBinding

class MenuAdapter(ctx: Context,items:List<Attribute>,private var onClick:(item:Attribute) -> Unit): RecyclerView.Adapter<MenuAdapter.ViewHolder>(){

    private val ctx: Context
    var itemsList: MutableList<Attribute> = mutableListOf()

    init {
        this.ctx = ctx
        this.itemsList.addAll(items)
    }

    class ViewHolder(binding: TextviewMenuBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding

        /**
         * Sets nothing itself; the row text is filled in onBindViewHolder.
         */
        fun bind(item:Attribute, context: Context): TextviewMenuBinding {
            val b = binding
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
        return ViewHolder(TextviewMenuBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(itemsList[position],ctx)
        val item: Attribute = itemsList.get(position)

        // Kotlin's uppercase is locale-invariant, so "Inicio" shows as "INICIO" whatever the
        // device language.
        holder.binding.menuItemTextView.text = item.name.uppercase()
        holder.binding.menuItemContainer.setOnClickListener {
            onClick(item)
        }
    }

    /**
     * A null list empties the adapter by swapping in a new list. Otherwise the existing list is
     * cleared and refilled in place. notifyDataSetChanged then rebinds every row, because no finer
     * change is worked out.
     */
    fun setList(itemList:List<Attribute>?){
        if (itemList!= null) {
            this.itemsList.clear()
        }else{
            this.itemsList = mutableListOf()
        }
        itemList?.let { this.itemsList.addAll(it) }
        notifyDataSetChanged()
    }


}
