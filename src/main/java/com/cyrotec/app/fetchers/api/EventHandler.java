/*
 * Holds the advice that woven classes call through aspectOf. Every around-advice method, whatever
 * its name, runs the advised code through proceed and returns its result unchanged. The three
 * single-argument JoinPoint methods log the exception that the woven handler caught.
 */
package com.cyrotec.app.fetchers.api;

import android.util.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The aspect whose advice the woven classes call. Around advice runs the advised code unchanged;
 * exception advice logs the exception that the woven code caught.
 */
public class EventHandler {
    private static final String TAG = "EventHandler";
    private static final EventHandler INSTANCE = new EventHandler();

    public static EventHandler aspectOf() {
        return INSTANCE;
    }

    public static EventHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Adds nothing: the advised call runs as it would without the aspect.
     */
    public Object aroundClick(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    public Object aroundClickBody(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    public Object aroundClickExecution(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    public Object aroundBodyAdvice(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    public Object aroundEvent(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    public Object aroundExecution(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    public Object aroundLifecycle(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    /**
     * Same as the other around methods. It is told apart from a(JoinPoint) only by its
     * ProceedingJoinPoint parameter.
     */
    public Object a(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    public Object c(ProceedingJoinPoint joinPoint) {
        return proceed(joinPoint);
    }

    /**
     * Logs the handler's exception, like onExceptionCaught and handleException.
     */
    public void a(JoinPoint joinPoint) {
        logCaught(joinPoint);
    }

    public void onExceptionCaught(JoinPoint joinPoint) {
        logCaught(joinPoint);
    }

    public void handleException(JoinPoint joinPoint) {
        logCaught(joinPoint);
    }

    private static Object proceed(ProceedingJoinPoint joinPoint) {
        try {
            // proceed declares Throwable; rethrow passes it on unchanged and unwrapped, checked
            // exceptions included, so callers of advised code see the same exception.
            return joinPoint.proceed();
        } catch (Throwable t) {
            throw EventHandler.<RuntimeException>rethrow(t);
        }
    }

    /** The handler join point carries the caught exception as its argument. */
    private static void logCaught(JoinPoint joinPoint) {
        Object[] args = joinPoint == null ? null : joinPoint.getArgs();
        // A null join point or one without arguments gives caught null, which is logged as text.
        Object caught = args != null && args.length > 0 ? args[0] : null;
        if (caught instanceof Throwable) {
            Log.e(TAG, "caught in " + joinPoint.getThis(), (Throwable) caught);
        } else {
            Log.e(TAG, "exception caught: " + caught);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable t) throws E {
        // The cast to E is erased at run time, so the original Throwable is thrown as-is while the
        // compiler treats it as unchecked.
        throw (E) t;
    }
}
