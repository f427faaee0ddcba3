package rl.tx.asffck.commonsdk.app.data.bean

/**
 * The version-update answer that MainActivity's update observer receives. Its fields are read only
 * in MainActivity's native bodies, so none is known here.
 */
class UpdateData
