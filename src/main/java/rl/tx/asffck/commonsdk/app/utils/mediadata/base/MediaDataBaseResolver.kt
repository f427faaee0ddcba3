/*
 * Counts a content query's rows, asking for all columns; use closes the cursor once the count is
 * read.
 */
package rl.tx.asffck.commonsdk.app.utils.mediadata.base

import android.net.Uri
import com.blankj.utilcode.util.Utils

object MediaDataBaseResolver {
    /**
     * The number of rows the media database holds under uri; 0 when nothing answers.
     */
    fun getQueryDataBaseDataCount(uri: Uri): Int =
        Utils.getApp().contentResolver.query(uri, null, null, null, null)?.use { it.count } ?: 0
}
