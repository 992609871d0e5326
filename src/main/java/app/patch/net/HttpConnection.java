/*
 * Wraps one HttpURLConnection: a(path) must run first to open it, a(key, value) then adds headers,
 * connect and the getters read the response, and e() disconnects.
 */
package app.patch.net;

import com.taobao.sophix.d.a.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class HttpConnection implements c_2 {

    public HttpURLConnection connection;

    @Override
    public void a(String path) throws IOException {
        URL url = new URL(path);
        connection = (HttpURLConnection) url.openConnection();
        // Five-second connect and read limits; redirects are not followed, so a 3xx code reaches
        // the caller instead of being chased.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setInstanceFollowRedirects(false);
    }

    @Override
    public void a(String key, String value) {
        // Headers added before a(path) are silently dropped.
        if (connection != null) {
            connection.addRequestProperty(key, value);
        }
    }

    /**
     * No null check here or in the getters, so calling them before a(path) throws
     * NullPointerException.
     */
    public void connect() throws IOException {
        connection.connect();
    }

    public int getResponseCode() throws IOException {
        return connection.getResponseCode();
    }

    public Map<String, List<String>> getHeaderFields() {
        return connection.getHeaderFields();
    }

    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public void e() {
        if (connection != null) {
            connection.disconnect();
        }
    }

}
