/*
 * Supplies the search-empty layout as a LoadSir callback state that a load service can show.
 */
package rl.tx.asffck.commonsdk.app.ui.view.loadCallBack

import com.kingja.loadsir.callback.Callback
import rl.tx.asffck.commonsdk.R

class SearchEmptyCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.layout_search_empty
    }
}
