/*
 * Callback interface that reports completion together with a count.
 */
package com.welnolor.app.presenter;

public interface RestartLmpl {
    void onCompleted(int count);
}
