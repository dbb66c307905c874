/*
 * Builds POST requests to paths under Config.BASE_DOMAIN, runs them synchronously on the calling
 * thread with one OkHttpClient per instance, and returns the body as text. sendPostStandard parses
 * that text into a ServerResponse. bodyToString renders a request body for logs.
 * disableNetworkPolicy lifts StrictMode checks on the current thread so these blocking calls can
 * run there.
 */
package com.draviren.smartjobcard.Manager;

import android.os.StrictMode;
import android.util.Log;

import com.draviren.smartjobcard.data.model.ServerResponse;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class HttpManager {

    private static final String TAG = "HttpManager";

    /**
     * Read once when the class loads, so a later change to the system property is not seen.
     */
    private static final String baseDomain = Config.BASE_DOMAIN;

    private OkHttpClient client = new OkHttpClient();
    /**
     * Each call overwrites these two fields, so they hold the most recent call's result. A call
     * reads its own locals, because one HttpManager serves a manager's concurrent threads.
     */
    Response response;
    String res = "EMPTY";

    public String sendPost(String requestUrl, RequestBody requestBody) throws IOException {
        String reqUrl = baseDomain + requestUrl;

        Request request = new Request.Builder()
                .url(reqUrl)
                .post(requestBody)
                .build();

        // execute() blocks until the reply arrives and throws IOException on a connection failure;
        // a non-2xx status does not throw, and its body is returned like any other.
        Response response = client.newCall(request).execute();
        this.response = response;

        // string() reads the whole body and closes it, so it can be read only once.
        String res = response.body().string();
        this.res = res;

        Log.d(TAG, "sendPost: URL ############################### " + reqUrl);
        Log.d(TAG, "Response code :  ############################### " + response.code());
        Log.d(TAG, "Response body :  ############################### " + res);

        return res;
    }

    public ServerResponse sendPostStandard(String requestUrl, RequestBody requestBody) throws IOException {
        // Gson returns null for an empty body and throws its own unchecked exception for malformed
        // JSON, which is not covered by the declared IOException.
        return new Gson().fromJson(sendPost(requestUrl, requestBody), ServerResponse.class);
    }

    public static String bodyToString(final RequestBody request){
        try {
            final Buffer buffer = new Buffer();
            // Copies the encoded body bytes into the buffer; for a FormBody these are the
            // url-encoded name=value pairs.
            request.writeTo(buffer);
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            return "did not work";
        }
    }

    public void disableNetworkPolicy(){

        // Applies only to the calling thread's policy and permits every check, network access
        // included.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

    }


}
