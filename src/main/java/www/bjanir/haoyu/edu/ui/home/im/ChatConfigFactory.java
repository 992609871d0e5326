/*
 * Holds one process-wide CusChatInfo, creating an empty one on first read. setCusChatInfo replaces
 * it, and passing null makes the next read create a fresh one.
 */
package www.bjanir.haoyu.edu.ui.home.im;

import www.bjanir.haoyu.edu.bean.CusChatInfo;

public class ChatConfigFactory {
    public static CusChatInfo cusChatInfo;

        public static CusChatInfo getCusConfig() {
            if (cusChatInfo == null) {
                cusChatInfo = new CusChatInfo();
            }
            return cusChatInfo;
        }

        public static void setCusChatInfo(CusChatInfo chatInfo) {
            cusChatInfo = chatInfo;
        }
}
