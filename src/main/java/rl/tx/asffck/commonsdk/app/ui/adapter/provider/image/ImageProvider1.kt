/*
 * Draws and handles the month header row of the image list. itemViewType 0 must be the type the
 * node adapter gives ImageNode1; otherwise rows bind with the wrong provider. The text and the
 * check come from ImageNode1's getters on every bind. Tapping the check flips the whole month with
 * setAllStatus, redraws, and then calls proxyClick.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.provider.image

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import rl.tx.asffck.commonsdk.R
import rl.tx.asffck.commonsdk.app.ui.adapter.click.NodeAdapterProxyClick
import rl.tx.asffck.commonsdk.app.ui.adapter.node.image.ImageNode1

/**
 * Header of a month of images: its year-month, its size text and its select-all check.
 */
class ImageProvider1(private val proxyClick: NodeAdapterProxyClick) : BaseNodeProvider() {

    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.adapter_node_group

    init {
        // Registering this id sends the check's taps to onChildClick instead of onClick, so
        // tapping the box selects rather than folds.
        addChildClickViewIds(R.id.node_group_check)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as ImageNode1
        helper.setText(R.id.node_group_date, node.getMyData())
        helper.setText(R.id.node_group_size, node.getMyAllFileSize(node.getCheck(), node.getAllSelectFileSize()))
        helper.getView<CheckBox>(R.id.node_group_check).isChecked = node.getCheck()
    }

    /** A tap on the header opens or closes its month. */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        getAdapter()?.expandOrCollapse(position)
    }

    /** The select-all check sets every real child and reports the group. */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val node = data as ImageNode1
        node.setAllStatus(!node.getCheck())
        // The whole list is redrawn because every child row under this header changed state as
        // well.
        getAdapter()?.notifyDataSetChanged()
        proxyClick.nodeCheckClick1(node)
    }
}
