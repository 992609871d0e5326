/*
 * Presents a four-column grid of device images, optionally preceded by a camera tile, and returns
 * the choice to the caller through setResult(100, ...) on the launching intent's "photo_path"
 * extra. That extra is a single path for single select, camera or crop, and an ArrayList of paths
 * in multi-select mode. createView reads the launch flags, then checks permissions. getPhotos runs
 * on a background executor, queries the media store and posts the list to the adapter on the UI
 * thread. A camera tap requests permission (code 102) and then starts the camera (code 100). Its
 * result, like a grid tap with cropping on, may launch a crop activity (code 102) before the
 * result is returned.
 */
package www.bjanir.haoyu.edu.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.util.FileUtil;
import app.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.base.BaseActivity;
import www.bjanir.haoyu.edu.base.BaseRecycleAdapter;
import www.bjanir.haoyu.edu.bean.Photo;
import www.bjanir.haoyu.edu.ui.component.dialog.AlterDialog;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

/**
 * @desc 图片选择器
 */

public class PhotoSelectActivity extends BaseActivity {
    /**
     * Rebuilt on the executor thread by getPhotos and then handed to the adapter on the UI thread.
     */
    public List<Photo> photos;
    /*拍照输出路径*/
    public String photoPath;
    /**
     * Set by cropPhoto just before the crop activity starts, so that the code-102 result can find
     * the output file.
     */
    public String cropPath;
    /*是否裁剪*/
    public boolean cropEnabled = false;
    /**
     * Adapter for the grid; its item clicks call back into this activity's crop, result and
     * selection logic.
     */
    public PhotoAdapter photoAdapter;
    /**
     * Launch flags read in createView; all three keep these defaults when the intent lacks the
     * extra or reading it throws.
     */
    public boolean newYearAction = false, multipleSelect = false, showTakePhoto = true;
    /*最大可选数量*/
    public int maxSelectCount = 6;
    /*已被选中*/
    public ArrayList<String> selectedPaths;

    /**
     * 直接进入拍照
     */
    public static void startTakePhoto(PhotoSelectActivity activity) {
        // Goes through the same camera permission check as tapping the camera tile.
        activity.checkCameraAndTake();
    }

    @Override
    public View createView() {
        // The confirm title is made visible only in multi-select mode, which is the only mode
        // whose result comes from the action bar.
        actionBarView.setTitleBarRightTitle("确认");
        actionBarView.setTitleBarRightTextColor(0xFF0079FE);
        FrameLayout layout = new FrameLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new SpacingDecoration());
        // The column count of 4 matches the cell width division in PhotoItemView and the modulo in
        // SpacingDecoration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(photoAdapter = new PhotoAdapter(this));
        layout.addView(recyclerView, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // A failure while reading extras is swallowed, so the grid opens in single-select mode
        // with the default flags.
        try {
            Intent extras = getIntent();
            if (extras != null) {
                cropEnabled = extras.getBooleanExtra("crop", false);
                multipleSelect = extras.getBooleanExtra("isMultipleSelect", false);
                newYearAction = extras.getBooleanExtra("isNewYearAction", false);
                showTakePhoto = extras.getBooleanExtra("isShowTakePhoto", true);
                maxSelectCount = extras.getIntExtra("maxSelectCount", maxSelectCount);
                actionBarView.rightTitleIsShow(multipleSelect);
                if (multipleSelect) {
                    actionBarView.setBackViewIcon(0);
                    // The selection list exists only in multi-select mode; it stays null
                    // otherwise, and both getPhotos and the click handler depend on that mode
                    // check.
                    selectedPaths = new ArrayList<>();
                    ArrayList<String> list = extras.getStringArrayListExtra("selectedSource");
                    if (list != null && !list.isEmpty()) {
                        selectedPaths.addAll(list);
                    }
                }
            }
        } catch (Exception ignored) {

        }

        // Runs after the extras are read so that getPhotos can mark the preselected paths.
        checkPermissionsAndLoad();
        return layout;
    }

