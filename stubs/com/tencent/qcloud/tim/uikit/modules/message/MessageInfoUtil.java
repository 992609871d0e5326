// Stand-in for TUIKit's MessageInfoUtil (Tencent IM UI kit, not served): builds outgoing chat messages.
package com.tencent.qcloud.tim.uikit.modules.message;

import android.net.Uri;

import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMImageElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.nio.charset.Charset;

public class MessageInfoUtil {
    public static MessageInfo buildTextMessage(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return new MessageInfo(msg);
    }

    /**
     * The image element keeps the file path of a file: Uri, or the Uri text otherwise. Nothing is uploaded or
     * compressed here, so compressed only says what the caller did.
     */
    public static MessageInfo buildImageMessage(Uri uri, boolean compressed) {
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        TIMMessage msg = new TIMMessage();
        msg.addElement(new TIMImageElem(path));
        return new MessageInfo(msg);
    }

    /**
     * The data is stored as UTF-8 bytes of the given text.
     */
    public static MessageInfo buildCustomMessage(String data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data == null ? null : data.getBytes(Charset.forName("UTF-8")));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return new MessageInfo(msg);
    }
}
