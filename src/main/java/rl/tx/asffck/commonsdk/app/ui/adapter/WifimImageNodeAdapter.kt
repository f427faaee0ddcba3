/*
 * Builds a two-level image tree adapter in which both node providers share one proxyClick.
 * ImageProvider1 rows span the full grid width and ImageProvider2 rows use normal cells.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import rl.tx.asffck.commonsdk.app.ui.adapter.click.NodeAdapterProxyClick
import rl.tx.asffck.commonsdk.app.ui.adapter.node.image.ImageNode1
import rl.tx.asffck.commonsdk.app.ui.adapter.node.image.ImageNode2
import rl.tx.asffck.commonsdk.app.ui.adapter.provider.image.ImageProvider1
import rl.tx.asffck.commonsdk.app.ui.adapter.provider.image.ImageProvider2

class WifimImageNodeAdapter(proxyClick: NodeAdapterProxyClick): BaseNodeAdapter() {
    init {
        addFullSpanNodeProvider(ImageProvider1(proxyClick))
        addNodeProvider(ImageProvider2(proxyClick))
    }

    /**
     * The returned number picks the provider, so it must match the providers' item types:
     * ImageNode1 gives 0, ImageNode2 gives 1 and any other node gives -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is ImageNode1 -> 0
            is ImageNode2 -> 1
            else -> -1
        }
    }
}
