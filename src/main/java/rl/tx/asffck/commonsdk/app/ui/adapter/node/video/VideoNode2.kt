/*
 * One selectable video inside a month group. VideoProvider2 toggles check, and
 * VideoNode1.setAllStatus sets it in bulk. With no children, it never expands.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.node.video

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Leaf video entry, the twin of ImageNode2. With hasEmptyData set, it is a placeholder that the
 * group skips.
 */
class VideoNode2(var videoPath: String?, var videoSize: Long, var hasEmptyData: Boolean = false) : BaseNode() {

    var check: Boolean = false

    override val childNode: MutableList<BaseNode>?
        get() = null
}
