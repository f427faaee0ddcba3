/*
 * Callback the contact list uses for both row clicks and radio clicks.
 */
package rl.tx.asffck.commonsdk.app.ui.adapter

import android.view.View

/**
 * Reports a click on a row's view with the row's position.
 */
interface OnTransferPosListener {
    fun OnPosition(view: View, position: Int)
}
