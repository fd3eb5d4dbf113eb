package com.solratec.headlines4u.InterfaceUtil;

/**
 * Receives the result of a server request: the parsed object on success, or an error message.
 */
public interface ConnectionCallback {

    void onSuccess(Object object);

    void onError(String error);
}
