/*
 * Shows a list of float values as rows and reports the tapped value through onClick. The
 * constructor copies the given list, so later changes to the caller's list are not seen here.
 */
package com.velvenex.ipesca.modules.dialogFragment.adapterElegido

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velvenex.radiomarcazaragoza.databinding.RecyclerRetardoBinding

class RetardoAdapter(ctx: Context, numeroList: List<Float>, private var onClick:(numero:Float) -> Unit): RecyclerView.Adapter<RetardoAdapter.ElegidoHolder>(){

    private val ctx: Context
    private var numeroList: MutableList<Float> = mutableListOf()

    init {
        this.ctx = ctx
        this.numeroList.addAll(numeroList)
    }

    class ElegidoHolder(binding: RecyclerRetardoBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding

        fun bind(item:Float, context: Context): RecyclerRetardoBinding {
            val b = binding
            // Float.toString always keeps at least one decimal, so 2f shows as 2.0 and 0.5f shows
            // as 0.5.
            b.numberTextView.text = item.toString()
            return b
        }

    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemCount(): Int {
       return numeroList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ElegidoHolder {
        return ElegidoHolder(RecyclerRetardoBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun onBindViewHolder(holder: ElegidoHolder, position: Int) {
        holder.bind(numeroList[position],ctx)
        // The value is captured at bind time, so a tap reports what the row shows. The listener is
        // replaced each time a recycled row is bound again.
        val item: Float = numeroList.get(position)

        holder.binding.parentConstraintLayout.setOnClickListener {
            onClick(item)
        }
    }


}
