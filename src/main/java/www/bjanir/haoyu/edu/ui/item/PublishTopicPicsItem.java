/*
 * Provides one square cell of a photo picker grid: either a chosen picture with a delete icon, or
 * an upload button when the cell has no picture. setData chooses between the two states from the
 * bean's image URL, hiding the views of the other state. Both taps go to a DeleteImageListener
 * whose methods take no argument, so the caller must track which cell the event came from. The
 * cell's side is computed once from the full screen width in the constructor.
 */
package www.bjanir.haoyu.edu.ui.item;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.common.LayoutParamsFactory;
import app.base.common.SelectorDrawables;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.base.AppApplication;
import www.bjanir.haoyu.edu.bean.ImageUrlsBean;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class PublishTopicPicsItem extends FrameLayout {
  public Context activity;
  public DeleteImageListener mDeleteImageListener;
  public ImageView imageView;
  public ImageView delete;
  public UploadPhotoButton textFlag;
  /**
   * Full physical screen width in pixels, read once; the cell side and the image load size are
   * both derived from it.
   */
  public final int screenWidth;

  public PublishTopicPicsItem(@NonNull Context context) {
    super(context);
    activity = context;

    WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrice = new DisplayMetrics();
    manager.getDefaultDisplay().getMetrics(metrice);

    Point screenSize = AndroidUtilities.getRealScreenSize();
    screenWidth = screenSize.x;

    FrameLayout frameLayout = new FrameLayout(activity);
    frameLayout.setFocusable(true);
    frameLayout.setFocusableInTouchMode(true);
    // Side is (screenWidth - px(40)) / 3, so three cells fit across a row; on a 1080-wide screen
    // where px(40) gives 120, each side is 320.
    addView(frameLayout, new ViewGroup.LayoutParams((screenWidth - AndroidUtilities.px(40)) / 3, (screenWidth - AndroidUtilities.px(40)) / 3));


    imageView = new ImageView(activity);
    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    frameLayout.addView(imageView, LayoutParamsFactory.createFrame(-1, -1.0F));

    delete = new ImageView(activity);
    delete.setImageResource(R.mipmap.shop_delete_img_icon);
    // Left and bottom padding enlarge the delete icon's touch area toward the picture while the
    // icon stays in the top-right corner.
    delete.setPadding(AndroidUtilities.dp(8), 0, 0, AndroidUtilities.dp(8));
    frameLayout.addView(delete, LayoutParamsFactory.createFrame(32, 30, Gravity.RIGHT | Gravity.TOP));

    delete.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mDeleteImageListener) {
          mDeleteImageListener.delete();
        }
      }
    });

    textFlag = new UploadPhotoButton(activity);
    // Added last, so it draws above the picture and delete icon; it is hidden whenever a picture
    // is set, so its taps only arrive for an empty cell.
    frameLayout.addView(textFlag, LayoutParamsFactory.createFrame(-1, -1, Gravity.CENTER_VERTICAL));

    textFlag.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (null != mDeleteImageListener) {
          mDeleteImageListener.addImg();
        }
      }
    });
  }

  public void setData(ImageUrlsBean urlsBean) {
    // An empty or null URL means this cell is the upload slot; anything else is shown as a
    // picture.
    if (!TextUtils.isEmpty(urlsBean.getImgUrl())) {
      textFlag.setVisibility(GONE);
      delete.setVisibility(VISIBLE);
      imageView.setVisibility(VISIBLE);

      // The load is sized to the cell's own square, and animation is turned off so pictures appear
      // at once.
      AppApplication.glideManager.load(urlsBean.getImgUrl()).override((screenWidth - AndroidUtilities.px(40)) / 3, (screenWidth - AndroidUtilities.px(40)) / 3).dontAnimate()
          .fallback(R.mipmap.course_cover).
          into(imageView);
    } else {
      imageView.setVisibility(GONE);
      textFlag.setVisibility(VISIBLE);
      delete.setVisibility(GONE);
    }
  }

  public void setOnDeleteImageListener(DeleteImageListener listener) {
    mDeleteImageListener = listener;
  }

  public interface DeleteImageListener {
    void addImg();

    void delete();
  }

  /**
   * Fills the empty cell with a rounded grey outline and a centred upload icon above its label.
   */
  public class UploadPhotoButton extends FrameLayout {
    public UploadPhotoButton(@NonNull Context context) {
      super(context);

      GradientDrawable backgroundDrawable = new GradientDrawable();
      backgroundDrawable.setCornerRadius(AndroidUtilities.dp(3));
      // Stroke width 1 is in pixels, so the outline stays one pixel thick on every screen density.
      backgroundDrawable.setStroke(1, 0xFFCCCCCC);
      setBackground(backgroundDrawable);

      LinearLayout linearLayout = new LinearLayout(context);
      linearLayout.setOrientation(LinearLayout.VERTICAL);
      addView(linearLayout, LayoutParamsFactory.createFrame(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

      ImageView imageView = new ImageView(context);
      imageView.setImageResource(R.mipmap.upload_photo_icon);
      linearLayout.addView(imageView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));

      TextView textView = new TextView(context);
      textView.setText("上传照片");
      textView.setTextSize(12);
      textView.setTextColor(0xFFAAAAAA);
      textView.setTypeface(SelectorDrawables.defaultTypeface);
      linearLayout.addView(textView, LayoutParamsFactory.createLinear(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
    }
  }
}
