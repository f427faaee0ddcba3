package rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation

/** The method runs only online; offline CheckNetAspect toasts instead. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CheckNet

/** The method runs only once the user agreed to the privacy terms (CheckPrivacyAspect). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CheckPrivacy

/** HawkCacheAspect stores the method's return value in Hawk under key. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class HawkCache(val key: String)

/** IntervalClickAspect drops a call that comes within interval milliseconds of the last one it let run. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class IntervalClick(val interval: Int = 500)

/**
 * PointAspect reports the click event pid before the method runs; with pid 0, pidArray's entry at
 * the method's first argument.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class Point(val pid: Double = 0.0, val value: String = "", val pidArray: DoubleArray = [])
