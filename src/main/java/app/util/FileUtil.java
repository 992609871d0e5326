/*
 * Finds and manages the app's working folders on external storage and does basic file operations.
 * getSdCardPath picks the base path: the storage root when mounted with at least 100 free blocks,
 * otherwise null. On null, the folder getters fall back to the app's external files directory. The
 * getters append a YiBo subpath, create it if absent and return its path. delete and getFileSize
 * walk directory trees recursively. The remaining helpers copy a file, name new voice recordings
 * and map a content URI to a file path.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.text.LogHelper;
import www.bjanir.haoyu.edu.base.AppApplication;

public class FileUtil {

    /**
     * 返回SD卡根目录，可用块数不足100时返回null
     */
    public static String getSdCardPath() {

        boolean exist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (exist) {
            String sddir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();

            try {
                StatFs sf = new StatFs(sddir);
                // This counts free blocks, not bytes, so the 100 limit depends on the file
                // system's block size.
                long blockCount = sf.getAvailableBlocks();
                if (blockCount < 100)
                    return null;
            } catch (Exception e) {
                LogUtil.error("FileUtil", e);
                return null;
            }
            return sddir;
        }
        return null;
    }

    /**
     * 清空图片缓存
     */
    public static void clearMedia(){
        File dir;
        File f;
        // Targets the YiBo folder under the public Pictures directory, which differs from the YiBo
        // folder under getSdCardPath.
        dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        f = new File(dir, "YiBo");
        if(f.exists()){
            delete(f);
        }
    }

    /**
     * 复制单个文件
     * @param oldPath$Name String 原文件路径+文件名 如：data/user/0/com.test/files/abc.txt
     * @param newPath$Name String 复制后路径+文件名 如：data/user/0/com.test/cache/abc.txt
     */
    public static void copyFile(String oldPath$Name, String newPath$Name) throws IOException{
        File oldFile = new File(oldPath$Name);
        // A missing source returns without creating the target and without an exception.
        if (!oldFile.exists()) {
            return;
        } else{
            FileInputStream fileInputStream = new FileInputStream(oldPath$Name);    //读入原文件
            // Opening the target creates it or truncates an existing file. The copy runs in
            // 1444-byte chunks and prints the running byte count to standard output.
            FileOutputStream fileOutputStream = new FileOutputStream(newPath$Name);
            byte[] buffer = new byte[1444];
            int byteRead;
            int count = 0;
            while ((byteRead = fileInputStream.read(buffer)) != -1) {
                count += byteRead;
                System.out.println(count);
                fileOutputStream.write(buffer, 0, byteRead);
            }
            fileInputStream.close();
            fileOutputStream.close();
        }

    }

    /**
     * 删除文件夹及文件
     */
    public static void delete(File f) {
        // A file is deleted directly. A directory is emptied depth-first and then removed, because
        // a non-empty directory cannot be deleted. A path that is neither is left alone.
        if (f.isFile()) {
            f.delete();
            return;
        }
        if (f.isDirectory()) {
            File[] childFiles = f.listFiles();
            // listFiles returns null for an unreadable directory; the delete is then just
            // attempted.
            if (childFiles == null || childFiles.length == 0) {
                f.delete();
                return;
            }
            for (File childFile : childFiles) {
                delete(childFile);
            }
            f.delete();
        }
    }

    /**
     * 取SD卡文件大小
     */
    public static long getFileSize() {
        // Returns 0 when there is no usable card, no YiBo folder, or an error while summing.
        String path = getSdCardPath();
        if(path == null){
            return 0;
        }
        File file = new File(LogHelper.concatTwoStrings(path,"/YiBo"));
        if(file.exists()) {
            try {
                return getFileSize(file);
            }catch (Exception e){
                return 0;
            }
        }
        return 0;
    }

    /**
     * 递归求取目录文件大小
     */
    public static long getFileSize(File f) {
        // Adds the lengths of all files at any depth below f; directories themselves add nothing.
        long size = 0;
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + getFileSize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }

    /**
     * 返回文件夹
     */
    public static String getOutFile() {
        String path = FileUtil.getSdCardPath();
        if (path == null) {
            // The fallback base is the app-specific external files directory, with a slash
            // appended.
            path = AppApplication.appContext.getExternalFilesDir("")
                    + "/";

        }
        File dir = new File(LogHelper.concatTwoStrings(path,"/YiBo/file"));

        try {
            if (!dir.exists())
                dir.mkdirs();
            return dir.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 返回图片文件夹
     */
    public static String getOutImage() {
        String path = FileUtil.getSdCardPath();
        if (path == null) {
            path = AppApplication.appContext.getExternalFilesDir(null)
                    + "/";

        }
        File dir = new File(LogHelper.concatTwoStrings(path,"/YiBo/img"));

        try {
            if (!dir.exists())
                dir.mkdirs();
            return dir.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    public static File getOutputVoice() {
        StringBuilder builder = new StringBuilder();
        // The name is the current time in yyyyMMddHHmmss, then the last four digits of the
        // millisecond clock, then .amr; a clock ending in 5678 adds 5678.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        builder.append(dateFormat.format(new Date()));
        String msecond = String.valueOf(System.currentTimeMillis());
        builder.append(msecond.substring(msecond.length() - 4));
        builder.append(".amr");
        // getVoiceFolder creates the folder; the file itself is not created here.
        File file = new File(getVoiceFolder() + File.separator + builder.toString());
        return file;
    }

    /**
     * For URIs backed by the media store, returns the DATA column of the first row. If the query
     * throws, returns a null cursor, has no rows or lacks that column, it returns the URI's own
     * path.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String realPath = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // When the provider fails, or the cursor has no first row or no DATA column, the raw URI
        // path is used.
        if (cursor == null) {
            realPath = uri.getPath();
        } else {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (cursor.moveToFirst() && idx >= 0) {
                realPath = cursor.getString(idx);
            } else {
                realPath = uri.getPath();
            }
            cursor.close();
        }
        return realPath;
    }

    public static String getVoiceFolder() {
        String path = getSdCardPath();
        if (path == null) {
            path = AppApplication.appContext.getExternalFilesDir(null) + "/";
        }

        File file = new File(LogHelper.concatTwoStrings(path,"/YiBo/Voice"));
        try {
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getPath();

        }catch (Exception e){
            return null;
        }
    }
}
