/*
 * Sends form-encoded POST requests to the back end through one HttpManager to log in, fetch the
 * logged-in user's details and log out, and gates screens on the stored user id. The user id "0"
 * is the shared marker for no session. logOut writes it after a successful logout call, and
 * authorise sends the user to LoginActivity whenever it reads it. Every network method catches and
 * logs its own exceptions, so callers get a default object or nothing instead of an exception.
 */
package com.draviren.smartjobcard.Manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.draviren.smartjobcard.data.model.LoggedInUser;
import com.draviren.smartjobcard.data.model.ServerResponse;
import com.draviren.smartjobcard.data.model.User;
import com.draviren.smartjobcard.ui.LoginActivity;
import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AuthenticationManager {

    private static final String TAG = "AuthenticationManager";

    /**
     * One HttpManager per manager, and its blocking calls run on whichever thread calls these
     * methods.
     */
    private HttpManager httpManager = new HttpManager();


    public ServerResponse login(String username, String password) {
        RequestBody requestBody = new FormBody.Builder()
                .add("usernameTech", username)
                .add("pwd", password)
                .build();

        // the body holds the password, so it is not logged
        Log.d(TAG, "REQUEST BODY *******************#######################################: ");

        // If the request or the parsing throws, this blank response is what the caller gets back.
        ServerResponse res = new ServerResponse();
        try {
            res = httpManager.sendPostStandard("registerProc.php", requestBody);
            Log.d(TAG, "RESPONSE *******************#######################################: " + res);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return res;
    }

    public LoggedInUser getLoggedInUser(String username, String password) {

        RequestBody requestBody = new FormBody.Builder()
                .add("getUser", "")
                .add("username", username)
                .add("pwd", password)
                .build();

        // the body holds the password, so it is not logged
        Log.d(TAG, "REQUEST BODY *******************#######################################: ");

        LoggedInUser u =  new LoggedInUser();
        try {
            // Posts to the same endpoint as login, with an empty getUser field alongside the
            // credentials.
            String res = httpManager.sendPost("registerProc.php", requestBody);
            // an empty body parses to null, which keeps the blank user
            LoggedInUser parsed = new Gson().fromJson(res, LoggedInUser.class);
            if (parsed != null) {
                u = parsed;
            }
            Log.d(TAG, "RESPONSE *******************#######################################: " + res);
        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }

        return u;
    }

    public void logOut(Context context) {
        RequestBody requestBody = new FormBody.Builder()
                .add("getUser", "")
                .build();

        // This body carries only the flag, so it logs as "getUser=".
        Log.d(TAG, "REQUEST BODY *******************#######################################: " + HttpManager.bodyToString(requestBody));

        try {
            String res = httpManager.sendPost("logoutApp.php", requestBody);
            Log.d(TAG, "RESPONSE *******************#######################################: " + res);

            // Reached only when the logout POST returns without throwing; on failure the id and
            // the current screen stay as they are.
            User.setUserId("0");

            Intent i = new Intent(context, LoginActivity.class);
            context.startActivity(i);

        } catch (Exception e) {
            Log.d(TAG, "EXCEPTION *******************#######################################: ");
            e.printStackTrace();
        }
    }

    public void authorise(Context context) {

        // Any id other than "0" passes with no action, and the calling screen is not finished.
        if(User.getUserId().equals("0")){
            Intent i = new Intent(context, LoginActivity.class);
            context.startActivity(i);
        }

    }


}
