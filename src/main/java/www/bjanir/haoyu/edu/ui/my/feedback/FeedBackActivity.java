/*
 * Feedback screen: the user picks a feedback type from a wheel picker, writes up to 300 characters
 * and attaches up to three images before submitting. startInitData fills two parallel lists,
 * feedBackTypes and typeTitles, so a picker position maps back to a help number. imageList is
 * shared by the grid adapter, the photo selector and submission; it holds the picked paths plus,
 * while there is room, a placeholder entry with show type 1. Submitting hands local paths to
 * FeedBackUploadTask on the app executor, or sends at once with uploadedUrls when there are none.
 * Request code 100 links the permission request and the photo selector to their result callbacks.
 */
package www.bjanir.haoyu.edu.ui.my.feedback;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.feedback.FeedBackUploadTask;
import app.feedback.ImageDeleteListener;
import app.util.LogUtil;
import app.util.UrlUtils;
import app.view.widget.DividerItemDecoration;
import app.core.lib.base.ui.widget.picker.wheel.PickerView;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.FeedBackBean;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.PhotoSelectActivity;
import www.bjanir.haoyu.edu.ui.adapters.PublishTopicAdapter;
import www.bjanir.haoyu.edu.ui.circle.publish.TopicListView;
import www.bjanir.haoyu.edu.ui.component.pickers.listeners.OnItemPickListener;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 问题反馈
 */

public class FeedBackActivity extends BaseActivity implements TopicListView {
    public static final String TAG = FeedBackActivity.class.getSimpleName();
    public TextView typeView, countView;
    public EditText contentEdit;
    public RecyclerView imageRecyclerView;
    /**
     * Picked image paths followed by at most one placeholder entry (null URL, show type 1);
     * createView adds the placeholder, so the list is never empty before a result arrives.
     */
    public List<ImageUrlsBean> imageList = new ArrayList<>();
    public PublishTopicAdapter imageAdapter;
    /**
     * One limit used in two places: it is passed to the photo selector as its maximum, and it
     * decides whether onActivityResult adds the placeholder back.
     */
    public int maxImageCount = 3;
    public PickerView typePicker;
    /**
     * Filled by startInitData in the same order as typeTitles, so index i of one matches index i
     * of the other.
     */
    public List<FeedBackBean> feedBackTypes;
    public List<String> typeTitles = new ArrayList<>();
    /**
     * Stays 0 until the user picks a type, and is sent as is by submitFeedBack.
     */
    public int selectedHelpNo;
    public List<String> uploadedUrls = new ArrayList<>();


    @Override
    public View createView() {
        // The right action starts out labelled "发布" with a grey background; the focus listener and
        // updateSubmitState later switch it to "提交" and recolour it.
        actionBarView.setTitleBarRightTitle("发布");
        actionBarView.setTitleBarRightTextColor(Color.WHITE);
        actionBarView.rightTitleIsShow(true);
        actionBarView.getTvRightTitle().setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(3), AndroidUtilities.dp(12), AndroidUtilities.dp(3));
        AndroidUtilities.setCornerBackground(actionBarView.getTvRightTitle(), 3, 3, 3, 3, 0xffAaAaAa);

        subContent = LayoutInflater.from(mContext).inflate(R.layout.item_feed_back_view, null);
        typeView = subContent.findViewById(R.id.type_view);
        contentEdit = subContent.findViewById(R.id.content_edit);
        countView = subContent.findViewById(R.id.feedback_count);
        imageRecyclerView = subContent.findViewById(R.id.image_recyclerView);

