/*
 * Collects a profile picture, nickname, birth date and gender on a sign-up screen and sends them
 * to the server as one multipart registration request. onCreate reads the launching intent's
 * extras, fills in the nickname and wires the click handlers. The picked image comes back through
 * onActivityResult, the date dialog reports through onDateSetListener, and the gender views set a
 * string field. Confirm checks those fields before calling RegisterApi, which uploads them and,
 * when the reply's flag is not "false", saves the returned profile in Preference and opens
 * Home_RvcS_Screen.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.CommonClass.Utils_RvcS_;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Regi_RvcS_ster;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Register_RvcS_Screen extends AppCompatActivity {
    /**
     * str_RvcS_Select becomes "select" once a picked image has a path. sku starts as "" and is
     * replaced in onCreate by the "sku" extra, then sent as its own request part.
     */
    private String str_RvcS_Select = "", sku = "";
    ImageView img_RvcS_Profile;
    EditText et__RvcS_nickname;
    TextView tv__RvcS_birthday, txt_RvcS_PageTitle;
    /**
     * Both stay "" until the user acts. Confirm blocks on an empty file path but not on an empty
     * birth date, so an unpicked date is sent as "".
     */
    private String dateOf_RvcS_Birth = "", file_RvcS_Path = "";
    FrameLayout layout__RvcS_birthday;
    DatePickerDialog datePicker_RvcS_Dialog;
    TextView btn__RvcS_confirm, tv_birthday_RvcS__fill_tip;
    /**
     * The three codes and name come from the launching intent. strGe_RvcS_nder starts "" and
     * becomes "male" or "female" only through the gender views; confirm refuses to send while it
     * is "".
     */
    String strG__RvcS_Code, strF_RvcS__Code, str_RvcS_Name, strGe_RvcS_nder = "";
    ImageView but__RvcS_male, but__RvcS_female, img_RvcS_Back;
    LinearLayout view_RvcS__male, view__RvcS_female;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1234 matches the request code used by the profile image click, so only that pick is
        // handled here.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();
            String path = Utils_RvcS_.pickedFilePath(this, selectedImage);
            // No cursor, row or path column leaves the earlier pick as it is.
            if (path == null) return;
            file_RvcS_Path = path;

            // If the file cannot be decoded, decodeFile returns null and the view shows no image,
            // while the path is still kept for upload.
            Bitmap bitmap = BitmapFactory.decodeFile(file_RvcS_Path);
            str_RvcS_Select = "select";
            img_RvcS_Profile.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register__xrvl_screen);

        if (getIntent()!= null){
            // getStringExtra returns null when the extra is absent, so sku can hold null after
            // this line.
            sku = getIntent().getStringExtra("sku");
        }

        strG__RvcS_Code = getIntent().getStringExtra("g_code");
        strF_RvcS__Code = getIntent().getStringExtra("f_code");
        str_RvcS_Name = getIntent().getStringExtra("name");

        et__RvcS_nickname = findViewById(R.id.et_nickname);
        layout__RvcS_birthday = findViewById(R.id.layout_birthday);
        btn__RvcS_confirm = findViewById(R.id.btn_confirm);
        img_RvcS_Profile = findViewById(R.id.imgProfile);
        tv__RvcS_birthday = findViewById(R.id.tv_birthday);
        tv_birthday_RvcS__fill_tip = findViewById(R.id.tv_birthday_fill_tip);
        view_RvcS__male = findViewById(R.id.view_male);
        view__RvcS_female = findViewById(R.id.view_female);
        txt_RvcS_PageTitle = findViewById(R.id.txtPageTitle);
        img_RvcS_Back = findViewById(R.id.imgBack);
        but__RvcS_male = findViewById(R.id.but_male);
        but__RvcS_female = findViewById(R.id.but_female);

        // The intent's name only prefills the field. Confirm reads the field again, so any edit
        // the user makes replaces it.
        et__RvcS_nickname.setText(str_RvcS_Name);
        txt_RvcS_PageTitle.setText("Sign Up");

        img_RvcS_Profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens an image picker over external media. The catch keeps the screen open
                    // when no app can handle the pick.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pickIntent, 1234);
                } catch (ActivityNotFoundException ee) {
                    ee.printStackTrace();
                }
            }
        });
        // Stores "m" as the saved gender at start, while strGe_RvcS_nder stays "" until a gender
        // view is tapped. The two gender handlers overwrite the saved value with "f" or "m".
        Preference.setUserGender("m");

        layout__RvcS_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar newCalendar = Calendar.getInstance(TimeZone.getDefault());
                // The dialog opens on today's date in the default time zone and reports through
                // onDateSetListener.
                datePicker_RvcS_Dialog = new DatePickerDialog(Register_RvcS_Screen.this, R.style.datepicker, onDateSetListener, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));
                // Capping the date at the current time keeps future birth dates out of the picker.
                datePicker_RvcS_Dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                // With cancel disabled, the back key and outside taps leave the dialog open; only
                // its own buttons close it.
                datePicker_RvcS_Dialog.setCancelable(false);
                datePicker_RvcS_Dialog.show();
            }
        });

        btn__RvcS_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_RvcS_Name = et__RvcS_nickname.getText().toString();
                // Logs every value about to be checked, including the file path and birth date.
                Log.d("ChackAllPara", "G_Code : " + strG__RvcS_Code + " F_Code : " + strF_RvcS__Code + " ImagePath : " + file_RvcS_Path + " Name : " + str_RvcS_Name + " BirthOfDate : " + dateOf_RvcS_Birth + " Gender : " + strGe_RvcS_nder);
                // Nothing is checked or sent while Utils_RvcS_.isInterNetAvailable returns false.
                if (Utils_RvcS_.isInterNetAvailable(Register_RvcS_Screen.this, true)) {
                    // Checks run in a fixed order: picture, then name, then gender. The first one
                    // that fails shows its toast and stops, so each tap gives at most one message.
                    if (file_RvcS_Path == null) {
                        Toast.makeText(Register_RvcS_Screen.this, "Please select profile picture.", Toast.LENGTH_SHORT).show();
                    } else if (!file_RvcS_Path.equals("")) {

                        // The name checked and sent here is the nickname field's current text.
                        if (!str_RvcS_Name.equals("")) {
                            if (!strGe_RvcS_nder.equals("")) {
                                // The address argument is passed as "".
                                RegisterApi(strG__RvcS_Code, strF_RvcS__Code, file_RvcS_Path, str_RvcS_Name, dateOf_RvcS_Birth, strGe_RvcS_nder, "");
                            } else {
                                Toast.makeText(Register_RvcS_Screen.this, "Please select gender.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Register_RvcS_Screen.this, "Please enter name.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(Register_RvcS_Screen.this, "Please select profile picture.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        view__RvcS_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strGe_RvcS_nder = "female";
                // The unselected option is dimmed to 0.3 alpha and its drawable greyed, so only
                // one gender ever looks active.
                view_RvcS__male.setAlpha(0.3f);
                view__RvcS_female.setAlpha(1f);
                but__RvcS_male.setImageResource(R.drawable.btn_signup_genser__irvn_grey);
                but__RvcS_female.setImageResource(R.drawable.btn_signup_genser_irvn___irvn_allow);
                Preference.setUserGender("f");
            }
        });

        view_RvcS__male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strGe_RvcS_nder = "male";
                // Mirrors the female handler with the roles swapped.
                view_RvcS__male.setAlpha(1f);
                view__RvcS_female.setAlpha(0.3f);
                but__RvcS_male.setImageResource(R.drawable.btn_signup_genser_irvn___irvn_allow);
                but__RvcS_female.setImageResource(R.drawable.btn_signup_genser__irvn_grey);
                Preference.setUserGender("m");
            }
        });

        img_RvcS_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    final DatePickerDialog.OnDateSetListener onDateSetListener=new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear counts from zero, hence the +1, and no part is zero-padded. For example,
            // picking 5 March 2001 gives year 2001, monthOfYear 2 and day 5, so the result is
            // "2001-3-5".
            dateOf_RvcS_Birth = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
            tv__RvcS_birthday.setText("" + dateOf_RvcS_Birth);
            tv__RvcS_birthday.setTextColor(Color.BLACK);
            // Clearing the tip text removes the prompt once a date exists.
            tv_birthday_RvcS__fill_tip.setText("");
            Log.e("Birthdate12", "dateOfBirth = " + dateOf_RvcS_Birth);
            // The null and isShowing guards mean a second call, or a dialog never shown, does
            // nothing.
            if (datePicker_RvcS_Dialog != null && datePicker_RvcS_Dialog.isShowing()) {
                datePicker_RvcS_Dialog.dismiss();
            }
        }
    };

    private void RegisterApi(String strG__RvcS_Code, String strF_RvcS__Code, String fileFacePath, String str_RvcS_Name, String dateOf_RvcS_Birth, String strGe_RvcS_nder, String str_RvcS_address) {
        // Every text value gets its own RequestBody typed multipart/form-data, and the image goes
        // in a file part named "p_image" under its file name. The parts are passed to Register
        // positionally, so their order must match that method's parameters.
        File sourreFile = new File(fileFacePath);

        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), sourreFile);
        MultipartBody.Part faceComprimed = MultipartBody.Part.createFormData("p_image", sourreFile.getName(), photoBody);
        RequestBody gCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), strG__RvcS_Code);
        RequestBody fCodeBody = RequestBody.create(MediaType.parse("multipart/form-data"), strF_RvcS__Code);
        RequestBody nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), str_RvcS_Name);
        RequestBody birthBody = RequestBody.create(MediaType.parse("multipart/form-data"), dateOf_RvcS_Birth);
        RequestBody genderBody = RequestBody.create(MediaType.parse("multipart/form-data"), strGe_RvcS_nder);
        RequestBody addressBody = RequestBody.create(MediaType.parse("multipart/form-data"), str_RvcS_address);
        RequestBody packageBody = RequestBody.create(MediaType.parse("multipart/form-data"), getPackageName());
        RequestBody skuBody = RequestBody.create(MediaType.parse("multipart/form-data"), sku);
        // The progress dialog opens before the request is queued, and each callback dismisses it
        // first.
        Utils_RvcS_.pdialog(Register_RvcS_Screen.this);
        // Both the base URL and the register endpoint are read from Preference at the moment of
        // the call. enqueue returns at once, and Retrofit on Android delivers the callbacks on the
        // main thread, so they can touch views directly.
        Api_RvcS_Utils.getAPIService(Preference.getURL())
                .Register(Preference.getRegister(), gCodeBody, fCodeBody, faceComprimed, nameBody, birthBody, genderBody, addressBody, packageBody, skuBody)
                .enqueue(new Callback<Regi_RvcS_ster>() {
                    @Override
                    public void onResponse(@org.jetbrains.annotations.NotNull Call<Regi_RvcS_ster> call, @org.jetbrains.annotations.NotNull Response<Regi_RvcS_ster> response) {
                        Utils_RvcS_.pdialog_dismiss();
                        // Without a result a message shows; with one, the check below decides.
                        if (response.body() != null) {
                            if (response.isSuccessful()) {
                                // Only the exact string "false" counts as refusal, and then the
                                // server's message is shown. Any other flag value takes the
                                // success path.
                                if (response.body().getFlag().equals("false")) {
                                    Toast.makeText(Register_RvcS_Screen.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                } else {
                                    // Logs a "PaidRegister" event to Flurry, then copies each
                                    // returned profile value into Preference before Home starts,
                                    // so that screen can read them.
                                    FlurryAgent.logEvent("PaidRegister");
                                    Preference.setU_id(response.body().getData().getU_id());
                                    Preference.setUserName(response.body().getData().getName());
                                    Preference.setP_image(response.body().getData().getP_image());
                                    Preference.setAge(response.body().getData().getAge());
                                    Preference.setBod(response.body().getData().getBod());
                                    Preference.setGender(response.body().getData().getGender());
                                    Intent i = new Intent(Register_RvcS_Screen.this, Home_RvcS_Screen.class);
                                    // Home receives "Call_Api" set to "false". finish() removes
                                    // this screen, so back from Home does not return to sign-up.
                                    i.putExtra("Call_Api", "false");
                                    startActivity(i);
                                    finish();
                                }
                            }
                        } else {
                            Toast.makeText(Register_RvcS_Screen.this, "Registration failed. Please try again.", Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Regi_RvcS_ster> call, Throwable t) {
                        // A failure shows a message. The user can tap confirm again.
                        Utils_RvcS_.pdialog_dismiss();
                        Toast.makeText(Register_RvcS_Screen.this, "Registration failed. Please try again.", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Wrapping the toast in runOnUiThread lets this helper be called from any thread, and the
     * application context keeps the toast from holding this activity.
     */
    private void showLong_RvcS_Toast(final String msg) {
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the superclass's resume step.
        super.onResume();
    }
}
