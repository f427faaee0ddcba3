/*
 * Callback for a click on a child node, passing its parent node as well.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.click

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * @description: 子类点击事件
 */
interface NodeChildItemClick {
    fun nodeItemClick(fatherEntity: BaseNode, childEntity: BaseNode)
}
