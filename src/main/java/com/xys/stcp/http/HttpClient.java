/*
 * Posts every request to UrlUtil.BASE_URL with the saved token as a header. The parameter object
 * is serialized to JSON and sent either as the body or as a form field named param beside the file
 * parts. onStart runs on the caller's thread. The outcome and onComplete are posted to the main
 * thread through finish.
 */
package com.xys.stcp.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.xys.stcp.http.parm.ResponseBaseData;
import com.xys.stcp.util.UrlUtil;
import com.xys.stcp.util.UserUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求：参数以json提交，带文件时为json与文件组成的表单
 */
public class HttpClient {
    /**
     * Shared by every HttpClient instance, so creating a new HttpClient per request still reuses
     * one OkHttp connection pool.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public void sendPost(Object param, ResponseHandler handler) {
        sendPost(param, handler, null);
    }

    public void sendPost(Object param, final ResponseHandler handler, List<MultipartBody.Part> parts) {
        String json = new Gson().toJson(param);
        RequestBody body;
        // Only null selects plain JSON; an empty list still produces a multipart body holding just
        // param.
        if (parts == null) {
            body = RequestBody.create(JSON, json);
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("param", json);
            for (MultipartBody.Part part : parts) {
                builder.addPart(part);
            }
            body = builder.build();
        }
        String token = UserUtil.getToken();
        Request request = new Request.Builder().url(UrlUtil.BASE_URL)
                .header("token", token == null ? "" : token).post(body).build();
        handler.onStart();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(handler, null, "网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Malformed JSON throws a RuntimeException, which is caught below. An empty
                    // body parses to null and also takes the server-error branch.
                    finish(handler, new Gson().fromJson(response.body().string(), ResponseBaseData.class), "服务器返回异常");
                } catch (RuntimeException e) {
                    finish(handler, null, "服务器返回异常");
                }
            }
        });
    }

    private static void finish(final ResponseHandler handler, final ResponseBaseData result, final String error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    handler.onFailure(error);
                } else if (!result.success) {
                    handler.onFailure(result.errorDec);
                } else {
                    handler.response = result;
                    // The raw JSON text is kept so that getEntity can later parse it into the
                    // caller's type.
                    handler.data = result.data == null ? null : result.data.toString();
                    handler.processResponseOkData();
                }
                // Runs after both outcomes, so progress shown in onStart can always be hidden
                // here.
                handler.onComplete();
            }
        });
    }
}
