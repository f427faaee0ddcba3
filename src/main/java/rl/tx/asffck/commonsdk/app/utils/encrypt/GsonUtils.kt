/*
 * JSON helpers. toJson goes through utilcode's Gson. combineJson writes into base and returns base
 * itself, not a copy.
 */
package rl.tx.asffck.commonsdk.app.utils.encrypt

import org.json.JSONObject

object GsonUtils {
    fun toJson(any: Any?): String = com.blankj.utilcode.util.GsonUtils.toJson(any)

    /** Adds every field of ext to base, ext's value winning on a shared key. */
    fun combineJson(base: JSONObject, ext: JSONObject): JSONObject {
        for (key in ext.keys()) base.put(key, ext.get(key))
        return base
    }
}
