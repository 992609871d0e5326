/*
 * Lays out up to six images inside a custom ViewGroup: one image as a wide banner, two or three as
 * a single row of squares, four as two rows of two, and five or six as two rows of three. setData
 * stores the list, records its size and grows or trims the ImageView children to match. onMeasure
 * derives the cell size from that size and the offered width, and onLayout places each child and
 * hands it to the BaseItemBinder for loading. Binding happens on every layout pass, so any
 * requested layout also rebinds the images.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.list.adapter.BaseItemBinder;

import java.util.ArrayList;
import java.util.List;

import www.bjanir.haoyu.edu.R;
import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class ArticleImageView extends ViewGroup {
    public Context mContext;
    // 行数（同时代表了列数）
    public int rows = 0;
    // 子view的宽、高
    public int childWidth = 0;
    /**
     * Serves as the measured height of the whole view and as the lone image's height. With four or
     * more images it spans both rows, not one cell.
     */
    public int childHeight = 0;
    //图片绑定与点击的适配器
    public BaseItemBinder articleImageAdapter;
    //元素间的间隔距离 5dp
    public int rowPadding = AndroidUtilities.dp(5);
    //数据源
    public List<String> sourceList = new ArrayList<>();
    //实际需要显示的图片数量
    public int needShowCount;


    public ArticleImageView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Only requests a layout; because onLayout binds every shown child, this reloads all visible
     * images from sourceList.
     */
    public void notif() {
        requestLayout();//会触发onLayout()，重新绑定数据
    }

    /**
     * 首先onMeasure进行测量的操作，接着onLayout进行布局调整。  onLayout作用的view是外层View。 UI线程实际操作的view单位是外层View，对它进行view操作时，通常的做法是对子view进行操作
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Positions start at this view's top-left corner. Cell i in the first row spans from
        // i*(childWidth+rowPadding) to that plus childWidth; with childWidth 350 and rowPadding
        // 10, the third cell runs from 720 to 1070. Missing children are skipped.
        int left, top, right, bottom;
        int i;
        // A lone image takes the banner size from onMeasure and FIT_START, so it is drawn from the
        // top-left without cropping.
        if(needShowCount==1){
            ImageView onlyImage = (ImageView) getChildAt(0);
            if (onlyImage != null) {
                onlyImage.setScaleType(ImageView.ScaleType.FIT_START);
                onlyImage.layout(0, 0, childWidth, childHeight );
                if (articleImageAdapter != null) {
                    articleImageAdapter.onBindData(sourceList.get(0), onlyImage);
                }
            }
        } else if (needShowCount <= 3) {//单行展示
            //遍历带显示的子view，设置它们各自的位置坐标
            for (i = 0; i < needShowCount; i++) {
                ImageView view = (ImageView) getChildAt(i);
                if (view == null) {
                    continue;
                }
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                left = i * childWidth + i * rowPadding;
                top = 0;
                right = childWidth + childWidth * i + i * rowPadding;//子view的正方形的边长就是childWidth，所以这里的高度就是childWidth
                bottom = childWidth;
                view.layout(left, top, right, bottom );
                if (articleImageAdapter != null) {
                    articleImageAdapter.onBindData(sourceList.get(i), view);
                }
            }
        } else if (needShowCount == 4) {//两行展示   ---两行两列
            //遍历带显示的子view，设置它们各自的位置坐标
            for (i = 0; i < needShowCount; i++) {
                ImageView view = (ImageView) getChildAt(i);
                if (i <= 1) {
                    if (view == null) {
                        continue;
                    }
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    left = i * childWidth + i * rowPadding;
                    top = 0;
                    right = childWidth + i * childWidth + i * rowPadding;
                    bottom = childWidth;
                    view.layout(left, top, right, bottom );
                    if (articleImageAdapter != null) {
                        articleImageAdapter.onBindData(sourceList.get(i), view);
                    }
                } else {
                    if (view == null) {
                        continue;
                    }
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The second row starts one cell plus one gap down. i%2 puts index 2 in column
                    // 0 and index 3 in column 1, using the cell width measured for three columns.
                    left = i % 2 * childWidth + i % 2 * rowPadding;
                    top = childWidth + rowPadding;
                    right = childWidth + i % 2 * childWidth + i % 2 * rowPadding;
                    bottom = 2 * childWidth + rowPadding;
                    view.layout(left, top, right, bottom );
                    if (articleImageAdapter != null) {
                        articleImageAdapter.onBindData(sourceList.get(i), view);
                    }
                }
            }
        } else if (needShowCount <= 6) {//两行展示  ---两行三列
            //遍历带显示的子view，设置它们各自的位置坐标
            for (i = 0; i < needShowCount; i++) {
                ImageView view = (ImageView) getChildAt(i);
                if (i <= 2) {
                    if (view == null) {
                        continue;
                    }
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    left = i * childWidth + i * rowPadding;
                    top = 0;
                    right = childWidth + i * childWidth + i * rowPadding;
                    bottom = childWidth;
                    view.layout(left, top, right, bottom );
                    if (articleImageAdapter != null) {
                        articleImageAdapter.onBindData(sourceList.get(i), view);
                    }
                } else {
                    if (view == null) {
                        continue;
                    }
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Indexes 3 to 5 fill the second row at column i%3; with five images the last
                    // slot stays empty.
                    left = i % 3 * childWidth + i % 3 * rowPadding;
                    top = childWidth + rowPadding;
                    right = childWidth + i % 3 * childWidth + i % 3 * rowPadding;
                    bottom = 2 * childWidth + rowPadding;
                    view.layout(left, top, right, bottom );
                    if (articleImageAdapter != null) {
                        articleImageAdapter.onBindData(sourceList.get(i), view);
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);//获取到自己的宽度
        int height = MeasureSpec.getSize(heightMeasureSpec);//获取到自己的高度

        int heightSize = height;
        int widthSize = width;

        // rows is the uncapped image count. With width 1080, no padding and rowPadding 10: one
        // image gives 1080 by 607, two give 530 squares, and three give 350 squares. Four or more
        // give 350-wide cells and a height of 710. While rows is 0, the earlier sizes are kept.
        if (rows > 0) {
            if (rows == 1) {
//            单张图片规则：宽度取父宽度-左右切距，高度设为宽度*0.5625
                widthSize = (width - getPaddingLeft() - getPaddingRight()) / rows;
                heightSize = (int) (0.5625f * widthSize);
            } else if (rows <= 3) {//单行展示
                widthSize = width - getPaddingLeft() - getPaddingRight() - rowPadding * rows;
                widthSize /= rows;
                //九宫格需要将宽度也改成等高
                heightSize = widthSize;
            } else {//两行展示  ---两行三列
                widthSize = width - getPaddingLeft() - getPaddingRight() - rowPadding * 3;
                widthSize /= 3;
                heightSize = 2 * widthSize + rowPadding;
            }
            childWidth = widthSize;
            childHeight = heightSize;
        }

        // The width is whatever the parent offered, and the height is childHeight. Children are
        // never measured, only placed in onLayout.
        setMeasuredDimension(width, childHeight);
    }


    /**
     * 对外提供setAdapter方法
     */
    public void setAdapter(BaseItemBinder adapter) {
        this.articleImageAdapter = adapter;
    }


    /**
     * 数据入口
     */
    public void setData(final List<String> images) {
        // An empty or null list hides the view but leaves the old children, list and sizes in
        // place.
        if (images == null || images.isEmpty()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            sourceList = images;
            rows = images.size();
            needShowCount = Math.min(images.size(), 6);
            final int childSize = getChildCount();
            //如果原有子控件多，则删
            if (childSize > needShowCount) {
                // Drops extra children from a previous, larger list off the end; removeViews
                // itself requests a layout, which rebinds the rest.
                removeViews(needShowCount, childSize - needShowCount);
            } else if (needShowCount == childSize) {//子控件相等（需求一样）的时候，通知重新布局子控件的位置
                // With the same child count nothing is added or removed, so a layout is requested
                // explicitly to bind the new URLs.
                requestLayout();
            } else {//不够的话就需要添加  注意，这个gridView是复用的
                // New ImageViews start with a placeholder and are appended; addView triggers the
                // layout that binds them.
                for (int i = 0; i < needShowCount - childSize; i++) {
                    final ImageView imageView = new ImageView(mContext);
                    imageView.setImageResource(R.mipmap.a102_0023);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    addView(imageView);
                    // Clicks are wired only for newly created children, and only if an adapter
                    // allowing clicks was set before this call; reused children keep the listener
                    // they were created with.
                    if (articleImageAdapter != null && articleImageAdapter.clickEnable()) {
                        // 新控件排在已有子控件之后
                        int position = childSize + i;
                        // position equals the child's index: with two existing children, the new
                        // ones get 2 and 3.
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // sourceList is read at click time, so the URL matches the current
                                // data; any exception from the lookup or the callback is caught
                                // and dropped.
                                try {
                                    if (articleImageAdapter != null) {
                                        articleImageAdapter.onItem(sourceList.get(position), imageView, position);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
