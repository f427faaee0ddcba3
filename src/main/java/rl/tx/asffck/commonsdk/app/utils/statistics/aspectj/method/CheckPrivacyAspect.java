/*
 * Runs methods annotated with CheckPrivacy only when the cached privacy check passes; otherwise a
 * debug line is logged and the body is skipped, so the caller sees a normal return with no
 * effects.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import rl.tx.asffck.commonsdk.app.utils.Logger;
import rl.tx.asffck.commonsdk.app.utils.cache.system.HawkValue;
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.CheckPrivacy;

@Aspect
public class CheckPrivacyAspect {

    private final String POINTCUT = "execution(@rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.CheckPrivacy * *(..))";

    /**
     * 连接点决定在程序的执行过程中插入切面代码的点
     */
    @Pointcut(POINTCUT)
    public void onPointMethod(){}

    @Around("onPointMethod() && @annotation(point)")
    public void doPointMethod(final ProceedingJoinPoint joinPoint, CheckPrivacy point) throws Throwable{

        if (!HawkValue.INSTANCE.privacyCheck()) {
            Logger.d("用户不允许隐私权限");
        } else {
            // Proceeds with the original arguments; any exception from the body passes through to
            // the caller.
            joinPoint.proceed();
        }

    }

}
