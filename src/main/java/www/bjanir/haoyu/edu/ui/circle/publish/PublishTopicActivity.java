/*
 * Runs the screen for composing a circle post. The user types up to 3000 characters, may pick one
 * topic tag whose title is placed in blue at the start of the text, and can attach up to nine
 * photos shown in a three-column grid. createView builds the views, creates the presenter and
 * seeds the grid with one placeholder cell. startInitData then requests the topic list, which
 * arrives through setData and becomes a row of tag buttons. Photos returned from the picker
 * replace imageBeans, the list the adapter shows. Publishing either uploads local image paths on
 * the app executor or calls submitPost directly.
 */
package www.bjanir.haoyu.edu.ui.circle.publish;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import app.presenter.publishtopic.PublishImageUploadTask;
import app.presenter.publishtopic.PublishRemoveImageListener;
import app.presenter.publishtopic.TopicListCallback;
import app.presenter.publishtopic.PublishTopicListPresenter;
import app.view.widget.DividerItemDecoration;
import app.util.LogUtil;
import app.util.UrlUtils;
import app.util.Prefs;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.bean.PublishTopicListBean;
import www.bjanir.haoyu.edu.http.CcApiClient;
import www.bjanir.haoyu.edu.http.CcApiResult;
import www.bjanir.haoyu.edu.ui.PhotoSelectActivity;
import www.bjanir.haoyu.edu.ui.adapters.PublishTopicAdapter;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * Implements TopicListView so the presenter can hand back the topic list through setData and
 * failures through onError.
 */
public class PublishTopicActivity extends BaseActivity implements TopicListView {

    public static final String TAG = PublishTopicActivity.class.getSimpleName();
    public PublishTopicAdapter topicAdapter;
    /**
     * Upper bound on attached photos. It is sent to the picker as maxSelectCount and decides
     * whether a placeholder cell still fits after a selection.
     */
    public int maxImageCount = 9;

    /**
     * -1 means no topic is selected. Otherwise it holds the topicNo of the checked tag, and
     * clicking that tag again resets it to -1.
     */
    public int selectedTopicId = -1;
    /**
     * Set on every tag click, including a click that deselects, and sent as the topic by
     * submitPost.
     */
    public int topicNo;
    /**
     * Title currently inserted at the start of the content, or empty when none is. Switching
     * topics uses it to strip the old title.
     */
    public String selectedTopicTitle = "";
    public EditText contentEdit;
    public TextView countText;
    public FlexboxLayout tagContainer;
    public RecyclerView topicRecycler;
    public List<PublishTopicListBean> topicList;
    /**
     * Items the photo grid shows: picked photos followed, while there are fewer than
     * maxImageCount, by one placeholder entry with showType 1 and a null URL.
     */
    public List<ImageUrlsBean> imageBeans = new ArrayList<>();
    /**
     * Photos from the last list-style picker result, reused when a single photo_path string comes
     * back so that the new photo is appended after them.
     */
    public List<ImageUrlsBean> selectedPhotos = new ArrayList<>();
    public PublishTopicListPresenter presenter;
    /**
     * Passed to submitPost when no attached image needs uploading.
     */
    public List<String> imageUrls = new ArrayList<>();

    /**
     * Grid callbacks from the adapter: the add cell opens the picker behind a permission check,
     * and a photo's delete asks for confirmation with its position.
     */
    public PublishTopicAdapter.DeleteListener deleteListener = new PublishTopicAdapter.DeleteListener() {
        @Override
        public void add(ImageUrlsBean itemBean, int position) {
            checkPermissionsAndPick(PublishTopicActivity.this);
        }

        @Override
        public void delete(ImageUrlsBean itemBean, int position) {
            confirmDeleteImage(PublishTopicActivity.this, position);
        }
    };

    @Override
    public String setTitle() {
        return "\u53d1\u5e03\u8bdd\u9898";
    }

