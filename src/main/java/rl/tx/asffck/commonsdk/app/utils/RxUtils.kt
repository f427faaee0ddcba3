/*
 * Disposes an RxJava subscription and leaves null or already disposed ones alone.
 */
package rl.tx.asffck.commonsdk.app.utils

import io.reactivex.disposables.Disposable

object RxUtils {
    /** Stops the subscription, if it still runs. */
    fun disConnect(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) disposable.dispose()
    }
}
