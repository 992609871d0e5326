/*
 * Downloads a URL into saveDir/fileName on a pooled worker thread, with one shared instance handed
 * out by get. The work runs in this order: open requests the URL and follows redirects until it
 * reaches a 200 response, then doDownload streams the body into the file and reports whole-percent
 * progress. Success is reported after the stream closes. Any exception deletes the file and
 * reports failure instead.
 */
package www.bjanir.haoyu.edu.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a file over HTTP into saveDir/fileName on a worker thread. The listener is called on
 * that worker thread; callers switch to the UI thread themselves.
 */
public class DownloadUtil {

    /**
     * Milliseconds to wait for the connection to open; when it runs out, the IOException reaches
     * onDownloadFailed.
     */
    private static final int CONNECT_TIMEOUT = 15000;
    /**
     * Applies to each blocking read, not to the whole transfer, so a slow but steady download
     * never times out.
     */
    private static final int READ_TIMEOUT = 30000;
    /**
     * Each call to open makes at most MAX_REDIRECTS + 1 requests, so the sixth redirect in a row
     * fails.
     */
    private static final int MAX_REDIRECTS = 5;

    /**
     * Created lazily by the synchronized get, so every caller shares one instance and one pool.
     */
    private static DownloadUtil downloadUtil;

    /**
     * A cached pool gives each download an idle or new thread, so concurrent downloads are not
     * limited in number.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * @param url      address of the file
     * @param saveDir  directory the file is written to (created if missing)
     * @param fileName name of the file in saveDir; an existing file is replaced
     * @param listener gets progress 0-100, then success with the file or failure
     */
    public void download(final String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(saveDir, fileName);
                try {
                    doDownload(url, saveDir, file, listener);
                    // Reached only if doDownload returned normally; an exception thrown by this
                    // callback also lands in the catch below.
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Deletes whatever is at saveDir/fileName, which includes a file that was
                    // already there when the request fails before anything is written.
                    file.delete();
                    listener.onDownloadFailed(e);
                }
            }
        });
    }

    private void doDownload(String url, String saveDir, File file, OnDownloadListener listener) throws IOException {
        HttpURLConnection connection = open(url);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            File dir = new File(saveDir);
            // Checked only after the request succeeded; throwing here still disconnects in the
            // finally block.
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create directory " + saveDir);
            }
            // Returns -1 when the server sends no usable length, and then only the final 100 is
            // reported.
            long total = connection.getContentLength();
            is = connection.getInputStream();
            fos = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int len;
            long sum = 0;
            int lastProgress = -1;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                if (total > 0) {
                    // Uses long arithmetic so sum * 100 cannot overflow; for example, 4096 of
                    // 10000 bytes gives 40.
                    int progress = (int) (sum * 100 / total);
                    // Reports only when the whole percentage changes, so the listener gets at most
                    // one call per percent.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onDownloading(progress);
                    }
                }
            }
            fos.flush();
            // Guarantees a final 100 when the length was unknown or fewer bytes arrived than
            // declared.
            if (lastProgress != 100) {
                listener.onDownloading(100);
            }
        } finally {
            // Close errors are swallowed so they cannot replace an exception already thrown from
            // the loop.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            connection.disconnect();
        }
    }

    /**
     * Opens the connection and follows redirects (also between http and https, which
     * HttpURLConnection does not do by itself).
     */
    private HttpURLConnection open(String url) throws IOException {
        String current = url;
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(current).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setInstanceFollowRedirects(false);
            // Sends the request; connection failures throw here.
            int code = connection.getResponseCode();
            // 301, 302, 303, 307 and 308 are followed; any other code is judged below.
            if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                    || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308) {
                String location = connection.getHeaderField("Location");
                connection.disconnect();
                if (location == null) {
                    throw new IOException("redirect without location: " + current);
                }
                // Resolves a relative Location against the current URL, so "/f.bin" keeps the
                // current scheme and host and replaces only the path.
                current = new URL(new URL(current), location).toString();
                continue;
            }
            // Only 200 is accepted, so 204 or 206 also fail.
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + current);
            }
            return connection;
        }
        throw new IOException("too many redirects: " + url);
    }

    public interface OnDownloadListener {
        /**
         * The file has been written completely.
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 0-100
         */
        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }
}