    /**
     * Publish handler. Empty content only shows a toast. Otherwise a loading indicator appears and
     * non-empty paths that are not URLs are collected as local files. Example: [local path,
     * placeholder] gives one path, so the upload task runs; with only the placeholder,
     * submitPost(imageUrls) runs.
     */
    @Override
    public void onRightActionBarClick() {
        String content = contentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast("\u8bf7\u8f93\u5165\u60a8\u8981\u53d1\u5e03\u7684\u5185\u5bb9");
        } else {
            if (content.length() < 1) {
                showToast("\u8bf7\u8f93\u5165\u60a8\u8981\u53d1\u5e03\u7684\u5185\u5bb9");
            } else {
                showLoading("\u6587\u7ae0\u53d1\u5e03\u4e2d");
                if (imageBeans.size() > 0) {
                    ArrayList<String> uploadUrls = new ArrayList<>();
                    for (ImageUrlsBean bean : imageBeans) {
                        // The placeholder's null URL fails the isEmpty test, and paths that are
                        // already URLs are skipped, so only local files are uploaded.
                        if (!TextUtils.isEmpty(bean.getImgUrl()) && !UrlUtils.isUrl(bean.getImgUrl())) {
                            uploadUrls.add(bean.getImgUrl());
                        }
                    }
                    if (!uploadUrls.isEmpty()) {
                        // The upload runs on the shared executor, off the UI thread, and receives
                        // this activity together with the local paths.
                        AppApplication.executor.execute(new PublishImageUploadTask(this, uploadUrls));
                    } else {
                        submitPost(imageUrls);
                    }
                }
            }
        }
    }

    @Override
    public void startInitData() {
        // The presenter is created at the end of createView, so the request is sent only once the
        // views exist. TopicListCallback wraps the presenter, which reports back through setData
        // or onError.
        if (null != presenter) {
            AppApplication.apiClient.publishTopicList(new TopicListCallback(presenter));
        }
    }

    @Override
    public View createView() {
        // The right title acts as the publish button. It starts grey (0xffaaaaaa), and
        // updatePublishButton turns it blue once there is enough text.
        actionBarView.setTitleBarRightTitle("\u53d1\u5e03");
        actionBarView.setTitleBarRightTextColor(Color.WHITE);
        actionBarView.rightTitleIsShow(true);
        actionBarView.getTvRightTitle().setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(3), AndroidUtilities.dp(12), AndroidUtilities.dp(3));
        AndroidUtilities.setCornerBackground(actionBarView.getTvRightTitle(), 3, 3, 3, 3, 0xffaaaaaa);
        // subContent is the view returned to BaseActivity as the screen body.
        subContent = LayoutInflater.from(mContext).inflate(R.layout.publish_topic_layout, null);

        contentEdit = ((EditText) subContent.findViewById(R.id.publish_content_edit));
        countText = (TextView) subContent.findViewById(R.id.publish_content_count);
        topicRecycler = (RecyclerView) subContent.findViewById(R.id.publish_photo_recycler);
        tagContainer = (FlexboxLayout) subContent.findViewById(R.id.topic_tag_container);

        // Gaining focus re-evaluates the button state, while losing focus only resets the button
        // text.
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    updatePublishButton(PublishTopicActivity.this, contentEdit);
                } else {
                    actionBarView.setTitleBarRightTitle("\u53d1\u5e03");
                }
            }
        });

        contentEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,int before, int count) {
                // The counter shows the untrimmed length, so "ab " shows 3/3000. It is rewritten
                // only while the trimmed text is non-empty.
                if(s.toString().trim().length()>0){
                    countText.setText(s.toString().length() + "/" + "3000" + "\u5b57");
                }
                updatePublishButton(PublishTopicActivity.this, contentEdit);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //photo recycler
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Three photo cells per row.
        topicRecycler.setLayoutManager(gridLayoutManager);
        topicRecycler.addItemDecoration(new DividerItemDecoration(mContext, 0, AndroidUtilities.dp(15), Color.WHITE));
        topicAdapter = new PublishTopicAdapter(mContext);
        topicAdapter.setOnDeleteListener(deleteListener);
        topicRecycler.setAdapter(topicAdapter);

        // The placeholder is added before the list is handed over, so the grid opens with a single
        // add cell. The adapter gets this same list object, which later clear/addAll calls change
        // in place.
        addPlaceholderImage();
        topicAdapter.setList(imageBeans);

        // Created last, so startInitData sees a non-null presenter only after the views are built.
        presenter = new PublishTopicListPresenter(this, null);
        return subContent;
    }

    /**
     * Appends the add-cell entry: a null URL and showType 1. openPhotoPicker skips showType 1 and
     * publishing skips the null URL, so it is never treated as a photo.
     */
    public ImageUrlsBean addPlaceholderImage() {
        ImageUrlsBean bean = new ImageUrlsBean();
        bean.setImgUrl(null);
        bean.setShowType(1);
        imageBeans.add(bean);
        return bean;
    }

    /**
     * Static, so callers pass the activity explicitly. It uses the trimmed length: above 3000 it
     * shows a toast and disables the button; from 2 to 3000 it enables it with a blue background;
     * 0 or 1 resets it to grey and disabled. Example: "a" has length 1, so it stays disabled.
     */
    public static void updatePublishButton(PublishTopicActivity service, EditText contentEdit) {
        int count = contentEdit.getText().toString().trim().length();
        if (count > 3000) {
            service.showToast("\u5df2\u8d85\u51fa\u5b57\u6570\u9650\u5236");
            service.actionBarView.getTvRightTitle().setEnabled(false);
        } else if (count > 1) {
            AndroidUtilities.setCornerBackground(service.actionBarView.getTvRightTitle(), 3, 3, 3, 3, 0xff0079fe);
            service.actionBarView.getTvRightTitle().setEnabled(true);
        } else {
            service.actionBarView.setTitleBarRightTitle("\u53d1\u5e03");
            service.actionBarView.getTvRightTitle().setEnabled(false);
            AndroidUtilities.setCornerBackground(service.actionBarView.getTvRightTitle(), 3, 3, 3, 3, 0xffaaaaaa);
        }
    }

    /**
     * Builds one tag button for the bean and adds it to tagContainer. A checked bean gets white
     * text on the pressed drawable, and an unchecked one gets grey text on the normal drawable.
     */
    public final void addTopicTag(PublishTopicListBean bean) {
        TextView btn = new TextView(mContext);
        btn.setText(new StringBuilder().append("").append(bean.getTitle()).toString());
        if (!bean.isChecked()) {
            btn.setTextColor(mResources.getColor(R.color._666666));
            btn.setBackgroundResource(R.drawable.topic_normal);
        } else {
            btn.setTextColor(mResources.getColor(R.color.white));
            btn.setBackgroundResource(R.drawable.topic_press);
        }
        btn.setGravity(Gravity.CENTER);
        btn.setTextSize(15);
        btn.setTag(bean);
        btn.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(5), AndroidUtilities.dp(12), AndroidUtilities.dp(5));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = AndroidUtilities.dp(12);
        layoutParams.bottomMargin = AndroidUtilities.dp(15);
        // Marks the clicked bean checked and every other bean unchecked, updates the selection and
        // the text, then rebuilds the whole tag row so the buttons follow the new flags.
        btn.setOnClickListener(v -> {
            bean.setChecked(true);
            for (final PublishTopicListBean b : topicList) {
                if (!b.equals(bean)) {
                    b.setChecked(false);
                    continue;
                }
                topicNo = b.getTopicNo();
                // Same tag clicked twice: this deselects it and cuts as many leading characters as
                // the title has. Example: title "#A#" with content "#A#hi" becomes "hi". Math.min
                // keeps substring in range when the content is shorter than the title.
                if (selectedTopicId == topicNo) {
                    b.setChecked(false);
                    selectedTopicId = -1;
                    selectedTopicTitle = "";
                    String current = contentEdit.getText().toString();
                    contentEdit.setText(current.substring(Math.min(b.getTitle().length(), current.length())));
                } else {
                    b.setChecked(true);
                    selectedTopicId = topicNo;
                    if (selectedTopicId != -1) {
                        SpannableStringBuilder spanText;
                        if (TextUtils.isEmpty(selectedTopicTitle)) {
                            // The title is inserted first, then the text is rebuilt as a
                            // spannable: the title is coloured blue over its length and the rest
                            // of the text is appended. Example: title length 4 and "TTTTbody" give
                            // a blue span from 0 to 4 plus "body". The cursor then moves to the
                            // end.
                            contentEdit.getEditableText().insert(0, b.getTitle());
                            spanText = new SpannableStringBuilder(b.getTitle());
                            ForegroundColorSpan blue = new ForegroundColorSpan(0xff0079fe);
                            spanText.setSpan(blue, 0, b.getTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spanText.append(contentEdit.getText().toString().substring(b.getTitle().length()));
                            contentEdit.setText(spanText);
                            contentEdit.setSelection(contentEdit.getText().toString().length());
                        } else {
                            if (contentEdit.getText().toString().startsWith(selectedTopicTitle)) {
                                // Switching topics first strips the old title by its length. This
                                // is done only when the text still starts with the old title.
                                contentEdit.getText().delete(0, selectedTopicTitle.length());
                            }
                            // Same insert-then-rebuild sequence as the first-selection path,
                            // applied after the old title has been stripped.
                            contentEdit.getEditableText().insert(0, b.getTitle());
                            spanText = new SpannableStringBuilder(b.getTitle());
                            ForegroundColorSpan blue = new ForegroundColorSpan(0xff0079fe);
                            spanText.setSpan(blue, 0, b.getTitle().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            spanText.append(contentEdit.getText().toString().substring(b.getTitle().length()));
                            contentEdit.setText(spanText);
                            contentEdit.setSelection(contentEdit.getText().toString().length());
                        }
                    }
                    // Remembered so the next switch or deselect can strip this title.
                    selectedTopicTitle = b.getTitle();
                }
            }
            // Old buttons are removed before re-adding, so each topic appears once with its
            // updated checked state.
            tagContainer.removeAllViews();
            for (PublishTopicListBean topic : topicList) {
                addTopicTag(topic);
            }
        });
        tagContainer.addView(btn, layoutParams);
    }

    /**
     * Opens the picker for multiple photos, up to maxImageCount, with the camera allowed and no
     * crop. The currently attached paths, without placeholders, are passed as selectedSource.
     * Request code 100 is matched in onActivityResult.
     */
    public final void openPhotoPicker() {
        Intent intent = new Intent(mContext, PhotoSelectActivity.class);
        intent.putExtra("crop", false);
        intent.putExtra("isMultipleSelect", true);
        intent.putExtra("maxSelectCount", maxImageCount);
        intent.putExtra("isShowTakePhoto", true);
        if (null != imageBeans && !imageBeans.isEmpty()) {
            ArrayList<String> carSource = new ArrayList<>();
            for (ImageUrlsBean bean : imageBeans) {
                if (bean.getShowType() != 1) {
                    carSource.add(bean.getImgUrl());
                }
            }
            intent.putExtra("selectedSource", carSource);
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Shows a confirmation dialog; PublishRemoveImageListener receives the activity and the grid
     * position to act on.
     */
    public static void confirmDeleteImage(PublishTopicActivity service, int position) {
        service.showconfirmdialog("\u786e\u8ba4\u5220\u9664\u56fe\u7247", new PublishRemoveImageListener(service, position));
    }

    /**
     * On API 23 and above, both storage permissions are requested with code 100 when neither READ
     * nor WRITE is granted; otherwise the picker opens directly. The answer arrives in
     * onRequestPermissionsResult.
     */
    public static void checkPermissionsAndPick(PublishTopicActivity service) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (service.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED && service.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                service.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            } else {
                service.openPhotoPicker();
            }
        } else {
            service.openPhotoPicker();
        }
    }

    /**
     * Sends topicNo, the full content including any inserted title, and the image list. The
     * loading indicator is dismissed either way. On success a "circle_publish" flag is stored in
     * Prefs, a toast is shown and the screen closes; on failure only a toast is shown.
     */
    public final void submitPost(List<String> imageurls) {
        AppApplication.apiClient.publishCircle(topicNo, contentEdit.getText().toString(),
                imageurls, new CcApiClient.OnCcListener() {
                    @Override
                    public void onResponse(CcApiResult result) {
                        dissLoading();
                        if (result.isOk()) {
                            Prefs.setString("circle_publish", "published");
                            showToast("\u53d1\u5e03\u6210\u529f");
                            finish();
                        } else {
                            showToast("\u7f51\u7edc\u5f02\u5e38");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Handles picker results with code 100. photo_path may come back as a string list or
            // as a single string, and each form is handled below.
            if (requestCode == 100 && null != data && data.hasExtra("photo_path")) {
                ArrayList<String> imgUrls = data.getStringArrayListExtra("photo_path");
                List<ImageUrlsBean> imgs = new ArrayList<>();
                if (null != imgUrls && !imgUrls.isEmpty()) {
                    for (String url : imgUrls) {
                        ImageUrlsBean bean = new ImageUrlsBean();
                        bean.setImgUrl(url);
                        imgs.add(bean);
                        selectedPhotos = imgs;
                    }
                    // The picked list replaces the grid content, and a placeholder is added while
                    // there is room. Example: 4 picked photos give 5 items, while 9 give 9 with no
                    // add cell.
                    imageBeans.clear();
                    imageBeans.addAll(imgs);
                    if (imageBeans.size() < maxImageCount) {
                        addPlaceholderImage();
                    }
                    topicAdapter.setList(imageBeans);
                    topicAdapter.notifyDataSetChanged();
                    imgUrls = null;
                    imgs = null;
                }
                // A single path is appended after selectedPhotos, and the grid is rebuilt with a
                // placeholder while there is room.
                if (!TextUtils.isEmpty(data.getStringExtra("photo_path"))) {
                    imgs.addAll(selectedPhotos);
                    ImageUrlsBean bean = new ImageUrlsBean();
                    bean.setImgUrl(data.getStringExtra("photo_path"));
                    imgs.add(bean);
                    selectedPhotos.add(bean);
                    imageBeans.clear();
                    imageBeans.addAll(imgs);
                    if (imageBeans.size() < maxImageCount) {
                        addPlaceholderImage();
                    }
                    topicAdapter.setList(imageBeans);
                    topicAdapter.notifyDataSetChanged();
                }
                if (imgUrls.isEmpty()) {
                    return;
                }
            }
        } catch (Exception e) {
            // Any exception raised while handling the result is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode) {
        // Logs the code and then delegates to BaseActivity's handlerError.
        LogUtil.e(TAG, "-onError->" + errorCode);
        handlerError(errorCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Code 100 matches checkPermissionsAndPick. Only the first grant result, the READ
                // permission, decides whether the picker opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openPhotoPicker();
                } else {
                    showAlterDialog("\u9700\u8981\u6743\u9650\u624d\u80fd\u7ee7\u7eed!", null);
                }
                break;
        }
    }

    @Override
    public void setData(Object list) {
        // The presenter delivers the topic list as an Object, so it is cast here. Each topic
        // becomes a tag, and a null or empty list leaves the row empty.
        topicList = (List<PublishTopicListBean>) list;
        if (topicList != null && topicList.size() > 0) {
            for (int i = 0; i < topicList.size(); i++) {
                addTopicTag(topicList.get(i));
            }
        }
    }
}
