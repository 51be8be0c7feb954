/*
 * Sends GET, form POST and multipart POST requests through the shared MiOkHttpClient. Each entry
 * point builds its own URL and body. A relative URL is joined to HTTP_BASE_API, and headers and
 * params are copied with null keys and values dropped. send adds the headers and enqueues the
 * call. Results are posted to the main looper: onSuccess gets every HTTP status with the whole
 * body as text, and onFailure gets I/O errors, a failed body read included.
 */
package com.caltanor.baselib.net.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.caltanor.baselib.config.AppConfigInIt;
import com.caltanor.baselib.config.AppConfigType;
import com.caltanor.baselib.net.HttpConfig;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * GET / POST / multipart requests. A relative url is appended to the current HTTP_BASE_API;
 * the callback runs on the main thread.
 */
public class MiSendRequestOkHttp {

    /**
     * Appends params as a URL-encoded query; e.g. a url ending "list?x=1" with param p = "a b"
     * becomes "list?x=1&p=a+b", since a '?' exists and the last char is '1'.
     */
    public static void sendGet(Map<String, String> headers, Map<String, ?> params, String url, int tag, BaseOkHttpCallBack callBack) {
        StringBuilder fullUrl = new StringBuilder(getUrl(url));
        Map<String, String> paramMap = copy(params);
        if (!paramMap.isEmpty()) {
            // Taken before any append; a url ending in '?' or '&' gets no extra separator, e.g.
            // "list?" plus a=1 gives "list?a=1".
            char last = fullUrl.charAt(fullUrl.length() - 1);
            if (fullUrl.indexOf("?") < 0) {
                fullUrl.append('?');
            } else if (last != '?' && last != '&') {
                fullUrl.append('&');
            }
            boolean first = true;
            // Pairs follow the caller's map iteration order, kept by the LinkedHashMap copy.
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if (!first) {
                    fullUrl.append('&');
                }
                first = false;
                fullUrl.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(fullUrl.toString()).get();
        send(builder, headers, callBack);
    }

    public static void sendPost(Map<String, String> headers, Map<String, ?> params, String url, int tag, BaseOkHttpCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        // Values are already strings via String.valueOf in copy, e.g. Integer 5 becomes "5".
        for (Map.Entry<String, String> entry : copy(params).entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request.Builder builder = new Request.Builder().url(getUrl(url)).post(body.build());
        send(builder, headers, callBack);
    }

    /**
     * This overload, sendPost1 and sendPost2 all produce the same multipart request.
     */
    public static void sendPost(Map<String, String> headers, Map<String, ?> params, Map<String, File> files, String url, BaseOkHttpCallBack callBack) {
        sendMultipart(headers, params, files, url, callBack);
    }

    public static void sendPost1(Map<String, String> headers, Map<String, ?> params, Map<String, File> files, String url, BaseOkHttpCallBack callBack) {
        sendMultipart(headers, params, files, url, callBack);
    }

    public static void sendPost2(Map<String, String> headers, Map<String, ?> params, Map<String, File> files, String url, BaseOkHttpCallBack callBack) {
        sendMultipart(headers, params, files, url, callBack);
    }

    /**
     * Text params as form parts, each file as a part named by its map key.
     */
    private static void sendMultipart(Map<String, String> headers, Map<String, ?> params, Map<String, File> files, String url, BaseOkHttpCallBack callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Counts added parts, because OkHttp's MultipartBody.Builder throws on build when it holds
        // no part.
        int parts = 0;
        for (Map.Entry<String, String> entry : copy(params).entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue());
            parts++;
        }
        if (files != null) {
            // Entries with a null key or null file are skipped and not counted.
            for (Map.Entry<String, File> entry : new LinkedHashMap<>(files).entrySet()) {
                File file = entry.getValue();
                if (entry.getKey() != null && file != null) {
                    // Part filename comes from File.getName, and its content type is guessed from
                    // that name.
                    body.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType(file), file));
                    parts++;
                }
            }
        }
        // With nothing to send, an empty form body is posted instead of a multipart one.
        RequestBody requestBody = parts == 0 ? new FormBody.Builder().build() : body.build();
        send(new Request.Builder().url(getUrl(url)).post(requestBody), headers, callBack);
    }

    private static void send(Request.Builder builder, Map<String, String> headers, final BaseOkHttpCallBack callBack) {
        // header() replaces any earlier value with the same name, so each name ends up with one
        // value.
        for (Map.Entry<String, String> entry : copy(headers).entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        final Request request = builder.build();
        // Taken from the built request, so onSuccess receives the resolved URL, query string
        // included.
        final String requestUrl = request.url().toString();
        // Callbacks are posted here so they run on the main thread, not OkHttp's worker thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        MiOkHttpClient.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Read before the body so the code is kept even though the response is closed in
                // finally.
                final int code = response.code();
                final String body;
                try {
                    // Reads the whole body into memory on the worker thread; a null body becomes
                    // "".
                    body = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    // A read failure goes through the same main-thread onFailure path instead of
                    // onSuccess.
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs on both paths, releasing the connection before the callback is posted.
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Called for any status, 4xx and 5xx too; callers must check code
                        // themselves.
                        callBack.onSuccess(code, requestUrl, body);
                    }
                });
            }
        });
    }

    private static String getUrl(String url) {
        // Absolute http and https URLs bypass the base API.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        HttpConfig config = AppConfigInIt.getConfiguration(AppConfigType.HTTP_CONFIG);
        // Plain concatenation with no slash inserted, so exactly one of base and path must supply
        // it. Needs configure() with an HttpConfig first; otherwise config is null here.
        return config.HTTP_BASE_API + url;
    }

    /**
     * Copies the (often weak) map at once; null keys and values are dropped.
     */
    private static Map<String, String> copy(Map<String, ?> params) {
        // LinkedHashMap keeps the caller's order for query, form and header output.
        Map<String, String> map = new LinkedHashMap<>();
        if (params != null) {
            // Iterates a snapshot, so the caller's map is read only once.
            for (Map.Entry<String, ?> entry : new LinkedHashMap<>(params).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }

    private static String encode(String s) {
        try {
            // UTF-8 is a charset every Java platform must support, so the fallback branch does not
            // run in practice.
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private static MediaType mediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // Names with no known extension fall back to application/octet-stream.
        return MediaType.parse(type == null ? "application/octet-stream" : type);
    }
}
