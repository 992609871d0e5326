/*
 * A Glide bitmap transformation that center-crops the source to the target aspect ratio and paints
 * it with rounded corners, optionally keeping chosen corners square. transform computes the crop
 * size from the target w and h and scales the corner radius to the crop. It then takes an
 * ARGB_8888 bitmap from Glide's pool and draws the source through a translated shader.
 * setExceptCorner must be called before the transformation runs for its flags to take effect.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

public class RoundedCornerTransform implements Transformation<Bitmap> {
    public BitmapPool bitmapPool;
    /**
     * The radius is in target pixels; transform rescales it to the cropped bitmap.
     */
    public float cornerRadius;

    /**
     * When a flag is set, that corner is repainted as a square after the rounded rectangle is
     * drawn.
     */
    public boolean exceptTopLeft;
    public boolean exceptTopRight;
    public boolean exceptBottomLeft;
    public boolean exceptBottomRight;

    public RoundedCornerTransform(Context context, float cornerRadius) {
        bitmapPool = Glide.get(context).getBitmapPool();
        this.cornerRadius = cornerRadius;
    }

    public void setExceptCorner(boolean exceptTopLeft, boolean exceptTopRight, boolean exceptBottomLeft, boolean exceptBottomRight) {
        this.exceptTopLeft = exceptTopLeft;
        this.exceptTopRight = exceptTopRight;
        this.exceptBottomLeft = exceptBottomLeft;
        this.exceptBottomRight = exceptBottomRight;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int w, int h) {
        Bitmap source = resource.get();

        //获取图像宽高，保证图像是以中心点裁剪
        int editWidth;
        int editHeight;
        // For a wider target, the source width is kept and the height is derived from h/w. If that
        // exceeds the source height, the height is kept and the width shrinks instead. For
        // example, a 200x100 target on a 400x300 source gives a 400x200 crop.
        if (w > h){
            float ration = (float) h / (float) w;
            editWidth = source.getWidth();
            editHeight = (int) (source.getWidth() * ration);
            if (editHeight > source.getHeight()){
                editHeight = source.getHeight();
                editWidth = (int) (editHeight * ((float) w / (float) h));
            }
        } else if (w < h){
            // For a taller target the logic is mirrored: a 100x200 target on a 300x400 source
            // gives editHeight 400 and editWidth 200.
            float ration = (float) w / (float) h;
            editHeight = source.getHeight();
            editWidth = (int) (editHeight * ration);
            if (editWidth > source.getWidth()){
                editWidth = source.getWidth();
                editHeight = (int) (editWidth * ((float) h / (float) w));
            }
        } else {
            // For a square target, the side of the crop is the shorter side of the source.
            editHeight = Math.min(source.getWidth(), source.getHeight());
            editWidth = editHeight;
        }
        //根据比例修改传入的圆角
        float ration = (float) editHeight / (float)h;
        float cornerRadius = ration * this.cornerRadius;

        //从图片池中取出来一个图片
        Bitmap result = bitmapPool.get(editWidth, editHeight, Bitmap.Config.ARGB_8888);
        // When the pool has no matching bitmap, a new one of the same size and config is created.
        if (result == null) {
            result = Bitmap.createBitmap(editWidth, editHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // These offsets center the crop. A 400x300 source with a 400x200 crop gives dx 0 and dy
        // 50, so the shader is shifted up by 50 pixels.
        int dx = (source.getWidth() - editWidth) / 2;
        int dy = (source.getHeight() - editHeight) / 2;
        if (dx != 0 || dy != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-dx, -dy);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // Each square covers a radius-sized corner area with the same shader, hiding the rounding
        // there.
        if (exceptTopLeft){
            canvas.drawRect(0, 0, cornerRadius, cornerRadius, paint);
        }
        if (exceptTopRight){
            canvas.drawRect(canvas.getWidth() - cornerRadius, 0, canvas.getWidth(), cornerRadius, paint);
        }
        if (exceptBottomLeft){
            canvas.drawRect(0, canvas.getHeight() - cornerRadius, cornerRadius, canvas.getHeight(), paint);
        }
        if (exceptBottomRight){
            canvas.drawRect(canvas.getWidth() - cornerRadius, canvas.getHeight() - cornerRadius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wrapping the bitmap lets Glide return it to the pool when the resource is released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @Override
    public int hashCode() {
        // The hash depends only on the class name and the radius; the except-corner flags do not
        // affect it.
        return Util.hashCode(RoundedCornerTransform.class.getName().hashCode(), Util.hashCode(cornerRadius));
    }
}
