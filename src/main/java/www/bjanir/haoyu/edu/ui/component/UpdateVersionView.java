/*
 * Draws a circular progress ring: a full circle in the background color as the track, with a
 * round-capped arc over it that starts at the top and runs clockwise through sweepAngle degrees.
 * setProgress turns a percentage into that angle and invalidates the view, so onDraw repaints with
 * the new arc. onMeasure makes the view square from the width alone. The gradient shader is built
 * on the first draw and then reused, so colors should be set before the view is first drawn.
 */
package www.bjanir.haoyu.edu.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.View;

import www.bjanir.haoyu.edu.utils.AndroidUtilities;

public class UpdateVersionView extends View {
    //进度条宽度
    public int progressWidth = AndroidUtilities.dp(10);
    //背景颜色
    public int backColor = 0xffe3e3e5;
    //进度条颜色
    public int progressColor = 0xff0079fe;
    //三色渐变
    public int[] colors = new int[]{0xffffffff, 0xffffffff, 0xffffffff};
    //进度条扫过角度
    public float sweepAngle;
    /**
     * The paints copy the stroke width and colors when the view is constructed, so changing the
     * public fields afterwards does not change what is drawn.
     */
    public final Paint bgPaint;
    public final Paint progressPaint;
    /**
     * Built once in onDraw from colors and the first drawn size; setting it back to null makes the
     * next draw rebuild it.
     */
    public SweepGradient sweepGradient;
    public final Matrix rotateMatrix;

    public UpdateVersionView(Context context) {
        super(context);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStrokeWidth(progressWidth);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(backColor);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        rotateMatrix = new Matrix();
    }

    public UpdateVersionView(Context context,int progressWidth, int backColor, int progressColor,int[] colors) {
        super(context);
        this.progressWidth = progressWidth;
        this.backColor = backColor;
        this.progressColor = progressColor;
        this.colors = colors;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStrokeWidth(progressWidth);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(backColor);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        rotateMatrix = new Matrix();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制进度条的底部样式
        final int measuredWidth = getMeasuredWidth();
        final int measuredHeight = getMeasuredHeight();
        // Subtracting the stroke width keeps the whole stroke inside the view: with width 200 and
        // stroke 10, the radius is 95 and the outer edge reaches 100.
        canvas.drawCircle(measuredWidth / 2, measuredHeight / 2, (measuredWidth - progressWidth) / 2, bgPaint);
        //绘制进度部分
        RectF rectF = new RectF(progressWidth / 2, progressWidth / 2, measuredWidth - progressWidth / 2, measuredHeight - progressWidth / 2);
        if (sweepGradient == null) {
            sweepGradient = new SweepGradient(rectF.centerX(), rectF.centerY(), colors, null);
            // A sweep gradient starts at 3 o'clock, so rotating it by -90 degrees lines its start
            // up with the arc's start at 12 o'clock.
            rotateMatrix.setRotate(-90, rectF.centerX(), rectF.centerY());
            sweepGradient.setLocalMatrix(rotateMatrix);
        }
        progressPaint.setShader(sweepGradient);
        canvas.drawArc(rectF, -90, sweepAngle, false, progressPaint);
        canvas.save();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //做了宽高相等式处理
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored, so the height always equals the width.
        this.setMeasuredDimension(width, width);
    }

    /**
     * 设置加载进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Negative values are dropped and the previous angle is kept, and values above 100 are
        // clamped; for example, 25 gives 25 / 100 * 360 = 90 degrees.
        if (progress>=0){
            progress = progress > 100 ? 100 : progress;
            sweepAngle = progress / 100f * 360;
            invalidate();
        }
    }
}
