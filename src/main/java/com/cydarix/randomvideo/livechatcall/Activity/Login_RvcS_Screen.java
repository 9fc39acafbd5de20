/*
 * Signs a user in through Google or Facebook, then asks the app's server whether that account
 * already exists. On creation the screen reads the incoming "sku" extra and a stored female SKU,
 * asks for storage permissions, logs the app's signing-key hashes, builds the clickable terms text
 * and prepares the Google client. Google results and Facebook callbacks both come back through
 * onActivityResult. Each provider produces an id and a display name, and both converge on
 * Auth_RvcS_Api. That call sends a known user to Home_RvcS_Screen and an unknown one to
 * Register_RvcS_Screen.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.CommonClass.Utils_RvcS_;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_AppPreference;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_Constants;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Authenti_RvcS_cationn;

import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Login_RvcS_Screen extends AppCompatActivity {

    ImageView btn_RvcS_Facebook,btn_RvcS_Google;
    /**
     * Both entries are always requested together; grantResults follow this order, so index 0 is
     * the write result and index 1 the read result.
     */
    private static final String[] REQUESTED_PERMISS_RvcS_IONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Created in onCreate and shared: the Facebook callback registers on it, and onActivityResult
     * feeds it every result so that callback can fire.
     */
    CallbackManager mCallback_RvcS_Manager;
    private static final int PERMISSION_RE_RvcS_Q_ID = 22;
    /**
     * Request code that marks the Google sign-in intent's result in onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    TextView txt_RvcS_Term;
    GoogleSignInClient mGoogleSignIn_RvcS_Client;
    /**
     * Passed on unchanged to the registration screen; onCreate replaces it with the intent extra,
     * which is null when the extra is absent.
     */
    private String sku="";
    /**
     * Sent to the server with every login; it holds the stored female SKU only when the purchase
     * flag was set on entry, otherwise an empty string.
     */
    private String femaleSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login__xrvl_screen);
        if (getIntent() != null) {
            sku = getIntent().getStringExtra("sku");
        }

        // The flag is read and then cleared below, so the stored SKU is used by only one creation
        // of this screen; the next one sends "".
        if (Preference.getFemaleSkuPurchase()) {
            femaleSku = My_AppPreference.getInstance().getStringPreference(My_Constants.FEMALE_SKU);
        } else {
            femaleSku = "";
        }

        Preference.setFemaleSkuPurchase(false);
        // The read permission is checked only when write is already granted, because a missing
        // write permission has already triggered a request for both.
        if (checkSelfPermission(REQUESTED_PERMISS_RvcS_IONS[0], PERMISSION_RE_RvcS_Q_ID)) {
            checkSelfPermission(REQUESTED_PERMISS_RvcS_IONS[1], PERMISSION_RE_RvcS_Q_ID);
        }
        // Hashes each signing certificate with SHA, Base64-encodes it and logs it; a missing
        // package or algorithm is swallowed, so login setup continues either way.
        try {
            PackageInfo info;
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", sign);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }

        mCallback_RvcS_Manager = CallbackManager.Factory.create();
        btn_RvcS_Facebook = findViewById(R.id.btnFacebook);
        btn_RvcS_Google = findViewById(R.id.btnGoogle);
        txt_RvcS_Term = findViewById(R.id.txtTerm);


        // Html.fromHtml strips the markup, so the span offsets below count characters of the
        // resulting plain text, not of the raw string resource.
        SpannableString ss = new SpannableString(Html.fromHtml(getResources().getString(R.string.term)));


        // Opens the policy URL from Preference in any installed browser; with no browser, a toast
        // replaces the crash that ActivityNotFoundException would cause.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {

                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Preference.getPolicy()));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Login_RvcS_Screen.this, "No application can handle this request."
                            + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }

            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                // The super call applies the default link styling, which includes underlining,
                // before the text colour is overridden.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF9700"));
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@androidx.annotation.NonNull View widget) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Preference.getPolicy()));
                    startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Login_RvcS_Screen.this, "No application can handle this request."
                            + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF9700"));
            }
        };


        // The offsets are fixed character positions, so editing the term string means moving them;
        // text shorter than 128 characters makes setSpan throw IndexOutOfBoundsException.
        ss.setSpan(clickableSpan, 93, 109 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        ss.setSpan(clickableSpan2, 114, 128, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txt_RvcS_Term.setText(ss);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the links would not respond.
        txt_RvcS_Term.setMovementMethod(LinkMovementMethod.getInstance());

        // Email is requested because updateUI refuses to log in an account whose email is null or
        // empty.
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
        mGoogleSignIn_RvcS_Client = GoogleSignIn.getClient(this, gso);


        Button_RvcS_Click();

    }

    /**
     * Check the given permission.
     *
     * @param permission        Permission to check.
     * @param permission_req_id code for permission.
     * @return true if already has given permission otherwise false.
     */
    private boolean checkSelfPermission(String permission, int permission_req_id) {

        // On any missing permission this requests the whole array, not only the one checked, and
        // returns false so the caller skips further checks.
        int res = ContextCompat.checkSelfPermission(this, permission);
        if (res != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, REQUESTED_PERMISS_RvcS_IONS, permission_req_id);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@androidx.annotation.NonNull String[] permissions,@androidx.annotation.NonNull int[] grantResults) {
        // An interrupted prompt gives no results. From Android 13 these storage permissions are
        // denied without a prompt, so only older versions close the screen on a denial.
        if (requestCode == PERMISSION_RE_RvcS_Q_ID && grantResults.length > 1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)
                finish();

    }

    //Google Login
    void updateUI(GoogleSignInAccount account) {
        // A null account, which handleSignInResult passes on failure, does nothing.
        if (account != null) {
            try {
                String personId = account.getId();
                String personName = account.getDisplayName();
                String personEmail = account.getEmail();

                String personPhotoUrl = account.getPhotoUrl() + "";
                Log.e("Gmail_login", "name = " + personName);
                Log.e("Gmail_login", "googleId = " + personId);
                Log.e("Gmail_login", "email = " + personEmail);
                Log.e("Gmail_login", "photourl = " + personPhotoUrl+"");


                // All three values must be present and non-empty; the email is only checked, and
                // the server receives the Google id plus the display name.
                if (personId != null && personName != null && personEmail != null
                        &&
                        !TextUtils.isEmpty(personId) && !TextUtils.isEmpty(personName) && !TextUtils.isEmpty(personEmail)
                ) {
                    if (Utils_RvcS_.isInterNetAvailable(Login_RvcS_Screen.this, true)) {
                        // The Google id goes in g_code and f_code is empty, which lets the server
                        // tell the two providers apart.
                        Auth_RvcS_Api(personId, "", personName);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void Button_RvcS_Click() {
        btn_RvcS_Google.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick( android.view.View v) {
                signIn();

            }
        });


        btn_RvcS_Facebook.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {

                // Starts the Facebook login, then registers the callback on the shared manager;
                // the result only arrives later through onActivityResult, so registering after the
                // launch still catches it.
                LoginManager mLoginManager = LoginManager.getInstance();
                if (mLoginManager != null) {
                    mLoginManager.logInWithReadPermissions(Login_RvcS_Screen.this, Arrays.asList("public_profile", "email"));
                    mLoginManager.registerCallback(mCallback_RvcS_Manager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            Log.e("LogFacebook", "347 facebook_irvn_:onSuccess:" + loginResult);
                            AccessToken accessToken = loginResult.getAccessToken();
                            // Only a present, unexpired token continues to the profile request;
                            // otherwise success ends here silently.
                            boolean isLoggedIn = accessToken != null && !accessToken.isExpired();
                            if (isLoggedIn) {

                                Log.e("LogFacebook", "u_id = " + accessToken.getUserId());
                                loadUserProfile_RvcS_(accessToken);
                            }
                        }

                        @Override
                        public void onCancel() {
                            Log.e("LogFacebook", "357 facebook_irvn_:onCancel");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Log.e("LogFacebook", "363 facebook_irvn_:onError", exception);
                            Toast.makeText(Login_RvcS_Screen.this, "" + exception, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Log.e("LogFacebook", "loginmanager instance null" + mLoginManager);
                }

            }
        });
    }

    //    Facebook data
    private void loadUserProfile_RvcS_(AccessToken newAccessToken) {
        Log.e("LogFacebook", "loadUserProfile call");

        try {
            // Captured as final so the asynchronous Graph callback can use it as the Facebook id
            // sent to the server.
            final String id = newAccessToken.getUserId();
            GraphRequest request = GraphRequest.newMeRequest(
                    newAccessToken,
                    new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject me, GraphResponse response) {
                            Log.e("LogFacebook", "onCompleted call");
                            try {
                                // If either name field is missing, getString throws JSONException
                                // and the login stops with only a stack trace.
                                String first_name = me.getString("first_name");
                                String last_name = me.getString("last_name");
                                String image_url = "https://graph.facebook.com/" + id + "/picture?type=normal";
                                Log.e("LogFacebook", "first_name = " + first_name);
                                Log.e("LogFacebook", "last_name = " + last_name);
                                Log.e("LogFacebook", "id = " + id);
                                Log.e("LogFacebook", "image_url = " + image_url);
                                // For example, "Ann" and "Lee" become "Ann Lee", the name sent to
                                // the server and passed on to registration.
                                String name = first_name + " " + last_name;
                                Log.e("LogFacebook", "FullName = " + name);
                                if (Utils_RvcS_.isInterNetAvailable(Login_RvcS_Screen.this, true)) {
                                    // Mirror of the Google path: g_code is empty and the Facebook
                                    // user id goes in f_code.
                                    Auth_RvcS_Api("", id, name);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

            Bundle parameters = new Bundle();
            // Graph returns only the listed fields, so first_name and last_name must stay in this
            // list for the lookups above.
            parameters.putString("fields", "first_name,last_name,email,id");
            request.setParameters(parameters);
            request.executeAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,@androidx.annotation.Nullable Intent data) {
        try {
            // Every result is forwarded to Facebook first; the Google branch then runs only for
            // its own request code.
            mCallback_RvcS_Manager.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode == RC_SIGN_IN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void signIn() {
        try {
            Intent signInIntent = mGoogleSignIn_RvcS_Client.getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, so only a real
            // account reaches updateUI with a value.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            updateUI(account);
        } catch (ApiException e) {
            Log.e("Gmail_login", "signInResult:failed code=" + e.getStatusCode());
            updateUI(null);
        }
    }


    /**
     * Shows a progress dialog and posts the provider ids, the package name and femaleSku; exactly
     * one of g_code and f_code is non-empty, depending on the provider.
     */
    void Auth_RvcS_Api(final String g_code, final String f_code, final String name) {
        try {

            Utils_RvcS_.pdialog(this);
            // The call runs asynchronously, so both callbacks must dismiss the dialog opened just
            // above.
            Api_RvcS_Utils.getAPIService(Preference.getURL()).postAuthLogin(Preference.getAuth(), g_code, f_code,getPackageName(),femaleSku).enqueue(new Callback<Authenti_RvcS_cationn>() {
                @Override
                public void onResponse(@org.jetbrains.annotations.NotNull retrofit2.Call<Authenti_RvcS_cationn> call,@org.jetbrains.annotations.NotNull Response<Authenti_RvcS_cationn> response) {
                    Utils_RvcS_.pdialog_dismiss();
                    // A null body or an unsuccessful status dismisses the dialog and leaves the
                    // user on this screen with no message.
                    if (response.body() != null) {
                        if (response.isSuccessful()) {
                            // A "false" flag means the server has no account yet, so the provider
                            // ids, name and sku are handed to registration and this screen stays
                            // on the back stack.
                            if (response.body().getFlag().equals("false")) {

                                Intent intent = new Intent(Login_RvcS_Screen.this, Register_RvcS_Screen.class);
                                intent.putExtra("g_code", g_code);
                                intent.putExtra("f_code", f_code);
                                intent.putExtra("name", name);
                                intent.putExtra("sku", sku);
                                startActivity(intent);
                            } else {
                                // Known user: the server's profile fields are saved to Preference
                                // before Home opens, so Home can read them from there.
                                Preference.setU_id(response.body().getData().getU_id());
                                Preference.setUserName(response.body().getData().getName());
                                Preference.setP_image(response.body().getData().getP_image());
                                Preference.setAge(response.body().getData().getAge());
                                Preference.setBod(response.body().getData().getBod());
                                Preference.setGender(response.body().getData().getGender());

                                Intent intent = new Intent(Login_RvcS_Screen.this, Home_RvcS_Screen.class);
                                intent.putExtra("Call_Api", "false");
                                startActivity(intent);
                                // Only the known-user path finishes this screen, so Back from Home
                                // does not return to login.
                                finish();
                            }


                        }
                    }


                }

                @Override
                public void onFailure(retrofit2.Call<Authenti_RvcS_cationn> call, Throwable t) {
                    // A network failure only closes the dialog and logs the message; the user can
                    // tap a login button again.
                    Utils_RvcS_.pdialog_dismiss();
                    Log.d("SucessApi", "" + t.getMessage());
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
