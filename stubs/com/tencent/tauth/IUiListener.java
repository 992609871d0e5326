// Stand-in for the QQ Open SDK's IUiListener: the result callback of a QQ share request.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
