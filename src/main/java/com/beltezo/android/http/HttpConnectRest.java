/*
 * Sends blocking HTTP requests and turns their replies into models. httpPostWithJSON and get both
 * go through request, which opens a new connection for each call and writes an optional JSON body.
 * It accepts only 2xx replies with a non-blank body and maps every failure to an HttpPostException
 * carrying either the HTTP status or a negative code. fromJson is a separate later step that
 * parses the returned text into the wanted model class.
 */
package com.beltezo.android.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.beltezo.android.http.ex.HttpPostException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP请求: 以JSON提交模型, 以字符串返回应答, 再由fromJson解析成模型.
 * Plain HttpURLConnection; https uses the default trust of the platform. Every call blocks, so
 * callers run it off the main thread. Use HttpConnectRest_.getInstance_() for the shared instance.
 */
public class HttpConnectRest {

    /**
     * Codes for failures that have no HTTP status.
     */
    private static final int ERROR_NETWORK = -1;
    /**
     * ERROR_EMPTY marks a 2xx reply whose body is blank; ERROR_PARSE marks text that fastjson
     * cannot turn into the model.
     */
    private static final int ERROR_EMPTY = -2;
    private static final int ERROR_PARSE = -3;

    /**
     * Timeouts are in milliseconds: 15 s to connect and 30 s between reads. Either timeout raises
     * an IOException, which is reported as ERROR_NETWORK.
     */
    private static final int CONNECT_TIMEOUT = 15 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    private static final String CHARSET = "UTF-8";

    protected Context mContext;

    public HttpConnectRest(Context context) {
        mContext = context;
    }

    /**
     * 以JSON格式POST提交 body (fastjson序列化, 字段按名称排序), 返回应答正文
     */
    public String httpPostWithJSON(String url, Object body) throws HttpPostException {
        return request(url, "POST", JSON.toJSONString(body, SerializerFeature.MapSortField));
    }

    /**
     * GET请求, 返回应答正文
     */
    public String get(String url) throws HttpPostException {
        return request(url, "GET", null);
    }

    /**
     * 将应答正文解析为 cls 类型的模型
     */
    public <T> T fromJson(String json, Class<T> cls) throws HttpPostException {
        T model;
        try {
            model = JSON.parseObject(json, cls);
        } catch (JSONException e) {
            throw new HttpPostException(ERROR_PARSE, "数据解析失败", e);
        }
        // A null result is reported as the same parse failure, so a caller never receives a null
        // model.
        if (model == null) {
            throw new HttpPostException(ERROR_PARSE, "数据解析失败");
        }
        return model;
    }

    private String request(String url, String method, String body) throws HttpPostException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestMethod(method);
            conn.setUseCaches(false);
            conn.setRequestProperty("Accept", "application/json");
            // Only a POST passes a body. Setting a fixed length before getOutputStream streams the
            // body without buffering and sends its byte count, not its character count, as
            // Content-Length.
            if (body != null) {
                byte[] data = body.getBytes(CHARSET);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json;charset=" + CHARSET);
                conn.setFixedLengthStreamingMode(data.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(data);
                    out.flush();
                } finally {
                    out.close();
                }
            }

            int code = conn.getResponseCode();
            // A non-2xx status becomes an exception carrying that status; for example, a 404 gives
            // errorCode 404.
            if (code < 200 || code >= 300) {
                throw new HttpPostException(code, "服务器异常(" + code + ")");
            }
            String result = readAll(conn.getInputStream());
            if (result.trim().length() == 0) {
                throw new HttpPostException(ERROR_EMPTY, "服务器无数据返回");
            }
            return result;
        } catch (IOException e) {
            throw new HttpPostException(ERROR_NETWORK, "网络连接失败,请检查网络", e);
        } finally {
            // Runs on success and on failure alike, releasing the connection that this call
            // opened.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Reads the whole stream in 4 KB chunks and decodes it once at the end, so a multi-byte UTF-8
     * character split across two chunks still decodes correctly. The stream is closed even if
     * reading fails.
     */
    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] bytes = new byte[4096];
            int len;
            while ((len = in.read(bytes)) != -1) {
                buffer.write(bytes, 0, len);
            }
            return new String(buffer.toByteArray(), CHARSET);
        } finally {
            in.close();
        }
    }
}
