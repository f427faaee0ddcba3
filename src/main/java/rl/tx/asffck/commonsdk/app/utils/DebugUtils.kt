/*
 * isInteger accepts an optional minus sign followed by digits, with no size limit: "-12" passes
 * and "1.5" fails.
 */
package rl.tx.asffck.commonsdk.app.utils

import com.blankj.utilcode.util.AppUtils

object DebugUtils {
    fun isInteger(value: String): Boolean = value.matches(Regex("-?\\d+"))

    fun isAppForeground(): Boolean = AppUtils.isAppForeground()

    /** A debuggable build. */
    fun isDebug(): Boolean = AppUtils.isAppDebug()
}
