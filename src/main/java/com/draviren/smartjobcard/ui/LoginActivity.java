/*
 * Signs the user in with a username and password. The login button shows a progress bar and starts
 * a thread that calls the AuthenticationManager; on a "success" status it fetches the user's
 * details with the same credentials, stores them in the static User fields and opens the job card
 * list, while an "error" status shows the server's message. View and toast work is posted back to
 * the UI thread.
 */
package com.draviren.smartjobcard.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.draviren.smartjobcard.Manager.AuthenticationManager;
import com.draviren.smartjobcard.R;
import com.draviren.smartjobcard.data.model.LoggedInUser;
import com.draviren.smartjobcard.data.model.ServerResponse;
import com.draviren.smartjobcard.data.model.User;
import com.draviren.smartjobcard.databinding.ActivityLoginBinding;

public class LoginActivity extends AppCompatActivity {
    /**
     * The suppression covers keeping the activity in a field; it serves as the Context for toasts
     * and intents built from the worker thread.
     */
    @SuppressLint("StaticFieldLeak")
    private Context context = this;
    private ActivityLoginBinding binding;
    private EditText usernameEditText;
    private EditText passwordEditText;
    private Button loginButton;
    private ProgressBar loadingProgressBar;
    /**
     * Starts as an empty response and is replaced by each login reply; written on the worker
     * thread and read in posted UI code.
     */
    private ServerResponse serverResponse;
    private AuthenticationManager authenticationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        usernameEditText = findViewById(R.id.username);
        passwordEditText = findViewById(R.id.password);
        loginButton = findViewById(R.id.loginBtn);
        loadingProgressBar = findViewById(R.id.loading);
        loadingProgressBar.setVisibility(View.GONE);
        serverResponse = new ServerResponse();

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingProgressBar.setVisibility(View.VISIBLE);
                // A new manager is created on every click.
                authenticationManager = new AuthenticationManager();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            try {
                                // Both text fields are read here on the worker thread.
                                serverResponse = authenticationManager.login(usernameEditText.getText().toString(), passwordEditText.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(() -> Toast.makeText(context, "Please ensure your device has an active internet connection", Toast.LENGTH_SHORT).show());
                            }

                            // Statuses other than "success" and "error" fall through with no
                            // further action.
                            if (serverResponse.getStatus().equals("success")) {
                                // A second request with the same credentials fetches the user's
                                // ID, email and full name once login has succeeded.
                                LoggedInUser user = authenticationManager.getLoggedInUser(usernameEditText.getText().toString(), passwordEditText.getText().toString());
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        // Later screens read these static fields;
                                        // JobCardListActivity greets the user with the full name.
                                        User.setUserId(user.getId());
                                        User.setEmail(user.getEmail());
                                        User.setFullName(user.getFull_name());

                                        Toast.makeText(context, "Welcome " + user.getFull_name(), Toast.LENGTH_SHORT).show();

                                        Intent i = new Intent(context, JobCardListActivity.class);
                                        startActivity(i);

                                        loadingProgressBar.setVisibility(View.GONE);
                                    }
                                });
                            } else if (serverResponse.getStatus().equals("error")) {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(context, serverResponse.getMessage(), Toast.LENGTH_SHORT).show();

                                        loadingProgressBar.setVisibility(View.GONE);
                                    }
                                });
                            }
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingProgressBar.setVisibility(View.GONE);
                                    Toast.makeText(context, "An error occurred while trying to log you in please try again", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                }).start();
            }
        });
    }
}
