/*
 * Guards every method annotated with CheckNet: when the shared network info reports no connection,
 * a short toast is shown and the method body is skipped; otherwise the body runs unchanged.
 */
package rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.method;

import com.blankj.utilcode.util.ToastUtils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import rl.tx.asffck.commonsdk.R;
import rl.tx.asffck.commonsdk.app.utils.deviceinfo.NetworkInfo;
import rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.CheckNet;

@Aspect
public class CheckNetAspect {

    private final String POINTCUT = "execution(@rl.tx.asffck.commonsdk.app.utils.statistics.aspectj.annotation.CheckNet * *(..))";

    /**
     * 连接点决定在程序的执行过程中插入切面代码的点
     */
    @Pointcut(POINTCUT)
    public void onPointMethod(){}

    @Around("onPointMethod() && @annotation(point)")
    public void doPointMethod(final ProceedingJoinPoint joinPoint, CheckNet point) throws Throwable{

        // Checked on each call, so the guard reflects the connection state at the moment the
        // method is invoked.
        if (!NetworkInfo.INSTANCE.isNetworkConnect()) {
            ToastUtils.showShort(R.string.public_network_disconnect);
        } else {
            joinPoint.proceed();
        }

    }

}
