package com.solnonia.usense.http;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards every proxied call unchanged to the wrapped object.
 */
public class HttpResultHandler implements InvocationHandler {

    private Object mObject;

    protected HttpResultHandler(Object object) {
        mObject = object;
    }


    @Override
    public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
        return method.invoke(mObject, args);
    }

}
