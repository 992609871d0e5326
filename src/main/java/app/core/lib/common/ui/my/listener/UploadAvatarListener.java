package app.core.lib.common.ui.my.listener;

import java.util.List;

import www.bjanir.haoyu.edu.bean.ImageBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.my.settings.UserSettingsActivity;

/**
 * Reply to the avatar upload: the first uploaded image becomes the avatar URL, and the profile is
 * saved with it and the values shown in the other rows.
 */
public class UploadAvatarListener implements CcApiClient.OnCcListener {

    public final UserSettingsActivity activity;

    public UploadAvatarListener(UserSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CcApiResult result) {
        if (result.isOk()) {
            List<ImageBean> images = (List<ImageBean>) result.getData();
            if (images != null && !images.isEmpty()) {
                activity.avatarUrl = images.get(0).getView_url();
                activity.httpUpdateUserInfo(activity.avatarUrl, activity.nickNameItem.getTextValue(),
                        activity.realNameItem.getTextValue(), activity.ageItem.getTextValue(),
                        activity.genderItem.getTextValue().equals("男") ? 1 : 2);
            }
        } else if (!activity.handlerError(result.getstatus())) {
            activity.showToast("头像上传失败");
        }
    }
}
