package rl.tx.asffck.commonsdk.app.ui.dialog.updata

import android.content.Context
import com.lxj.xpopup.core.BasePopupView
import rl.tx.asffck.commonsdk.app.data.bean.UpdateData

/**
 * The version-update popup MainActivity shows for an UpdateData.
 */
class UpdateDialog(context: Context, val updateData: UpdateData) : BasePopupView(context)
