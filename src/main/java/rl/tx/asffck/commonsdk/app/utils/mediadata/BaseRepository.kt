/*
 * Passes every instance, including subclass instances, to AutoWiredProcess.bind during
 * construction.
 */
package rl.tx.asffck.commonsdk.app.utils.mediadata

import rl.tx.asffck.commonsdk.app.utils.statistics.auto.AutoWiredProcess

open class BaseRepository {
    init {
        AutoWiredProcess.bind(this)
    }
}
