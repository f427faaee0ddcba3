/*
 * One shared, mutable event record. obtain always returns the same instance, whose sessionid is
 * generated when that instance is created. The setters chain, as in
 * obtain().setType(1).setMenuid(1001.0).
 */
package rl.tx.asffck.commonsdk.app.data.bean

import java.util.UUID

/**
 * The one statistics record every event is sent as: the session, the event type and the point id.
 */
class Devices private constructor() {

    var sessionid: String = UUID.randomUUID().toString()

    private var type: Int = 0

    private var menuid: Double = 0.0

    fun setType(type: Int): Devices = apply { this.type = type }

    fun setMenuid(menuid: Double): Devices = apply { this.menuid = menuid }

    companion object {
        private val devices = Devices()

        fun obtain(): Devices = devices
    }
}
