/*
 * Screen for writing a comment on a goods item, with text and up to nine images. startInitData
 * reads goodsNo and commentType from the bundle. createView builds the editor, the word counter
 * and a three-column image grid whose list begins with an add-image placeholder. Grid taps go
 * through deleteListener either to a delete confirmation or to the photo picker, which is guarded
 * by a storage permission request. Picked paths come back in onActivityResult and replace the
 * list. The action bar's right button posts the comment, either uploading local image files first
 * through ImageUploadTask or calling submitComment directly.
 */
package www.bjanir.haoyu.edu.ui.home.comments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.home.comments.ImageRemoveListener;
import app.home.comments.ImageUploadTask;
import app.view.widget.DividerItemDecoration;
import app.util.LogUtil;
import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.PhotoSelectActivity;
import www.bjanir.haoyu.edu.ui.adapters.PublishTopicAdapter;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * 发表评论.
 */
public class HomeCommentsActivity extends BaseActivity {
    public static final String TAG = HomeCommentsActivity.class.getSimpleName();
    public TextView wordCountText;
    public EditText editText;
    public RecyclerView recyclerView;
    public PublishTopicAdapter adapter;
    /**
     * Grid model shared by the adapter, the picker and the publish step: picked images, plus a
     * trailing placeholder with showType 1 and a null URL while fewer than maxSelectCount images
     * are present.
     */
    public List<ImageUrlsBean> imageList = new ArrayList<>();
    /**
     * Remote image URLs handed to submitComment when no local file needs uploading.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Sent to the picker as its selection cap, and used in onActivityResult to decide whether the
     * add cell is appended again.
     */
    public int maxSelectCount = 9;
    /**
     * Read in startInitData from the launching bundle and sent with the comment.
     */
    public int goodsNo;
    public int commentType;
    /**
     * Adapter callbacks: delete asks for confirmation for the tapped index, and add starts the
     * permission-checked photo picker.
     */
    public PublishTopicAdapter.DeleteListener deleteListener = new PublishTopicAdapter.DeleteListener() {
        @Override
        public void delete(ImageUrlsBean imageUrlsBean, int index) {
            confirmDelete(HomeCommentsActivity.this, index);
        }

        @Override
        public void add(ImageUrlsBean imageUrlsBean, int index) {
            pickPhotosWithPermission(HomeCommentsActivity.this);
        }
    };

