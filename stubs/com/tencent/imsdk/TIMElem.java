// Stand-in for the Tencent IM SDK (not served): one element (text, image, custom data) of a message.
package com.tencent.imsdk;

public abstract class TIMElem {
    public abstract TIMElemType getType();
}
