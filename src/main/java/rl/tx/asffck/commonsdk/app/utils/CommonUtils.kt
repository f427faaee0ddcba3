/*
 * Builds the crash-log folder path under the app's private files directory on each read.
 */
package rl.tx.asffck.commonsdk.app.utils

import com.blankj.utilcode.util.Utils

object CommonUtils {
    /** The folder of crash logs waiting to be uploaded. */
    val exceptionPath: String
        get() = Utils.getApp().filesDir.absolutePath + "/exception"
}
