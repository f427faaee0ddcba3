package rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.method;

import com.orhanobut.hawk.Hawk;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import rl.tx.asffck.commonsdk.app.utils.Logger;
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.HawkCache;

@Aspect
public class HawkCacheAspect {

    private final String POINTCUT = "execution(@rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.HawkCache * *(..))";

    /**
     * 连接点决定在程序的执行过程中插入切面代码的点
     */
    @Pointcut(POINTCUT)
    public void onHawkCacheMethod(){}

    @Around("onHawkCacheMethod() && @annotation(cache)")
    public Object doHawkCacheMethod(final ProceedingJoinPoint joinPoint, HawkCache cache) throws Throwable{
        try {
            // The method's return value, even null, is stored under the annotation's key after
            // each successful call.
            Object proceed = joinPoint.proceed();
            Hawk.put(cache.key(), proceed);
            // Hands the value on, so methods that return one can be advised too.
            return proceed;
        } catch (Exception e) {
            Logger.d(e.toString());
            // The caller gets the method's failure, not a missing result.
            throw e;
        }

    }

}
