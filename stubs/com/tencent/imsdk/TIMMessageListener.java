// Stand-in for the Tencent IM SDK (not served): receives messages from other users.
// Returning true stops the batch from reaching listeners registered later.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
