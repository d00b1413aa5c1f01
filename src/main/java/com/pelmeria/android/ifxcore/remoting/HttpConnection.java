/*
 * Sends one HTTP request per call, with an optional JSON body, and parses the JSON answer. A 404
 * comes back as null so callers can treat it as a missing entry, and any other status of 300 or
 * more is thrown as an IOException. The connection is closed on every path.
 */
package com.pelmeria.android.ifxcore.remoting;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * JSON over HTTP with the server.
 */
public class HttpConnection {

    /**
     * Applies to both connecting and reading, so a stalled server fails a call after 15 s instead
     * of blocking its thread.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * @return the answer, or null when the server has no such entry (404)
     */
    @Nullable
    public JsonElement send(@NonNull String method, @NonNull String url, @Nullable JsonElement body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // With no body, nothing is written and no content type is set, as for GET and DELETE.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Reading the status is what sends the request and waits for the answer.
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            // Any 3xx, 4xx other than 404, or 5xx fails the call; for example a 500 on a GET
            // throws "GET <url>: HTTP 500".
            if (status >= 300) {
                throw new IOException(method + " " + url + ": HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } finally {
            // Runs after a return or a throw alike.
            connection.disconnect();
        }
    }

    @Nullable
    public JsonElement get(@NonNull String url) throws IOException {
        // The same as send with GET and no body, so a 404 here also gives null.
        return send("GET", url, null);
    }
}