    /**
     * Publish handler: rejects blank text, shows the loading indicator, then collects entries
     * whose URL is non-empty and is not already a URL, that is, local paths. For example, two
     * picked photos plus the placeholder give two files, because the placeholder's null URL is
     * skipped, and the upload task runs on the shared executor. When no local files remain, the
     * comment goes straight to submitComment with imageUrls.
     */
    @Override
    public void onRightActionBarClick() {
        String content = editText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入您要发布的内容");
            return;
        }
        if (content.length() < 1) {
            showToast("请输入您要发布的内容");
            return;
        }
        LogUtil.e(TAG, imageList.size() + "-content->" + editText.getText().toString());
        showLoading("评论发布中");
        if (imageList.size() > 0) {
            ArrayList<String> files = new ArrayList<>();
            for (ImageUrlsBean item : imageList) {
                if (!TextUtils.isEmpty(item.getImgUrl()) && !UrlUtils.isUrl(item.getImgUrl())) {
                    files.add(item.getImgUrl());
                }
            }
            if (!files.isEmpty()) {
                AppApplication.executor.execute(new ImageUploadTask(HomeCommentsActivity.this, files));
            } else {
                submitComment(imageUrls);
            }
        }
    }
    /**
     * Styles the right action-bar title as a grey rounded publish button, then inflates the
     * layout. It wires the focus and text listeners to updateSubmitButton and sets up the image
     * grid with only the placeholder in it.
     */
    @Override
    public View createView() {
        actionBarView.setTitleBarRightTitle("发布");
        actionBarView.setTitleBarRightTextColor(Color.WHITE);
        actionBarView.rightTitleIsShow(true);
        actionBarView.getTvRightTitle().setPadding(AndroidUtilities.dp(12.0F), AndroidUtilities.dp(3.0F), AndroidUtilities.dp(12.0F), AndroidUtilities.dp(3.0F));
        AndroidUtilities.setCornerBackground(actionBarView.getTvRightTitle(), 3, 3, 3, 3, 0xffaaaaaa);
        subContent = LayoutInflater.from(mContext).inflate(R.layout.layout_home_comments, null);
        editText = (EditText) subContent.findViewById(R.id.et_topic_content);
        wordCountText = (TextView) subContent.findViewById(R.id.tv_topic_wordcount);
        recyclerView = (RecyclerView) subContent.findViewById(R.id.recycleview);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus resets only the title text; the enabled state and colour stay as
                // updateSubmitButton last left them.
                if (hasFocus) {
                    updateSubmitButton(HomeCommentsActivity.this, editText);
                } else {
                    actionBarView.setTitleBarRightTitle("发布");
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter changes only while the trimmed text is non-empty, so clearing the
                // field leaves the last count on screen; the number shown is the untrimmed length.
                if (s.toString().trim().length() > 0) {
                    wordCountText.setText(s.toString().length() + "/3000字");
                }
                updateSubmitButton(HomeCommentsActivity.this, editText);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, AndroidUtilities.dp(15f), Color.WHITE));
        adapter = new PublishTopicAdapter(mContext);
        adapter.setOnDeleteListener(deleteListener);
        recyclerView.setAdapter(adapter);
        // The placeholder must be in imageList before setList so that the grid shows the add cell
        // from the start.
        addPlaceholder();
        adapter.setList(imageList);
        return subContent;
    }
    /**
     * Appends an add-image entry (null URL, showType 1) to imageList and returns it; the caller is
     * responsible for refreshing the adapter.
     */
    public ImageUrlsBean addPlaceholder() {
        ImageUrlsBean placeholder = new ImageUrlsBean();
        placeholder.setImgUrl(null);
        // show type 1 marks the "add image" cell
        placeholder.setShowType(1);
        imageList.add(placeholder);
        return placeholder;
    }

    @Override
    public String setTitle() {
        return "发表评论";
    }

    /**
     * Both values are later sent by submitComment together with the comment text.
     */
    @Override
    public void startInitData() {
        goodsNo = getBundle().getInt("goodsNo");
        commentType = getBundle().getInt("commentType");
        LogUtil.e(TAG, new StringBuilder()
                .append("-goodsNo-").append(goodsNo)
                .append("-commentType-").append(commentType).toString());
    }

    /**
     * Enables the publish button and turns it blue when the trimmed text has more than one
     * character; otherwise it resets the title, disables the button and greys it. Above 300
     * characters it only shows a limit toast and returns, so the button keeps its previous state;
     * for example, typing a 301st character after 300 leaves it enabled.
     */
    public static void updateSubmitButton(HomeCommentsActivity activity, EditText editText) {
        int len = editText.getText().toString().trim().length();
        if (len > 300) {
            activity.showToast("已超出字数限制");
            return;
        }
        if (len > 1) {
            AndroidUtilities.setCornerBackground(
                    activity.actionBarView.getTvRightTitle(), 3, 3, 3, 3, 0xff0079fe);
            activity.actionBarView.getTvRightTitle().setEnabled(true);
        } else {
            activity.actionBarView.setTitleBarRightTitle("发布");
            activity.actionBarView.getTvRightTitle().setEnabled(false);
            AndroidUtilities.setCornerBackground(
                    activity.actionBarView.getTvRightTitle(), 3, 3, 3, 3, 0xffaaaaaa);
        }
    }

    /**
     * On Android 6.0 or later, when neither storage permission is granted, asks for both with
     * request code 100; the answer arrives in onRequestPermissionsResult. Otherwise the picker
     * opens at once.
     */
    public static void pickPhotosWithPermission(HomeCommentsActivity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 100);
        } else {
            activity.openPhotoSelector();
        }
    }

    /**
     * Shows a confirmation dialog whose ImageRemoveListener is given this activity and the tapped
     * position.
     */
    public static void confirmDelete(HomeCommentsActivity activity, int position) {
        activity.showconfirmdialog("确认删除图片",
                new ImageRemoveListener(activity, position));
    }

    /**
     * Starts PhotoSelectActivity for request code 100 in multi-select mode, without cropping or
     * camera, capped at maxSelectCount.
     */
    public final void openPhotoSelector() {
        Intent intent = new Intent(mContext, PhotoSelectActivity.class);
        intent.putExtra("crop", false);
        intent.putExtra("isMultipleSelect", true);
        intent.putExtra("maxSelectCount", maxSelectCount);
        //是否拍照
        intent.putExtra("isShowTakePhoto", false);
        // Only entries with a showType other than 1 are sent as selectedSource, so the
        // placeholder's null URL is left out.
        if (imageList != null && !imageList.isEmpty()) {
            ArrayList<String> paths = new ArrayList<>();
            for (ImageUrlsBean b : imageList) {
                if (b.getShowType() != 1) {
                    paths.add(b.getImgUrl());
                }
            }
            intent.putExtra("selectedSource", paths);
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Posts the trimmed text, goodsNo, commentType and the given URLs through the shared API
     * client. The callback hides the loading indicator; on success it toasts and closes the
     * screen, otherwise it shows a network-error toast.
     */
    public final void submitComment(List<String> imageUrls) {
        AppApplication.apiClient.saveComment(goodsNo, commentType,
                editText.getText().toString().trim(),imageUrls,
                new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        dissLoading();
                        if (result.isOk()) {
                            showToast("评论成功");
                            finish();
                        } else {
                            showToast("网络异常");
                        }
                    }
                });
    }

    /**
     * Handles the picker result for request code 100: the returned photo_path list replaces
     * imageList entirely. The add cell is appended again while below maxSelectCount, so 4 photos
     * give 5 cells and 9 photos give 9 cells with no add cell. Any exception is logged rather than
     * thrown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == 100 && data != null) {
                if (data.hasExtra("photo_path")) {
                    //图片路径
                    ArrayList<String> paths = data.getStringArrayListExtra("photo_path");
                    ArrayList<ImageUrlsBean> imageBeans = new ArrayList<>();
                    if (paths != null && !paths.isEmpty()) {
                        for (String item : paths) {
                            ImageUrlsBean b = new ImageUrlsBean();
                            b.setImgUrl(item);
                            imageBeans.add(b);
                        }
                    }
                    // Returning before the clear means an empty selection keeps the images already
                    // shown.
                    if (paths.isEmpty()) {
                        return;
                    }
                    imageList.clear();
                    imageList.addAll(imageBeans);
                    if (imageList.size() < maxSelectCount) {
                        addPlaceholder();
                    }
                    adapter.setList(imageList);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * Completes the flow started in pickPhotosWithPermission: only the first grant result is
     * checked before the picker opens, and a denial shows an alert.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openPhotoSelector();
            } else {
                showAlterDialog("需要权限才能继续!", null);
            }
        }
    }
}