        typeView.setOnClickListener(view -> showTypePicker());
        // Gaining focus re-checks the current text; losing focus only relabels the action and
        // leaves its colour and enabled state unchanged.
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    updateSubmitState(FeedBackActivity.this, contentEdit);
                } else {
                    actionBarView.setTitleBarRightTitle("提交");
                }
            }
        });
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The counter shows the untrimmed length but only changes while the trimmed text
                // is non-empty, so clearing down to spaces leaves the last count shown; for "  ab
                // " it reads "5/300".
                if (charSequence.toString().trim().length() > 0) {
                    countView.setText(charSequence.toString().length() + "/300");
                }
                // Runs on every change so the submit action follows the text as it is typed.
                updateSubmitState(FeedBackActivity.this, contentEdit);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this,
                3);
        imageRecyclerView.setLayoutManager(layoutManager);
        imageRecyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                0, AndroidUtilities.dp(15),
                Color.WHITE));
        imageAdapter = new PublishTopicAdapter(mContext);
        imageAdapter.setOnDeleteListener(deleteListener);
        imageRecyclerView.setAdapter(imageAdapter);
        // The placeholder is added before the list is handed to the adapter, so the grid starts
        // with a single add cell.
        addEmptyImageItem();
        imageAdapter.setList(imageList);
        return subContent;
    }

    /**
     * Builds the placeholder entry and appends it to imageList; the marker show type 1 is what
     * openPhotoSelector skips when it collects the current paths.
     */
    public ImageUrlsBean addEmptyImageItem() {
        ImageUrlsBean addBean = new ImageUrlsBean();
        addBean.setImgUrl(null);
        addBean.setShowType(1);
        imageList.add(addBean);
        return addBean;
    }

    /**
     * Field initializers run when the activity object is built, so this listener already exists
     * when createView hands it to the adapter even though it is declared later in the file.
     */
    public PublishTopicAdapter.DeleteListener deleteListener = new PublishTopicAdapter.DeleteListener() {
        @Override
        public void add(ImageUrlsBean item, int postion) {
            checkStoragePermission(FeedBackActivity.this);
        }

        @Override
        public void delete(ImageUrlsBean item, int postion) {
            confirmDeleteImage(FeedBackActivity.this, postion);
        }
    };

    /**
     * Decides from the trimmed length: over 300 only shows a toast and leaves the action as it
     * was, 1 to 300 makes it blue and enabled, and 0 resets the label to "提交", disables it and
     * greys it out. For example, "   " trims to 0 and disables it.
     */
    public static void updateSubmitState(FeedBackActivity feedBackActivity, EditText appraiseView) {
        int count = appraiseView.getText().toString().trim().length();
        if (count > 300) {
            feedBackActivity.showToast("已超出字数限制");
        } else {
            if (count > 0) {
                AndroidUtilities.setCornerBackground(feedBackActivity.actionBarView.getTvRightTitle(), 3, 3, 3, 3, 0xff0079fe);
                feedBackActivity.actionBarView.getTvRightTitle().setEnabled(true);
            } else {
                feedBackActivity.actionBarView.setTitleBarRightTitle("提交");
                feedBackActivity.actionBarView.getTvRightTitle().setEnabled(false);
                AndroidUtilities.setCornerBackground(feedBackActivity.actionBarView.getTvRightTitle(), 3, 3, 3, 3, 0xffAaAaAa);
            }
        }
    }

    public static void confirmDeleteImage(FeedBackActivity feedBackActivity, int postion) {
        // The confirm dialog gets an ImageDeleteListener holding this activity and the grid
        // position to remove.
        feedBackActivity.showconfirmdialog("确认删除图片", new ImageDeleteListener(feedBackActivity, postion));
    }

    public static void checkStoragePermission(FeedBackActivity act) {
        // Below API 23 permissions are granted at install time, so the selector opens at once.
        if (Build.VERSION.SDK_INT >= 23) {
            // A request is made only when both read and write are denied; if either one is
            // granted, the selector opens straight away.
            if (act.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
                    act.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The result comes back to onRequestPermissionsResult under code 100.
                act.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return;
            }
        }
        act.openPhotoSelector();
    }

    /**
     * Starts the multi-select picker without crop or camera and with maxImageCount as its limit,
     * passing the paths already picked, placeholder excluded, under "selectedSource"; the result
     * returns to onActivityResult under code 100.
     */
    public final void openPhotoSelector() {
        Intent i = new Intent(mContext, PhotoSelectActivity.class);
        i.putExtra("crop", false);
        i.putExtra("isMultipleSelect", true);
        i.putExtra("maxSelectCount", maxImageCount);
        i.putExtra("isShowTakePhoto", false);
        if (imageList != null && !imageList.isEmpty()) {
            ArrayList<String> images = new ArrayList<>();
            for (ImageUrlsBean bean : imageList) {
                if (bean.getShowType() == 1)
                    continue;
                images.add(bean.getImgUrl());
            }
            i.putExtra("selectedSource", images);
        }
        startActivityForResult(i, 100);
    }

    @Override
    public void setData(Object str) {

    }

    @Override
    public void onError(int type) {
        LogUtil.e(TAG, "-onError->" + type);
        handlerError(type);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Only the first result is checked, which is the read-storage entry in the order
                // checkStoragePermission requested them.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openPhotoSelector();
                } else {
                    showAlterDialog("需要权限才能继续!", null);
                }
                break;
        }
    }

    @Override
    public void onRightActionBarClick() {
        String content = contentEdit.getText().toString();
        // The untrimmed text is checked here, so text made only of spaces gets past this check.
        if (TextUtils.isEmpty(content)) {
            showToast("请描述您要反馈的问题");
        } else {
            showLoading("提交中...");
            if (imageList.size() > 0) {
                List<String> images = new ArrayList<>();
                // Only non-empty entries that are not already URLs are kept, which drops the
                // placeholder. For example [local a, local b, placeholder] gives [a, b], and the
                // upload task is started with those two paths.
                for (ImageUrlsBean bean : imageList) {
                    if (!TextUtils.isEmpty(bean.getImgUrl()) && !UrlUtils.isUrl(bean.getImgUrl()))
                        images.add(bean.getImgUrl());
                }
                if (!images.isEmpty()) {
                    // Uploading runs off the main thread on the app executor; the loading dialog
                    // shown above stays up meanwhile.
                    AppApplication.executor.execute(new FeedBackUploadTask(this, images));
                } else {
                    // With no local files to upload, the feedback is sent at once with the
                    // uploadedUrls list.
                    submitFeedBack(uploadedUrls);
                }
            }
        }
    }

    /**
     * Sends the chosen help number, the full text and the image list; dissLoading closes the
     * dialog opened by onRightActionBarClick, and the screen finishes only when the result is ok.
     */
    public final void submitFeedBack(List<String> images) {
        AppApplication.apiClient.feedBackSubmit(selectedHelpNo, contentEdit.getText().toString(), images, new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                dissLoading();
                if (result.isOk()) {
                    showToast("提交成功");
                    finish();
                } else {
                    showToast("网络异常");
                }
            }
        });
    }

    @Override
    public String setTitle() {
        return "问题反馈";
    }

    @Override
    public void startInitData() {
        AppApplication.apiClient.feedBackType(new CcApiClient.OnCcListener() {
            @Override
            public void onResponse(CcApiResult result) {
                if (result.isOk()) {
                    // The result data is cast to a list of FeedBackBean without a check, and each
                    // title is appended to typeTitles in the same order.
                    feedBackTypes = (List<FeedBackBean>) result.getData();
                    if (feedBackTypes != null && feedBackTypes.size() > 0) {
                        for (int index = 0; index < feedBackTypes.size(); index++) {
                            typeTitles.add(feedBackTypes.get(index).getHelpTitle());
                        }
                    }
                } else {
                    handlerError(result.getstatus());
                }
            }
        });
    }

    public final void showTypePicker() {
        // The picker is built once with the typeTitles list; the styling and the listener below
        // are applied again on every call.
        if (typePicker == null) {
            typePicker = new PickerView(this, typeTitles);
        }
        typePicker.setCanLoop(false);//不循环
        typePicker.setLineVisible(true);
        typePicker.setWheelModeEnable(true);
        typePicker.setOffset(2);
        typePicker.setTextSize(17);
        typePicker.setLineColor(0xffcccccc);
        typePicker.setTopLineColor(0xfff5f5f5);
        typePicker.setSelectedTextColor(0xff333333);
        typePicker.setUnSelectedTextColor(0xffAaAaAa);
        typePicker.setSubmitTextColor(0xff0079fe);
        typePicker.setSubmitText("完成");
        typePicker.setCancelTextColor(0xffb3b3b3);
        typePicker.setSubmitTextSize(17);
        typePicker.setCancelTextSize(17);
        typePicker.setOnItemPickListener(new OnItemPickListener() {
            @Override
            public void onItemPicked(int position, Object item) {
                typeView.setText((String) item);
                // The picked position indexes feedBackTypes, which relies on both lists being
                // filled in the same order by startInitData.
                selectedHelpNo = feedBackTypes.get(position).getHelpNo();
            }
        });
        typePicker.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Code 100 is the photo selector's result; other codes and a missing intent are
            // ignored.
            if (requestCode == 100 && data != null) {
                if (data.hasExtra("photo_path")) {
                    ArrayList<String> imgs = data.getStringArrayListExtra("photo_path");
                    ArrayList<ImageUrlsBean> list = new ArrayList<>();
                    if (imgs != null && !imgs.isEmpty()) {
                        for (String img : imgs) {
                            ImageUrlsBean bean = new ImageUrlsBean();
                            bean.setImgUrl(img);
                            list.add(bean);
                        }
                    }
                    // An empty selection returns early and keeps the current images and
                    // placeholder.
                    if (imgs.isEmpty())
                        return;
                    // The list is replaced rather than added to, because the selector was given
                    // the current paths and returns the user's full selection.
                    imageList.clear();
                    imageList.addAll(list);
                    // The add cell is shown again only below the limit: two returned paths give
                    // [a, b, placeholder], three give no placeholder and so no add cell.
                    if (imageList.size() < maxImageCount) {
                        addEmptyImageItem();
                    }
                    imageAdapter.setList(imageList);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
