/*
 * Queries a content Uri for all columns and walks the rows. use closes the cursor after the last
 * row, or when block throws.
 */
package rl.tx.asffck.commonsdk.app.ext

import android.database.Cursor
import android.net.Uri
import com.blankj.utilcode.util.Utils

/**
 * Queries this content Uri and hands each row in turn to block; no provider or no rows calls it never.
 */
fun Uri.moveToNextMediaStore(block: (Cursor) -> Unit) {
    Utils.getApp().contentResolver.query(this, null, null, null, null)?.use {
        while (it.moveToNext()) block(it)
    }
}
