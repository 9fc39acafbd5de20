/*
 * Lets the user edit their nickname, birth date and profile picture, then saves them to the
 * server. onCreate fills the views from Preference and wires the avatar, the date dialog and the
 * Save button. Picking a picture sets file_RvcS_Path and flips str_RvcS_Select, and Save reads
 * that flag to choose between UpdateApi, a multipart upload with the image, and UpdateProfileApi,
 * which sends text fields only. Both handle the response the same way: a flag of "false" shows the
 * server message. Any other successful body is written back into Preference and the views are
 * refilled from it, so after a save the screen shows what the server returned.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.CommonClass.Utils_RvcS_;
import com.cydarix.randomvideo.livechatcall.CommonClass.UtlisAd_RvcS_sFull;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.ResponseClass.Profile_RvcS_Update;
import com.cydarix.randomvideo.livechatcall.widgets.CircleImageView;

import java.io.File;
import java.util.Calendar;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditProfile_RvcS_Activity extends AppCompatActivity {

    EditText et_nick_RvcS_name;
    TextView txtBith_RvcS_Date,txtPage_RvcS_Title,txt_RvcS_Save;
    LinearLayout ll_birth_RvcS_day;
    CircleImageView circle_RvcS_ImageView;
    ImageView img_RvcS_Back;
    DatePickerDialog datePicker_RvcS_Dialog;
    /**
     * Birth date sent on Save. The literal is replaced in onCreate by the stored date, and later
     * by the date dialog or a server reply.
     */
    private String dateOf_RvcS_Birth = "2020-04-05";
    /**
     * Local path of the picked image. It stays empty until onActivityResult resolves a pick, and
     * it is read only once str_RvcS_Select is no longer "not".
     */
    private String file_RvcS_Path = "";
    /**
     * Chooses between the two save calls: "not" sends text fields only, while "select" also
     * uploads file_RvcS_Path. Nothing resets it, so after one pick every later Save takes the
     * upload path.
     */
    String str_RvcS_Select = "not";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xrvledit_profile);

        et_nick_RvcS_name = findViewById(R.id.et_nickname);
        ll_birth_RvcS_day = findViewById(R.id.ll_birthday);
        txtBith_RvcS_Date = findViewById(R.id.txtBithDate);
        txt_RvcS_Save = findViewById(R.id.txtSave);
        circle_RvcS_ImageView = findViewById(R.id.iv_icon1);
        img_RvcS_Back = findViewById(R.id.imgBack);
        txtPage_RvcS_Title = findViewById(R.id.txtPageTitle);

        txtPage_RvcS_Title.setText("Profile");

        et_nick_RvcS_name.setText(Preference.getUserName());
        com.bumptech.glide.Glide.with(EditProfile_RvcS_Activity.this)
                .load(Preference.getURL()+Preference.getP_image())
                .into(circle_RvcS_ImageView);
        // The stored birth date is wrapped as "/Date(<millis>)/". Both replaces strip the wrapper
        // before the value is formatted as yyyy-MM-dd, so "/Date(1586044800000)/" becomes
        // "1586044800000".
        txtBith_RvcS_Date.setText(Utils_RvcS_.convertMilliSecondsToDate(Preference.getBod().replace("/Date(","").replace(")/",""),"yyyy-MM-dd"));
        // Reads the shown text back, so a Save made without touching the date dialog sends the
        // date already on screen.
        dateOf_RvcS_Birth = txtBith_RvcS_Date.getText().toString();

        UtlisAd_RvcS_sFull.FbBannerNative(this);

        circle_RvcS_ImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the gallery; request code 1234 is what onActivityResult checks for.
                Intent i= new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 1234);
            }
        });

        ll_birth_RvcS_day.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on today's date in the default time zone.
                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                datePicker_RvcS_Dialog = new DatePickerDialog(EditProfile_RvcS_Activity.this, R.style.datepicker,
                        onDateSetListener, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // Capping the picker at now keeps future birth dates out of it.
                datePicker_RvcS_Dialog.getDatePicker().setMaxDate((System.currentTimeMillis()));
                datePicker_RvcS_Dialog.setCancelable(false);
                datePicker_RvcS_Dialog.show();
            }
        });

        txt_RvcS_Save.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nick_name=et_nick_RvcS_name.getText().toString();
                // Without a connection the click does nothing further.
                if(Utils_RvcS_.isInterNetAvailable(EditProfile_RvcS_Activity.this, true)){
                   // Without a newly picked picture, only the name and date go out.
                   if(str_RvcS_Select.equals("not")){
                       UpdateProfileApi(Preference.getU_id(),nick_name,dateOf_RvcS_Birth);
                   }else{
                       UpdateApi(Preference.getU_id(),file_RvcS_Path,nick_name,dateOf_RvcS_Birth);
                   }
                }
            }
        });

        img_RvcS_Back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    final DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(final DatePicker datePicker, int year,
                              int month, int day) {
            // DatePicker months are 0-based, hence the +1. Parts are not zero-padded, so 5 April
            // 2020 (month 3) gives "2020-4-5".
            dateOf_RvcS_Birth = year + "-" + (month + 1) + "-" + day;
            txtBith_RvcS_Date.setText("" + dateOf_RvcS_Birth);
            Log.e("Birthdate12", "dateOfBirth = " + dateOf_RvcS_Birth);
            if (datePicker_RvcS_Dialog != null && datePicker_RvcS_Dialog.isShowing()) {
                datePicker_RvcS_Dialog.dismiss();
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick started from the avatar click is handled. A cancelled pick leaves
        // both the path and the flag unchanged.
        if(requestCode==1234&&resultCode==RESULT_OK) {

            Uri selectedImage = data.getData();

            String path = Utils_RvcS_.pickedFilePath(this, selectedImage);
            // No cursor, row or path column leaves the earlier pick as it is.
            if (path == null) return;
            file_RvcS_Path = path;

            // Decodes the whole file for the preview. The flag is set only after a path was found,
            // so this branch never switches Save to upload an empty path.
            Bitmap bitmap = BitmapFactory.decodeFile(file_RvcS_Path);
            str_RvcS_Select = "select";
            circle_RvcS_ImageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Uploads the profile with a new picture. Every field goes as a multipart part: the file is
     * read from file_path and sent under the form name "p_image" with its own file name, and the
     * app's package name is sent too. A progress dialog is shown before the call is enqueued and
     * is dismissed first thing in both callbacks.
     */
    private void UpdateApi(String user_id, String file_path, String name, final String bod) {
        final File file = new File(file_path);
        final RequestBody profileRequest = RequestBody
                .create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part p_image = MultipartBody.Part
                .createFormData("p_image", file.getName(), profileRequest);
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), user_id);
        RequestBody p_name = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody p_bod = RequestBody.create(MediaType.parse("multipart/form-data"), bod);
        RequestBody p_package_name = RequestBody.create(MediaType.parse("multipart/form-data"), getPackageName());

        Utils_RvcS_.pdialog(EditProfile_RvcS_Activity.this);
        Call<Profile_RvcS_Update> menu_Api = Api_RvcS_Utils.getAPIService(Preference.getURL()).ProfileUpdate(Preference.getProfileUpdate(),userId,p_name,p_image,p_bod,p_package_name);
        menu_Api.enqueue(new Callback<Profile_RvcS_Update>() {
            @Override
            public void onResponse(Call<Profile_RvcS_Update> call, Response<Profile_RvcS_Update> response) {
                Utils_RvcS_.pdialog_dismiss();
                // Order matters here. A successful body with flag "false" is a rejection and only
                // shows the server message, while any other successful body counts as saved. A
                // null body or an unsuccessful status falls through both branches, so the user
                // just sees the dialog close.
                if (response.body()!=null&&response.isSuccessful()&&response.body().getFlag().equals("false")) {
                    Toast.makeText(EditProfile_RvcS_Activity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else if (response.body()!=null&&response.isSuccessful()) {
                    // Stores the server's copy of name, image path, birth date and gender, then
                    // refills the views from Preference so they match it.
                    Preference.setUserName(response.body().getData().getName());
                    Preference.setP_image(response.body().getData().getP_image());
                    Preference.setBod(response.body().getData().getBod());
                    Preference.setGender(response.body().getData().getGender());

                    et_nick_RvcS_name.setText(Preference.getUserName());
                    com.bumptech.glide.Glide.with(EditProfile_RvcS_Activity.this)
                            .load(Preference.getURL()+Preference.getP_image())
                            .into(circle_RvcS_ImageView);
                    // Same "/Date(...)/" stripping as in onCreate. The refreshed text also becomes
                    // the date sent on the next Save.
                    txtBith_RvcS_Date.setText(Utils_RvcS_.convertMilliSecondsToDate(Preference.getBod().replace("/Date(","").replace(")/",""),"yyyy-MM-dd"));
                    dateOf_RvcS_Birth = txtBith_RvcS_Date.getText().toString();
                }
            }
            @Override
            public void onFailure(Call<Profile_RvcS_Update> call, Throwable t) {
                Utils_RvcS_.pdialog_dismiss();
                // Network failures and unreadable responses land here. The entered values stay on
                // screen so the user can try again.
                Toast.makeText(EditProfile_RvcS_Activity.this, "Profile not saved. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Saves name and birth date without a picture through ProfileUpdateNot. It uses the same text
     * parts, progress dialog and response handling as UpdateApi, minus the image part.
     */
    private void UpdateProfileApi(String user_id, String name, final String bod) {
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), user_id);
        RequestBody p_name = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody p_bod = RequestBody.create(MediaType.parse("multipart/form-data"), bod);
        RequestBody p_package_name = RequestBody.create(MediaType.parse("multipart/form-data"), getPackageName());

        Utils_RvcS_.pdialog(EditProfile_RvcS_Activity.this);
        Call<Profile_RvcS_Update> menu_Api = Api_RvcS_Utils.getAPIService(Preference.getURL()).ProfileUpdateNot(Preference.getProfileUpdate(),userId,p_name,p_bod,p_package_name);
        menu_Api.enqueue(new Callback<Profile_RvcS_Update>() {
            @Override
            public void onResponse(Call<Profile_RvcS_Update> call, Response<Profile_RvcS_Update> response) {
                Utils_RvcS_.pdialog_dismiss();
                // As in UpdateApi, a null body or an unsuccessful status only closes the dialog.
                if (response.body()!=null&&response.isSuccessful()) {

                    // A "false" flag means the server refused the change; its message is shown and
                    // local data is left alone.
                    if (response.body().getFlag().equals("false")){
                        Toast.makeText(EditProfile_RvcS_Activity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }else {
                        // On success the server's values replace the stored profile, and the views
                        // are refreshed from them.
                        Preference.setUserName(response.body().getData().getName());
                        Preference.setP_image(response.body().getData().getP_image());
                        Preference.setBod(response.body().getData().getBod());
                        Preference.setGender(response.body().getData().getGender());

                        et_nick_RvcS_name.setText(Preference.getUserName());
                        com.bumptech.glide.Glide.with(EditProfile_RvcS_Activity.this)
                                .load(Preference.getURL() + Preference.getP_image())
                                .into(circle_RvcS_ImageView);
                        txtBith_RvcS_Date.setText(Utils_RvcS_.convertMilliSecondsToDate(Preference.getBod().replace("/Date(", "").replace(")/", ""), "yyyy-MM-dd"));
                        dateOf_RvcS_Birth = txtBith_RvcS_Date.getText().toString();
                    }
                }
            }
            @Override
            public void onFailure(Call<Profile_RvcS_Update> call, Throwable t) {
                Utils_RvcS_.pdialog_dismiss();
                Toast.makeText(EditProfile_RvcS_Activity.this, "Profile not saved. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }
}
