/*
 * Records a click event for each method annotated with Point, then runs the method; the event id
 * comes from the annotation's pid, or from its pidArray when pid is 0.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import rl.tx.asffck.commonsdk.app.utils.DebugUtils;
import rl.tx.asffck.commonsdk.app.utils.Logger;
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.Point;
import rl.tx.asffck.commonsdk.app.utils.statistics.point.DevicesEvent;

@Aspect
public class PointAspect {

    private final String POINTCUT = "execution(@rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.Point * *(..))";

    /**
     * 连接点决定在程序的执行过程中插入切面代码的点
     */
    @Pointcut(POINTCUT)
    public void onPointMethod(){}

    @Around("onPointMethod() && @annotation(point)")
    public void doPointMethod(final ProceedingJoinPoint joinPoint, Point point) throws Throwable{

        double pid = point.pid();
        String value = point.value();
        double[] pidArray = point.pidArray();
        Object[] objects = joinPoint.getArgs();

        // A pid of 0 means the pid is picked from pidArray using the first argument, or its
        // integer text, as an index.
        // With {101, 102}, argument 1 gives 102, while 2 or -1 leaves pid at 0.
        if (pid == 0 && objects.length > 0) {
            Object object = objects[0];
            if (DebugUtils.INSTANCE.isInteger(object.toString())) {
                long position = Long.parseLong(object.toString());

                // An index outside pidArray, including any index when the array is empty, leaves
                // pid at 0 instead of throwing.
                if (position >= 0 && position <= pidArray.length - 1) {
                    // The cast cannot overflow because the bounds check already limits position to
                    // the array's range.
                    pid = pidArray[(int) position];
                }
            }
        }

        // Sent before the body runs, so the event is recorded even if the method then throws.
        DevicesEvent.sendSingleClickEventLogRequest(pid);
        Logger.d("click mark >>>" + pid + " ， click >>>" + value);

        joinPoint.proceed();
    }

}
