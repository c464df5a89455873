/*
 * Activity that signs a student in. A tap on the login text checks connectivity, shows a spinning
 * loading dialog that a touch outside cannot close, and sends the typed username and password
 * through the Retrofit client. If the reply's message is "success", the first student record's
 * admission number, image URL, class and division are saved to shared preferences, the dialog is
 * closed and MainActivity replaces this screen. Any other message closes the dialog and shows an
 * error toast, and a network failure closes the dialog and only logs.
 */
package com.velrevo.sarath.holytrinitystudentapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velrevo.sarath.holytrinitystudentapp.model.LoginModel;
import com.velrevo.sarath.holytrinitystudentapp.utils.Apiclient;
import com.velrevo.sarath.holytrinitystudentapp.utils.Connectivity;
import com.velrevo.sarath.holytrinitystudentapp.utils.SaveSharedPreference;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoginFragment extends Activity {
    EditText username, password;
    TextView login;
    /**
     * A new dialog is created on each connected tap, and both callbacks in downloadData read this
     * field, so they dismiss whichever dialog was shown last.
     */
    Dialog dialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        username = (EditText) findViewById(R.id.et_username);
        password = (EditText) findViewById(R.id.et_password);
        login = (TextView) findViewById(R.id.tv_login);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps never build a dialog or contact the server; they only show a toast.
                if (Connectivity.isConnected(getApplicationContext())) {
                    dialog = new Dialog(LoginFragment.this);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.loadingicon);
                    ImageView img = (ImageView) dialog.findViewById(R.id.progressBar1);
                    Animation rotation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise_rotation);
                    // INFINITE keeps the icon spinning until a callback dismisses the dialog.
                    rotation.setRepeatCount(Animation.INFINITE);
                    dialog.show();
                    img.startAnimation(rotation);
                    // Touches outside cannot close the dialog, so it stays up until the request
                    // returns.
                    dialog.setCanceledOnTouchOutside(false);
                    downloadData(username.getText().toString(), password.getText().toString());
                } else {
                    Toast.makeText(getApplicationContext(), "please check internet connectvity", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * The call returns at once, and the callback runs when the reply or error arrives. Until then
     * the dialog opened in onClick stays on screen.
     */
    void downloadData(String username, String pass) {
        Apiclient.getStudentappDetails().Getlogin(username, pass, new Callback<LoginModel>() {
            @Override
            public void success(LoginModel loginModel, Response response) {
                System.out.println("login sucess");
                Log.e("succes", response.getUrl());
                // The login counts as accepted only when the message is exactly "success"; any
                // other text takes the error branch.
                if (loginModel.getMessage().equals("success")) {
                    // Only the first student in the list is used. These stored values are what the
                    // other screens read back: Mark uses class and division, and NewsandEvents and
                    // Profile use the user id.
                    SaveSharedPreference.setUserId(getApplicationContext(), loginModel.getStudent().get(0).getAdm_no());
                    // The image is stored as one string, the base URL joined directly to the image
                    // path with no separator added.
                    SaveSharedPreference.setImage(getApplicationContext(), loginModel.getBaseUrl() + loginModel.getStudent().get(0).getImgpath());
                    SaveSharedPreference.setStudentStd(getApplicationContext(), loginModel.getStudent().get(0).getClasss());
                    SaveSharedPreference.setStudentDiv(getApplicationContext(), loginModel.getStudent().get(0).getDivision());
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    // finish removes the login screen from the task, so pressing back in
                    // MainActivity does not return here.
                    finish();
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Username or password incorrect", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("error", error.getUrl());
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println("login error" + error.getUrl() + error.getMessage());
            }
        });
    }
}
