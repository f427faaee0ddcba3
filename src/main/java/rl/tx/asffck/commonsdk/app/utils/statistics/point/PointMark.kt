/*
 * The ids are Doubles, the same type as @Point's pid and Devices' menuid.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics.point

/** Point ids of the events the app itself reports. */
object PointMark {
    const val ANDROID_DAY_ACTIVE_REPORT = 1001.0
    const val ANDROID_HEARTBEAT_RESULT = 1002.0
    const val ANDROID_ERROR_RESULT = 1003.0
}
