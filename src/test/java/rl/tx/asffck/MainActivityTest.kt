/*
 * Robolectric checks of MainActivity's JVM paths. Launching the screen runs its setup until the
 * first native method fails to link. The user-protocol callback exits with status 0 when declined
 * and goes on to a native call when agreed.
 */
package rl.tx.asffck

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private class Exited(val status: Int) : SecurityException()

    @Test
    fun launchRunsTheStaticInitThenFailsAtTheFirstNativeBody() {
        val failure = assertThrows(Throwable::class.java) { Robolectric.buildActivity(MainActivity::class.java).setup() }
        /**
         * The root of the cause chain is checked, because the error thrown by setup may wrap the
         * link failure.
         */
        val cause = generateSequence(failure) { it.cause }.last()
        assertTrue(cause is UnsatisfiedLinkError)
        assertTrue(cause.message!!.contains("layoutId"))
    }

    @Test
    fun userProtocolDeclinedExitsTheAppAndAgreedGoesToTheNativeAccessor() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).get()
        // Builds the callback class nested in addUserProtocolDialog with the activity it holds,
        // and then calls it like a function with the user's answer.
        val result = `MainActivity$addUserProtocolDialog$1`(activity)
        // This manager turns System.exit into an Exited throw, so the test can read the exit
        // status without stopping the JVM; every other permission check passes.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw Exited(status)
        })
        try {
            assertEquals(0, assertThrows(Exited::class.java) { result(false) }.status)
        } finally {
            // Removing the manager in finally means later tests run without the exit interception.
            System.setSecurityManager(null)
        }
        assertTrue(assertThrows(UnsatisfiedLinkError::class.java) { result(true) }.message!!.contains("initBaidu"))
    }
}
