/*
 * Stateless static helpers. dp, px, the background setters, getRealScreenSize and compressImage
 * read from AppApplication.appContext, and runOnUIThread posts to AppApplication.mainHandler, so
 * these need the application object set up first. The other helpers work from the Context, View or
 * Activity they are given. compressImage is the one multi-step routine: it reads the bounds,
 * decodes at a power-of-two sample, scales and rotates, then writes a JPEG to the cache.
 */
package www.bjanir.haoyu.edu.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

import www.bjanir.haoyu.edu.base.AppApplication;

/**
 * Static helpers used across the app: unit conversion, screen and status bar, keyboard, main
 * thread, backgrounds, time formatting and image/file chores.
 */
public class AndroidUtilities {

    /**
     * Largest side, in px, of an image after {@link #compressImage(String)}.
     */
    private static final int COMPRESS_MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale, used when compressImage writes its file.
     */
    private static final int COMPRESS_QUALITY = 80;

    private static float getDensity() {
        return AppApplication.appContext.getResources().getDisplayMetrics().density;
    }

    /**
     * dp to px, rounded up. 0 stays 0.
     */
    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        // Rounding up gives any small positive value at least 1 px: dp(0.1) is 1 at density 3, and
        // dp(10) is 28 at density 2.75 (27.5 rounded up).
        return (int) Math.ceil(getDensity() * value);
    }

    /**
     * Same conversion as {@link #dp(float)}: px(40) is 120 on a 3x screen.
     */
    public static int px(float value) {
        return dp(value);
    }

    /**
     * Rounds to the nearest pixel instead of up, and uses the given context. At density 3,
     * dp2px(ctx, 0.1f) is 0 while dp(0.1f) is 1; at density 1.5, 3 dp gives (int)(4.5 + 0.5) = 5.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Real size of the default display, system bars included.
     */
    public static Point getRealScreenSize() {
        Point size = new Point();
        WindowManager windowManager = (WindowManager) AppApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        // getRealSize fills the Point in place: x is the width and y the height in pixels for the
        // current rotation.
        windowManager.getDefaultDisplay().getRealSize(size);
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; 0 is returned when there is
        // no such resource.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Content is laid out behind a transparent status bar whose icons are dark.
     */
    public static void setWhiteStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; without both,
        // setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // With these flags, content is drawn under the bar, so the screen must pad its own top,
        // for example by getStatusBarHeight.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Dark icons are not available before M, so the bar is tinted to keep white icons readable.
            window.setStatusBarColor(0x33000000);
        }
        // setSystemUiVisibility replaces the whole flag set, so flags set earlier on this decor
        // view are dropped.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Content is laid out behind a black status bar whose icons are light.
     */
    public static void setBlackStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // No LIGHT_STATUS_BAR flag is set here, and one set earlier is cleared because the flags
        // are replaced.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.BLACK);
    }

    public static void hideKeyboard(View view) {
        // A null view makes this a no-op.
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Posts the runnable to the main looper.
     */
    public static void runOnUIThread(Runnable runnable) {
        // This always posts, even from the main thread, so the runnable runs after the current
        // message finishes and never inline.
        AppApplication.mainHandler.post(runnable);
    }

    /**
     * Solid background with each corner radius given in dp (top-left, top-right, bottom-right,
     * bottom-left).
     */
    public static void setCornerBackground(View view, int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        float tl = dp(topLeft);
        float tr = dp(topRight);
        float br = dp(bottomRight);
        float bl = dp(bottomLeft);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes an x and a y radius per corner, so each value appears twice to
        // keep the corners circular; 8 dp becomes 24 px on a 3x screen.
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        drawable.setColor(color);
        view.setBackground(drawable);
    }

    /**
     * Background with a stroke. The stroke width and the eight radii are given in dp.
     */
    public static void setStrokeBackground(View view, int strokeWidth, int strokeColor, float[] radii, int fillColor) {
        // radii needs the same eight-value layout, an x and y per corner, that setCornerBackground
        // builds; a null array fails here with a NullPointerException.
        float[] radiiPx = new float[radii.length];
        for (int i = 0; i < radii.length; i++) {
            radiiPx[i] = dp(radii[i]);
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadii(radiiPx);
        drawable.setColor(fillColor);
        drawable.setStroke(dp(strokeWidth), strokeColor);
        view.setBackground(drawable);
    }

    /**
     * Sets the cursor drawable of an EditText. Before Android Q this is only reachable through the
     * private field mCursorDrawableRes; a failure there leaves the default cursor.
     */
    public static void setCursorDrable(EditText editText, int drawableRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android Q has a public setter, so no reflection is needed there.
            editText.setTextCursorDrawable(drawableRes);
            return;
        }
        try {
            Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
            field.setAccessible(true);
            field.setInt(editText, drawableRes);
        } catch (Exception e) {
        }
    }

    /**
     * Milliseconds from now until endMillis; negative once endMillis has passed.
     */
    public static long timeDifference(long endMillis) {
        // Pairs with the formatters below: an end 90 s ahead gives 90000, which longTimeToFormat
        // shows as "01:30".
        return endMillis - System.currentTimeMillis();
    }

    /**
     * "d:HH:mm:ss" when there are days, "HH:mm:ss" when there are hours, otherwise "mm:ss".
     * Negative values count as 0.
     */
    public static String longTimeToFormat(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        // Trace of 90061000 ms: 90061 s is 1 day with 3661 s left, which is 1 h 1 min 1 s, giving
        // "1:01:01:01". 3661000 gives "01:01:01", and 59000 gives "00:59".
        long days = totalSeconds / (24 * 60 * 60);
        long hours = totalSeconds / (60 * 60) % 24;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (days > 0) {
            // Days use %d without padding, while every other field always takes two digits.
            return String.format(Locale.US, "%d:%02d:%02d:%02d", days, hours, minutes, seconds);
        } else if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * "HH:mm:ss"; the hours are the total hours, so they may exceed 23. Negative values count as 0.
     */
    public static String formatHoursMinutesSeconds(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        // There is no % 24 here, so 90061000 ms gives "25:01:01".
        long hours = totalSeconds / (60 * 60);
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Epoch milliseconds of the given local date and time; month is 0-based.
     */
    public static long getMsFromDayTime(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field first, milliseconds included, so the result is a whole second
        // in the default time zone.
        calendar.clear();
        // Calendar is lenient by default, so out-of-range values roll over; month 12 becomes
        // January of the next year.
        calendar.set(year, month, day, hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 has no effect and the bytes hold the full image.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens after compress has written the bytes, so the returned array is
            // unaffected; when needRecycle is true, the caller must not use bmp afterwards.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Writes a scaled-down JPEG copy of the image into the app cache and returns its path. The
     * longest side is at most 1280 px and the EXIF rotation is applied. If the image cannot be
     * read or written, the original path is returned.
     */
    public static String compressImage(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: decodeFile returns no bitmap but fills outWidth and outHeight,
            // which stay -1 when the file cannot be read.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int longest = Math.max(options.outWidth, options.outHeight);
            if (longest <= 0) {
                return path;
            }
            int sampleSize = 1;
            // Doubles the sample while the halved side still reaches 1280, so the decoded side
            // never drops below 1280 for large images. For 4000 px, 4000/2 = 2000 passes and
            // 4000/4 = 1000 fails, giving sample 2 and a 2000 px decode; a 2000 px image keeps
            // sample 1.
            while (longest / (sampleSize * 2) >= COMPRESS_MAX_SIDE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                return path;
            }
            // Sets the exact size: a 2000 px side gives 1280/2000 = 0.64 and ends at 1280 px,
            // while a 1000 px image gives 1.28, capped at 1, so it is never enlarged.
            float scale = Math.min(1f, COMPRESS_MAX_SIDE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            int degree = readPictureDegree(path);
            // The matrix pass runs only when the image must shrink or turn; otherwise the decoded
            // bitmap is written as it is.
            if (scale < 1f || degree != 0) {
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                matrix.postRotate(degree);
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap may hand back its source; only a distinct source is recycled, so
                // the bitmap about to be written stays intact.
                if (transformed != bitmap) {
                    bitmap.recycle();
                    bitmap = transformed;
                }
            }
            // The external cache is tried first; it is null when that storage is unavailable, and
            // the internal cache is used instead.
            File dir = AppApplication.appContext.getExternalCacheDir();
            if (dir == null) {
                dir = AppApplication.appContext.getCacheDir();
            }
            // The timestamp plus the hash of the source file name keeps successive outputs apart;
            // the output is always JPEG, whatever the source format.
            File outFile = new File(dir, "compress_" + System.currentTimeMillis() + "_" + new File(path).getName().hashCode() + ".jpg");
            FileOutputStream out = new FileOutputStream(outFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out);
                out.flush();
            } finally {
                // Runs even if compress throws: the stream is closed and the bitmap recycled, and
                // the outer catch then returns the original path.
                out.close();
                bitmap.recycle();
            }
            return outFile.getAbsolutePath();
        } catch (Exception e) {
            return path;
        }
    }

    /**
     * Maps the EXIF orientation to the degrees passed to postRotate; mirrored or transposed
     * orientations, a missing tag and a read error all give 0.
     */
    private static int readPictureDegree(String path) {
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Opens the system installer for the apk. From Android N on the file is shared through the
     * app's FileProvider (authority packageName + ".fileprovider").
     */
    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, and the apk path
            // must fall inside its configured paths, or getUriForFile throws
            // IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Grants the installer read access to the content URI for this intent only.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Copies the text to the clipboard.
     */
    public static void pasteText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Replaces the current primary clip under the label "text"; a missing clipboard
            // service makes this a no-op.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
