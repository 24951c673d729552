/*
 * Reports a request's outcome: typed success with its id, or failure.
 */
package com.solnonia.usense.http;

public interface HttpCallbackListener<T> {
    void success(int interfaceId, T obj);

    void failure(int code, String error);

    void unknownError(String error);

    void noNetwork();
}
