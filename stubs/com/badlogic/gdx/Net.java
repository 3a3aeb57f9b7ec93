// Engine stand-in (libGDX Net): real HTTP on a background thread, and links opened with a VIEW
// intent.
package com.badlogic.gdx;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Net {
    public static class HttpRequest {
        private final String method;
        private String url, content;
        private int timeOut;
        private final Map<String, String> headers = new LinkedHashMap<String, String>();

        public HttpRequest(String method) {
            this.method = method;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void a(String url) {
            setUrl(url);
        }

        /** setContent */
        public void b(String content) {
            this.content = content;
        }

        public void setHeader(String name, String value) {
            headers.put(name, value);
        }

        public void setTimeOut(int millis) {
            timeOut = millis;
        }
    }

    public static class HttpResponse {
        private final byte[] body;
        private final com.badlogic.gdx.net.HttpStatus status;

        HttpResponse(byte[] body, int statusCode) {
            this.body = body;
            status = new com.badlogic.gdx.net.HttpStatus(statusCode);
        }

        public com.badlogic.gdx.net.HttpStatus getStatus() {
            return status;
        }

        public byte[] getResult() {
            return body;
        }

        public String getResultAsString() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String b() {
            return getResultAsString();
        }
    }

    public interface HttpResponseListener {
        void handleHttpResponse(HttpResponse httpResponse);

        void failed(Throwable t);
    }

    private final Context context;

    public Net(Context context) {
        this.context = context;
    }

    /** Sends the request on its own thread and answers the listener there. */
    public void sendHttpRequest(final HttpRequest request, final HttpResponseListener listener) {
        // Each request gets a new thread named "net", whereas libGDX's Java net backend runs
        // requests on a shared thread pool; as in libGDX, the listener is called on that
        // background thread and not on the render thread.
        new Thread("net") {
            @Override
            public void run() {
                HttpResponse response;
                try {
                    response = send(request);
                } catch (IOException | RuntimeException e) {
                    listener.failed(e);
                    return;
                }
                listener.handleHttpResponse(response);
            }
        }.start();
    }

    private static HttpResponse send(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        connection.setRequestMethod(request.method);
        connection.setConnectTimeout(request.timeOut);
        connection.setReadTimeout(request.timeOut);
        for (Map.Entry<String, String> header : request.headers.entrySet())
            connection.setRequestProperty(header.getKey(), header.getValue());
        if (request.content != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.content.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            return new HttpResponse(body.toByteArray(), connection.getResponseCode());
        } finally {
            connection.disconnect();
        }
    }

    /** openURI: starts a VIEW intent for the link. */
    public boolean a(String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
