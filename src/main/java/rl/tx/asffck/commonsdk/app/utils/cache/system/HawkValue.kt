/*
 * Reads the privacy flag from Hawk; it is false until something stores it.
 */
package rl.tx.asffck.commonsdk.app.utils.cache.system

import com.orhanobut.hawk.Hawk

object HawkValue {
    /** Whether the user agreed to the privacy terms. */
    fun privacyCheck(): Boolean = Hawk.get("privacy_check", false)
}
