/*
 * Throttles methods annotated with IntervalClick, running a call only when more than the
 * annotation's interval in milliseconds has passed since the last accepted call.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import rl.tx.asffck.commonsdk.app.utils.Logger;
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.IntervalClick;

@Aspect
public class IntervalClickAspect {

    private final String POINTCUT = "execution(@rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.IntervalClick * *(..))";

    public static int diffTime = 500;
    /**
     * Shared by every annotated method, since one aspect instance serves them all.
     */
    private long lastClickTime = 0;

    /**
     * 连接点决定在程序的执行过程中插入切面代码的点
     */
    @Pointcut(POINTCUT)
    public void onPointMethod(){}

    @Around("onPointMethod() && @annotation(point)")
    public void doPointMethod(final ProceedingJoinPoint joinPoint, IntervalClick point) throws Throwable{
        diffTime = point.interval();

        if (isIntervalClick()) {
            Logger.d("重复点击 >>>>> ");
        } else {
            Logger.d("未重复点击 >>>>> ");
            joinPoint.proceed();
        }

    }

    /**
     * With interval 500 and last accepted call at 1000, a call at 1400 is rejected without moving
     * the time; one at 1600 runs and records 1600.
     */
    public boolean isIntervalClick() {
        if (System.currentTimeMillis() - lastClickTime > diffTime){
            lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

}
