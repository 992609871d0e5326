// Stand-in for the Tencent IM SDK (not served): the public profile of one user.
package com.tencent.imsdk;

public class TIMUserProfile {
    public static final String TIM_PROFILE_TYPE_KEY_FACE_URL = "Tag_Profile_IM_Image";
    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";

    private final String faceUrl;

    TIMUserProfile(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
