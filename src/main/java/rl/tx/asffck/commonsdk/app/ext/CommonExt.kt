/*
 * Small helpers: one turns a path string into a File, the other is a coroutine launcher.
 * requestLaunch calls success or error on the IO dispatcher as well, so neither callback may touch
 * views directly.
 */
package rl.tx.asffck.commonsdk.app.ext

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun String.toFile(): File = File(this)

/**
 * Runs the request block off the main thread, then hands its result to success, or what it threw
 * to error.
 */
fun <T> requestLaunch(block: suspend () -> T, success: (T) -> Unit, error: (Throwable) -> Unit): Job =
    CoroutineScope(Dispatchers.IO).launch {
        runCatching { block() }.onSuccess(success).onFailure(error)
    }
