/*
 * Invocation handler that forwards every proxied method call, unchanged, to the wrapped object by
 * reflection.
 */
package com.solnonia.usense.http;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HttpResultHandler implements InvocationHandler {

    private Object mObject;

    protected HttpResultHandler(Object object) {
        mObject = object;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
        try {
            return method.invoke(mObject, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception, so callers see it instead of
            // InvocationTargetException.
            throw e.getCause();
        }
    }

}
