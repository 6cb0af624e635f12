// Stand-in for Fast Android Networking's ANRequest (obfuscated as d.b.b.g): a GET or form POST
// run on a background thread with HttpURLConnection, answer parsed as JSON and delivered on the main looper.
package d.b.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class g<T> {

    private final boolean post;
    private final String url;
    private final Map<String, String> params;

    public g(a_2<T> builder) {
        this.post = true;
        this.url = builder.url;
        this.params = new LinkedHashMap<>(builder.params);
    }

    public g(b_2<T> builder) {
        this.post = false;
        this.url = builder.url;
        this.params = new LinkedHashMap<>(builder.params);
    }

    // getAsJSONObject: the listener is called on the main looper.
    public void a(final d.b.f.b_2 listener) {
        d.b.g.b_2.b().execute(() -> {
            JSONObject response = null;
            d.b.d.a_2 error = null;
            try {
                response = execute();
            } catch (d.b.d.a_2 e) {
                error = e;
            }
            final JSONObject result = response;
            final d.b.d.a_2 failure = error;
            d.b.g.a_2.b(() -> {
                if (failure != null) {
                    listener.a(failure);
                } else {
                    listener.a(result);
                }
            });
        });
    }

    private JSONObject execute() throws d.b.d.a_2 {
        HttpURLConnection connection = null;
        try {
            String query = encode(params);
            String target = url;
            if (!post && !query.isEmpty()) {
                target = url + (url.contains("?") ? "&" : "?") + query;
            }
            // The library sends its requests through OkHttp; this stub instead opens a plain
            // HttpURLConnection for each request and disconnects it afterwards.
            connection = (HttpURLConnection) new URL(target).openConnection();
            if (post) {
                byte[] body = query.getBytes(StandardCharsets.UTF_8);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            } else {
                connection.setRequestMethod("GET");
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                String body = readAll(connection.getErrorStream());
                throw new d.b.d.a_2("HTTP " + code + (body.isEmpty() ? "" : ": " + body));
            }
            String body = readAll(connection.getInputStream());
            return new JSONObject(body);
        } catch (IOException | JSONException | RuntimeException e) {
            throw new d.b.d.a_2(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String encode(Map<String, String> values) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sb.append('=');
            sb.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    // PostRequestBuilder: a(key, value) adds a form body parameter. Priority (a) and tag (d_4) are kept but unused.
    public static class a_2<T> {
        public k a = k.MEDIUM;
        public Object d_4;
        final String url;
        final Map<String, String> params = new LinkedHashMap<>();

        public a_2(String url) {
            this.url = url;
        }

        public a_2<T> a(String key, String value) {
            params.put(key, value);
            return this;
        }
    }

    // GetRequestBuilder: a(key, value) adds a query parameter. Priority (a) and tag (d_4) are kept but unused.
    public static class b_2<T> {
        public k a = k.MEDIUM;
        public Object d_4;
        final String url;
        final Map<String, String> params = new LinkedHashMap<>();

        public b_2(String url) {
            this.url = url;
        }

        public b_2<T> a(String key, String value) {
            params.put(key, value);
            return this;
        }
    }
}
