/*
 * Asks utilcode whether any network is connected right now.
 */
package rl.tx.asffck.commonsdk.app.utils.deviceinfo

import com.blankj.utilcode.util.NetworkUtils

object NetworkInfo {
    fun isNetworkConnect(): Boolean = NetworkUtils.isConnected()
}
