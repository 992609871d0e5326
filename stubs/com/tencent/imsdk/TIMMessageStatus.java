// Stand-in for the Tencent IM SDK (not served): send state of a message.
package com.tencent.imsdk;

public enum TIMMessageStatus {
    Sending(1),
    SendSucc(2),
    SendFail(3);

    private final int status;

    TIMMessageStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
