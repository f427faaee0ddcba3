/*
 * Draws one video cell of view type 1 and handles its check. Each bind builds a new mini thumbnail
 * from the file, with nothing cached between binds. A check tap flips only this node, redraws its
 * cell, and reports the month header together with the video.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.provider.video

import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import rl.tx.asffck.commonsdk.R
import rl.tx.asffck.commonsdk.app.ui.adapter.click.NodeAdapterProxyClick
import rl.tx.asffck.commonsdk.app.ui.adapter.node.video.VideoNode2

/**
 * A cell of one video: a frame of the video from its path and its check.
 */
class VideoProvider2(private val proxyClick: NodeAdapterProxyClick) : BaseNodeProvider() {

    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.adapter_node_child

    init {
        addChildClickViewIds(R.id.node_child_check)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        val node = item as VideoNode2
        helper.getView<ImageView>(R.id.node_child_image).setImageBitmap(
            node.videoPath?.let { ThumbnailUtils.createVideoThumbnail(it, MediaStore.Images.Thumbnails.MINI_KIND) })
        helper.getView<CheckBox>(R.id.node_child_check).isChecked = node.check
    }

    /** The check flips the video and reports it with its group. */
    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        val node = data as VideoNode2
        node.check = !node.check
        val adapter = getAdapter() ?: return
        adapter.notifyItemChanged(position)
        // The header is looked up from the node at the moment of the tap, so it is still correct
        // after folding shifts positions.
        proxyClick.nodeCheckClick2(adapter.getItem(adapter.findParentNode(node)), node)
    }
}
