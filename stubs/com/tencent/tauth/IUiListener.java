// Stands in for the QQ open SDK's IUiListener (the QQ open SDK is not served by any registry): the
// answer to a QQ Open API call, on the main thread.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    /**
     * The QQ SDK's version takes a UiError and also declares onCancel.
     */
    void onError(Exception error);
}
