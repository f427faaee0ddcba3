package rl.tx.asffck.commonsdk.app.data.bean

import android.graphics.Bitmap

/**
 * A contact row of the ringtone list: the name it shows and its head picture, if it has one.
 */
class ContactInfo(var name: String?, var drawable: Bitmap? = null)
