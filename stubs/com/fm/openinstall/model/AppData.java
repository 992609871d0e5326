// Stand-in for the OpenInstall SDK's AppData: the channel code and the custom data (a JSON string)
// that come with an install or a wake-up.
package com.fm.openinstall.model;

import java.io.Serializable;

public class AppData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String channel;
    public String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }
}
