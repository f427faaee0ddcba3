/*
 * Reads the CHANNEL meta-data on every access; a numeric value comes back as a number and is
 * turned into text by toString.
 */
package rl.tx.asffck.commonsdk.app.utils.cache.system

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils

object ApplicationValue {
    /** The channel the build is for: the manifest's meta-data CHANNEL, "" without it. */
    val metaChannelNumber: String
        get() = Utils.getApp().let {
            it.packageManager.getApplicationInfo(it.packageName, PackageManager.GET_META_DATA).metaData?.get("CHANNEL")?.toString() ?: ""
        }
}
