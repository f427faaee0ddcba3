/*
 * Each row is created with a data binding attached to its root view. convert fetches that binding
 * back into the shared binding field before the subclass fills the row, so binding refers to the
 * current row only during convertHolder.
 */
package rl.tx.asffck.commonsdk.app.utils.view.recyclerview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list adapter whose rows are data-bound layouts: each row is inflated through DB, and
 * convertHolder gets the row's binding in [binding].
 */
abstract class BaseBindingQuickAdapter<T, DB : ViewDataBinding>(private val layoutId: Int) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutId) {

    /** The binding of the row being converted. */
    lateinit var binding: DB

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        BaseViewHolder(DataBindingUtil.inflate<DB>(LayoutInflater.from(parent.context), layoutId, parent, false).root)

    override fun convert(holder: BaseViewHolder, item: T) {
        // The !! holds because every row came from onCreateDefViewHolder's
        // DataBindingUtil.inflate, which ties the binding to its root view.
        binding = DataBindingUtil.getBinding(holder.itemView)!!
        convertHolder(holder, item)
        // Pending bindings are applied now, so the row's views are current before RecyclerView
        // measures it rather than one frame later.
        binding.executePendingBindings()
    }

    abstract fun convertHolder(holder: BaseViewHolder, item: T)
}
