// Stand-in for the Tencent IM SDK (not served): an image element that remembers the local file path
// (nothing is uploaded).
package com.tencent.imsdk;

public class TIMImageElem extends TIMElem {
    private final String path;

    public TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
