/*
 * Holds one month's videos as an expandable group for the node adapter. childNode hands the
 * adapter the very videoData list, so editing that list changes what the group expands to. The
 * header provider reads check and allSelectFileSize to choose its size text. setAllStatus is the
 * only code shown that recomputes the selected size.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.node.video

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import rl.tx.asffck.commonsdk.R

/**
 * Group node for one month of videos, the twin of ImageNode1. Every child must be a VideoNode2.
 */
class VideoNode1(private val date: Long, var videoData: MutableList<BaseNode>?, isExpanded: Boolean) : BaseExpandNode() {

    var check: Boolean = false
    var allFileSize: Long = 0
    var allSelectFileSize: Long = 0

    init {
        this.isExpanded = isExpanded
    }

    override val childNode: MutableList<BaseNode>?
        get() = videoData

    /**
     * Formats the group date with the pattern "yyyy年MM月"; 10 March 2024 gives "2024年03月".
     */
    fun getMyData(): String = TimeUtils.millis2String(date, "yyyy年MM月")

    /** "public_selected" and the selected size when check is set, else the group's whole size. */
    fun getMyAllFileSize(check: Boolean, allSelectFileSize: Long): String =
        if (check) StringUtils.getString(R.string.public_selected) + ConvertUtils.byte2FitMemorySize(allSelectFileSize, 2)
        else ConvertUtils.byte2FitMemorySize(allFileSize, 2)

    /** Puts the group and every real child into the same state; the selected size is theirs, or 0. */
    fun setAllStatus(isSelect: Boolean) {
        check = isSelect
        // Every child is cast to VideoNode2, and any other node type throws. Example: children of
        // 3000 and 1000 bytes plus a placeholder, selected, give 4000, which shows as "3.91KB".
        // Clearing the group gives 0.
        allSelectFileSize = videoData.orEmpty().map { it as VideoNode2 }.filter { !it.hasEmptyData }
            .onEach { it.check = isSelect }.sumOf { if (isSelect) it.videoSize else 0L }
    }
}
