/*
 * Builds a two-level video tree adapter in which both node providers share one proxyClick.
 * VideoProvider1 rows span the full grid width and VideoProvider2 rows use normal cells.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import rl.tx.asffck.commonsdk.app.ui.adapter.click.NodeAdapterProxyClick
import rl.tx.asffck.commonsdk.app.ui.adapter.node.video.VideoNode1
import rl.tx.asffck.commonsdk.app.ui.adapter.node.video.VideoNode2
import rl.tx.asffck.commonsdk.app.ui.adapter.provider.video.VideoProvider1
import rl.tx.asffck.commonsdk.app.ui.adapter.provider.video.VideoProvider2

class WifimVideoNodeAdapter(proxyClick: NodeAdapterProxyClick): BaseNodeAdapter() {
    init {
        addFullSpanNodeProvider(VideoProvider1(proxyClick))
        addNodeProvider(VideoProvider2(proxyClick))
    }

    /**
     * The returned number picks the provider, so it must match the providers' item types:
     * VideoNode1 gives 0, VideoNode2 gives 1 and any other node gives -1.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is VideoNode1 -> 0
            is VideoNode2 -> 1
            else -> -1
        }
    }
}
