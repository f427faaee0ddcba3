/*
 * Turns a crash log's text into a JSON object, with one field per device fact plus the trace.
 */
package rl.tx.asffck.commonsdk.app.utils.crash

import org.json.JSONObject

object ThrowableCrashHandler {
    private val FACT = Regex("^(\\w+)=(.*)$")

    /**
     * Splits a crash log into JSON: each leading "key=value" line (a device fact) is a field, and the
     * rest, the stack trace, is the field "throwable".
     */
    fun separationThrowable2Json(log: String): JSONObject {
        val json = JSONObject()
        val trace = StringBuilder()
        for (line in log.lines()) {
            val fact = FACT.find(line)
            // Once the first non-fact line arrives, later key=value lines stay in the trace. For
            // example, "model=X\nboom\nk=v" gives model "X" and throwable "boom\nk=v"; a repeated
            // fact key keeps its last value.
            if (fact != null && trace.isEmpty()) json.put(fact.groupValues[1], fact.groupValues[2])
            else trace.append(line).append('\n')
        }
        return json.put("throwable", trace.toString().trim())
    }
}
