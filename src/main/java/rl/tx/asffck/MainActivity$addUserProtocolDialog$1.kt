package rl.tx.asffck

import com.blankj.utilcode.util.AppUtils

// Result callback of the user protocol dialog: agreeing continues the setup, declining exits the app
internal class `MainActivity$addUserProtocolDialog$1`(
    private val activity: MainActivity
) : (Boolean) -> Unit {

    override fun invoke(agreed: Boolean) {
        if (agreed) {
            // initBaidu is private, so this separate class must go through the accessor.
            MainActivity.`access$initBaidu`(activity)
        } else {
            // Declining ends the whole app, not only this activity.
            AppUtils.exitApp()
        }
    }
}
