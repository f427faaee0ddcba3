/*
 * Check-click callback handed to node providers, for one node or for a pair of nodes.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter.click

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * @description: node的父类代理
 */
interface NodeAdapterProxyClick {
    fun nodeCheckClick1(entity: BaseNode)
    fun nodeCheckClick2(entity1: BaseNode, entity2: BaseNode)
}
