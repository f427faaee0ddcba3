/*
 * Draws one image cell of view type 1 beneath its month header and handles its check box. The
 * picture is loaded from a file Uri of the node's path on every bind. Tapping the check toggles
 * only this node and reports the header along with it. This provider never recomputes the header's
 * size text.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.provider.image

import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.io.File
import rl.tx.asffck.commonsdk.R
import rl.tx.asffck.commonsdk.app.ui.adapter.click.NodeAdapterProxyClick
import rl.tx.asffck.commonsdk.app.ui.adapter.node.image.ImageNode2

/**
 * A cell of one image: the image from its path and its check.
 */
class ImageProvider2(private val proxyClick: NodeAdapterProxyClick) : BaseNodeProvider() {

    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.adapter_node_child

    init {
        addChildClickViewIds(R.id.node_child_check)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as ImageNode2
        // A null path sets a null Uri, which leaves the cell without a picture.
        helper.getView<ImageView>(R.id.node_child_image).setImageURI(node.getImagePath()?.let { Uri.fromFile(File(it)) })
        helper.getView<CheckBox>(R.id.node_child_check).isChecked = node.getCheck()
    }

    /** The check flips the image and reports it with its group. */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val node = data as ImageNode2
        node.setCheck(!node.getCheck())
        // When detached from an adapter, the toggle still sticks on the node, but no redraw and no
        // report follow.
        val adapter = getAdapter() ?: return
        adapter.notifyItemChanged(position)
        // findParentNode gives the header's adapter position, and getItem turns that position back
        // into the ImageNode1.
        proxyClick.nodeCheckClick2(adapter.getItem(adapter.findParentNode(node)), node)
    }
}
