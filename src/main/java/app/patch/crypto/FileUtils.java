/*
 * Small file helpers shared by the patch code: creating and emptying directories, copying files
 * and streams, and closing resources while dropping close errors. clearDir is deleteDirExcept with
 * no exclusions. copyFile relies on closeQuietly for both channels, so a failing close never hides
 * the copy's own IOException.
 */
package app.patch.crypto;

import com.taobao.sophix.e.d_2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.zip.ZipFile;

public class FileUtils {
    /**
     * Returns the directory even when mkdirs fails, after calling d_2.d with its absolute path, so
     * callers must check exists() themselves.
     */
    public static File ensureDir(File parent, String path){
        File dir = new File(parent,path);
        if(!dir.exists() && !dir.mkdirs()){
            d_2.d("FileUtils", "ensureDirCreated", "fail to mkdirs", dir.getAbsolutePath());
        }
        return dir;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // do nothing
            }
        }
    }

    public static void clearDir(File dir) {
        deleteDirExcept(dir, null);
    }

    public static void copyFile(File source, File target) throws IOException {
        if (!target.exists()) {
            target.createNewFile();
        }
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(source).getChannel();
            // FileOutputStream opens the target truncated, so no bytes from older, longer content
            // stay behind after the copy.
            outChannel = new FileOutputStream(target).getChannel();
            inChannel.transferTo(0L, inChannel.size(), outChannel);
        } finally {
            closeQuietly(inChannel);
            closeQuietly(outChannel);
        }
    }

    /**
     * Recursively deletes the contents of dir but never dir itself. Entries equal to an element of
     * saved (File.equals compares paths) are skipped, together with everything under them.
     * Subdirectories are emptied before their own delete because File.delete removes only empty
     * directories. Failed deletions are ignored.
     */
    public static void deleteDirExcept(File dir, File[] saved) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (saved == null || !Arrays.asList(saved).contains(file)) {
                        if (file.isDirectory()) {
                            deleteDirExcept(file, saved);
                        }

                        file.delete();
                    }
                }

            }
        }
    }


    public static void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[4092];
        int read;
        // Copies until end of stream; neither stream is flushed or closed here, so that stays with
        // the caller.
        while ((read = is.read(buffer)) != -1) {
            os.write(buffer, 0, read);
        }
    }

    public static void closeZipQuietly(ZipFile zip){
        if(null!=zip){
            try{
                zip.close();
            }catch(IOException e){
                // ignore
            }
        }
    }
}
