/*
 * Callback for the Tencent share SDK: a failure shows a short toast with the SDK's error message,
 * a cancel shows a cancel toast, and a successful share produces no feedback.
 */
package app.base.common;

import android.content.Context;
import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 分享回调
 */
public class ShareListener implements IUiListener {

    public Context context;

    /**
     * The context is used only to show the toasts.
     */
    public ShareListener(Context context) {
        this.context=context;
    }

    @Override
    public void onComplete(Object response) {

    }

    @Override
    public void onError(UiError e) {
        Toast.makeText(context,"分享出错:"+e.errorMessage,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(context,"分享取消",Toast.LENGTH_SHORT).show();
    }
}
