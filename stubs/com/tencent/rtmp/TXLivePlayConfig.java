// Stand-in for the Tencent LiteAV live player SDK (not served): player settings; only the defaults are used.
package com.tencent.rtmp;

public class TXLivePlayConfig {
}
