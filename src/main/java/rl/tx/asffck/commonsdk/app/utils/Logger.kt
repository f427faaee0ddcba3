/*
 * Debug logging under one fixed tag; @JvmStatic lets Java code call Logger.d directly.
 */
package rl.tx.asffck.commonsdk.app.utils

import android.util.Log

object Logger {
    private const val TAG = "asffck"

    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }
}