    /**
     * Request code 101. The request is made when read storage permission is not granted;
     * otherwise loading starts. The query and the file checks run on AppApplication.executor, off
     * the UI thread.
     */
    public final void checkPermissionsAndLoad() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Storage, write and camera permissions are requested together, but the result handler
            // looks only at the first grant result, which is read storage.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 101);
        } else {
            // The media query and the per-file checks stay off the UI thread; getPhotos posts its
            // own result back.
            AppApplication.executor.execute(new Runnable() {
                @Override
                public void run() {
                    getPhotos();
                }
            });
        }
    }

    /**
     * Uses request code 102; on a grant the result handler calls this method again, which then
     * goes straight to takeCamera.
     */
    public final void checkCameraAndTake() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 102);
        } else {
            takeCamera();
        }
    }

    /**
     * Reuses the existing list when there is one, so a reload after a permission grant does not
     * keep stale entries.
     */
    public void getPhotos() {
        if (photos != null && !photos.isEmpty()) {
            photos.clear();
        } else if (photos == null) {
            photos = new ArrayList<>();
        }
        String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DATA};
        ContentResolver cr = getContentResolver();
        try {
            // Rows come newest first by date taken.
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    "",
                    null,
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    int dateTaken = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                    int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION));
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // Keeps only files that exist and are non-empty, and skips paths ending in
                        // ".gif" in any letter case.
                        if (file.exists() && file.length() > 0 && !path.toLowerCase().endsWith(".gif")) {
                            Photo photo = new Photo();
                            photo.setType(Photo.Type.show_photo);
                            photo.setPath(path);
                            photo.setDate(dateTaken);
                            photo.setOrientation(orientation);
                            // Preselection matches by exact path string against the caller's list.
                            if (selectedPaths != null && !selectedPaths.isEmpty()) {
                                photo.setSelected(selectedPaths.contains(path));
                            }
                            photos.add(photo);
                        }
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            LogUtil.error("photoSelectActivity", e);
        }
        // The camera tile is inserted at position 0 on the UI thread, just before the list is
        // given to the adapter.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showTakePhoto) {
                    Photo photo = new Photo();
                    photo.setType(Photo.Type.take_photo);
                    photos.add(0, photo);
                }
                photoAdapter.setList(photos);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Camera result: the photo was written to photoPath, which takeCamera set before
            // launching.
            case 100:
                if (resultCode != RESULT_OK) {
                    break;
                }
                if (cropEnabled) {
                    cropPhoto(photoPath);
                } else {
                    Intent extras = getIntent();
                    extras.putExtra("photo_path", photoPath);
                    // The result code is 100 and the data is the activity's own launching intent
                    // with the path added.
                    setResult(100, extras);
                    finish();
                }
                break;
            // The crop outcome is judged by whether the output file exists, not by the result
            // code; with no file the activity stays open on the grid.
            case 102:/*裁剪*/
                LogUtil.debug("PhotoSelectActivity", "cropFilePath:" + cropPath);
                if (!new File(cropPath).exists()) {
                    return;
                }

                Intent extras = getIntent();
                extras.putExtra("photo_path", cropPath);
                setResult(100, extras);
                finish();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the first grant result is checked: read storage for code 101 and camera for
            // code 102.
            case 101:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissionsAndLoad();
                } else {
                    // A denial shows a dialog whose confirm closes the picker without a result.
                    showAlterDialog("需要权限才能继续!", new AlterDialog.OnAlterDialogClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkCameraAndTake();
                } else {
                    showAlterDialog("需要权限才能继续!", new AlterDialog.OnAlterDialogClickListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onRightActionBarClick() {
        // Multi-select confirm returns the whole path list in the order the items were tapped.
        Intent extras = getIntent();
        extras.putExtra("photo_path", selectedPaths);
        setResult(100, extras);
        finish();
    }

    public class PhotoItemView extends FrameLayout {
        public final ImageView photoImage;
        public final LinearLayout cameraHint;
        public final ImageView selectIcon;

        public PhotoItemView(@NonNull Context context) {
            super(context);
            // Four cells share the screen width minus 3 dp for the three 1 dp column gaps set by
            // SpacingDecoration. For example, on a 1080 px screen where 3 dp is 9 px, (1080 − 9) /
            // 4 gives 267 px.
            int width = (AndroidUtilities.getRealScreenSize().x - AndroidUtilities.dp(3)) / 4;
            setLayoutParams(new ViewGroup.LayoutParams(width, width));
            setBackgroundColor(0xFF202026);

            photoImage = new ImageView(context);
            photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(photoImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            cameraHint = new LinearLayout(context);
            cameraHint.setVisibility(View.GONE);
            cameraHint.setOrientation(LinearLayout.VERTICAL);
            cameraHint.setPadding(AndroidUtilities.dp(5), 0, AndroidUtilities.dp(5), 0);
            addView(cameraHint, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ImageView hintIcon = new ImageView(context);
            hintIcon.setScaleType(ImageView.ScaleType.CENTER);
            hintIcon.setImageResource(R.drawable.camera_icon);
            cameraHint.addView(hintIcon, LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
            TextView text = new TextView(context);
            text.setTextSize(14.0f);
            text.setTextColor(0xFFA9A9A9);
            text.setText("拍摄照片");
            text.setSingleLine(true);
            cameraHint.addView(text, LayoutParamsFactory.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 5, 0, 0));

            selectIcon = new ImageView(context);
            selectIcon.setImageResource(R.drawable.pic_normal);
            selectIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Selection badge in the top-right corner, with small top and right margins.
            addView(selectIcon, LayoutParamsFactory.createFrame(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT, 0f,
                    5f, 5f, 0f));

        }

        /**
         * Both branches reset every child's visibility, because recycled cells can switch between
         * a photo and the camera tile.
         */
        public void setData(Photo photo) {
            if (photo == null) return;
            if (photo.getType() == Photo.Type.show_photo) {
                photoImage.setVisibility(View.VISIBLE);
                cameraHint.setVisibility(View.GONE);
                // The badge appears only in multi-select mode; its drawable follows the item's
                // selected flag.
                selectIcon.setVisibility(multipleSelect ? View.VISIBLE : View.GONE);
                selectIcon.setImageResource(photo.isSelected() ? R.drawable.pic_selected : R.drawable.pic_normal);
                if (!TextUtils.isEmpty(photo.getPath()))
                    AppApplication.glideManager.load(photo.getPath()).dontAnimate().into(photoImage);
            } else {
                photoImage.setVisibility(View.GONE);
                cameraHint.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts a crop of the given file into a new PNG under the app's output image folder, named
     * with the current millis. A missing path or file returns without doing anything.
     */
    public final void cropPhoto(String filePath) {
        try {
            if (TextUtils.isEmpty(filePath)) return;
            File photoFile = new File(filePath);
            if (!photoFile.exists()) {
                return;
            }
            File saveFile = new File(FileUtil.getOutImage(), "img_" + System.currentTimeMillis() + ".png");
            // Stored before launching so that onActivityResult can check and return this file.
            cropPath = saveFile.getPath();
            if (!saveFile.getParentFile().exists()) {
                saveFile.getParentFile().mkdirs();
            }
            // An implicit action handled by whichever installed app resolves it; the resolved list
            // below is used only for granting URI access.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", photoFile);
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } else {
                uri = Uri.fromFile(photoFile);
            }
            intent.setDataAndType(uri, "image/*");
            // The new-year mode asks for a 16:9 crop with no fixed output size; otherwise the crop
            // is square at 400 by 400, except that one manufacturer string gets a different aspect
            // pair.
            if (newYearAction) {
                intent.putExtra("aspectX", 16);
                intent.putExtra("aspectY", 9);
            } else {
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer.equals("HUAWEI")) {
                    intent.putExtra("aspectX", 9998);
                    intent.putExtra("aspectY", 9999);
                } else {
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                }

                intent.putExtra("outputX", 400);
                intent.putExtra("outputY", 400);
            }
            intent.putExtra("scale", true);
            //将剪切的图片保存到目标Uri中
            intent.putExtra("return-data", false);
            Uri outphutUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The output file gets the same provider URI and grant treatment as the input.
                outphutUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", saveFile);
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    grantUriPermission(resolveInfo.activityInfo.packageName, outphutUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } else {
                outphutUri = Uri.fromFile(saveFile);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outphutUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
            intent.putExtra("noFaceDetection", false);
            // Request code 102 also names the camera permission request, but crop results arrive
            // in onActivityResult and permission results in onRequestPermissionsResult, so the two
            // do not collide.
            startActivityForResult(intent, 102);
        } catch (Exception e) {
            LogUtil.error("PhotoSelectActivity", e);
        }
    }

    /**
     * Creates a timestamped PNG path under the output image folder and records it in photoPath
     * before launching, since the camera writes to that file and onActivityResult reads it back.
     */
    public void takeCamera() {
        File saveDir = new File(FileUtil.getOutImage());
        File file = new File(saveDir, "img_" + System.currentTimeMillis() + ".png");
        photoPath = file.getPath();
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri uri;
        // From Android N the file is shared through the FileProvider with grants to each resolving
        // camera activity; on older versions a plain file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                grantUriPermission(resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, 100);
    }

    /**
     * The base adapter builds cells through setViewCell, binds them with setData and attaches
     * clicks with setListener.
     */
    public class PhotoAdapter extends BaseRecycleAdapter<Photo, PhotoItemView> {

        public PhotoAdapter(Context context) {
            super(context);
        }

        @Override
        public PhotoItemView setViewCell() {
            return new PhotoItemView(mContext);
        }

        @Override
        public void setData(Photo photo, PhotoItemView viewCell, int position) {
            if (viewCell != null)
                viewCell.setData(photo);
        }

        @Override
        public void setListener(PhotoItemView viewCell, final Photo item, final int position) {
            if (viewCell != null) {
                viewCell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.error("PhotoSelectActivity", "-onClick-" + item.getType());
                        if (item != null) {
                            // Cropping takes precedence: with crop enabled, a tap crops even in
                            // multi-select mode; otherwise a single-select tap returns the path
                            // immediately.
                            if (item.getType() == Photo.Type.show_photo) {
                                if (cropEnabled) {
                                    cropPhoto(item.getPath());
                                } else if (!multipleSelect) {
                                    Intent extras = getIntent();
                                    extras.putExtra("photo_path", item.getPath());
                                    setResult(100, extras);
                                    finish();
                                } else {
                                    // A tap on a selected item removes its path; a tap on any
                                    // other item adds its path unless the limit is reached. For
                                    // example, with the default limit of 6 and six paths chosen, a
                                    // seventh tap only shows a toast and nothing changes.
                                    if (item.isSelected() && selectedPaths.contains(item.getPath())) {
                                        selectedPaths.remove(item.getPath());
                                    } else {
                                        if (selectedPaths.size() >= maxSelectCount) {
                                            showToast("最多可选" + maxSelectCount + "张图片");
                                            return;
                                        }
                                        selectedPaths.add(item.getPath());
                                    }
                                    // The flag flips only after the list has been updated, and the
                                    // full refresh redraws every badge.
                                    item.setSelected(!item.isSelected());
                                    notifyDataSetChanged();
                                }
                            } else if (item.getType() == Photo.Type.take_photo) {
                                // The camera tile goes through the permission check rather than
                                // straight to takeCamera.
                                PhotoSelectActivity.this.checkCameraAndTake();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public String setTitle() {
        return "图片选择";
    }

    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public SpacingDecoration(){

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Column = adapter position modulo 4. Cells in the first column get only a 1 dp top
            // gap, and none at position 0. Other columns get a 1 dp left gap, plus a 1 dp top gap
            // from the second row on. For example, position 5 is column 1 in row 2 and gets both
            // gaps, while position 4 gets only the top gap.
            int oneLines = parent.getChildAdapterPosition(view) % 4;
            int currentIndex = parent.getChildAdapterPosition(view);
            if (oneLines == 0) {
                if (currentIndex != 0) {
                    outRect.set(0, AndroidUtilities.dp(1f), 0, 0);
                }
            } else {
                if (currentIndex >= 4) {
                    outRect.set(AndroidUtilities.dp(1f), AndroidUtilities.dp(1f), 0, 0);
                } else {
                    outRect.set(AndroidUtilities.dp(1f), 0, 0, 0);
                }
            }
        }
    }
}
