/*
 * Reflection-based field filling for @AutoWired. It walks from the runtime class up to Object, so
 * inherited private fields are filled too, and a field the subclass hides is set on both levels.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics.auto

import rl.tx.asffck.commonsdk.app.utils.statistics.point.statisticsRetrofit

/** Marks a field that AutoWiredProcess.bind fills. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class AutoWired

object AutoWiredProcess {
    /**
     * Fills each @AutoWired field of target's class and its superclasses: a service interface with
     * the server's Retrofit client, a class with a new instance of it.
     */
    fun bind(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(AutoWired::class.java)) continue
                // Lets private fields be written.
                field.isAccessible = true
                field.set(
                    target,
                    if (field.type.isInterface) statisticsRetrofit.create(field.type)
                    else field.type.getDeclaredConstructor().newInstance()
                )
            }
            type = type.superclass
        }
    }
}
