/*
 * Loads the signed-in user's help conversation from the server into a RecyclerView, and sends new
 * messages typed in the box. onCreate builds the list view around helpList_RvcS_Array, which the
 * adapter and both network callbacks share, and loads the list once if the network is up. A send
 * posts the trimmed text. Only a successful answer clears the box and loads the whole list again,
 * so the rows come only from the server's list and are never appended locally.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cydarix.randomvideo.livechatcall.Adapter.HelpListRecycler_RvcS_ViewAdapter;
import com.cydarix.randomvideo.livechatcall.Api.Api_RvcS_Utils;
import com.cydarix.randomvideo.livechatcall.CommonClass.Preference;
import com.cydarix.randomvideo.livechatcall.CommonClass.Utils_RvcS_;
import com.cydarix.randomvideo.livechatcall.Fit.UTILS.My_LogUtils;
import com.cydarix.randomvideo.livechatcall.R;
import com.cydarix.randomvideo.livechatcall.ResponseClass.HelpListR_RvcS_esponse;
import com.cydarix.randomvideo.livechatcall.ResponseClass.HelpRe_RvcS_sponse;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Customer service chat: the user's help messages and support's replies, and a box to send a new
 * message. Each row is a map with the status and the message under the two keys below.
 */
public class Chat_RvcS_Activity extends AppCompatActivity {

    /**
     * Names the log entries written by both failure callbacks.
     */
    private static final String TAG = "Chat_RvcS_Activity";
    public static final String key_sta_RvcS_tus = "status";
    public static final String key_m_RvcS_sg = "msg";

    RecyclerView recycler_RvcS_View;
    EditText edt_RvcS_Msg;
    ImageView img_RvcS_Send;
    ImageView img_RvcS_Back;
    HelpListRecycler_RvcS_ViewAdapter help_RvcS_Adapter;
    /**
     * The load clears and refills this same list object rather than assigning a new one, so the
     * object given to the adapter in onCreate stays the one that changes.
     */
    ArrayList<HashMap<String, String>> helpList_RvcS_Array = new ArrayList<>();

    void ChatList_RvcS_Api() {
        // Each callback calls pdialog_dismiss before anything else, which pairs with this call on
        // success and failure alike.
        Utils_RvcS_.pdialog(Chat_RvcS_Activity.this);
        // The request carries the chat list endpoint from preferences, the stored user id and the
        // package name. Retrofit's enqueue runs it off the main thread and delivers the callbacks
        // back on it.
        Api_RvcS_Utils.getAPIService(Preference.getURL()).ChatList(Preference.getChatList(), Preference.getU_id(), getPackageName())
                .enqueue(new Callback<HelpListR_RvcS_esponse>() {
                    @Override
                    public void onResponse(@NonNull Call<HelpListR_RvcS_esponse> call, @NonNull Response<HelpListR_RvcS_esponse> response) {
                        Utils_RvcS_.pdialog_dismiss();
                        // An error status, an empty body or a missing data list leaves the rows
                        // shown as they were; only a usable answer replaces them.
                        if (response.body() != null && response.isSuccessful() && response.body().getData() != null) {
                            // Clearing first makes the result the server's list alone; without it,
                            // the reload after each send would repeat every earlier row.
                            helpList_RvcS_Array.clear();
                            for (HelpListR_RvcS_esponse.Data data : response.body().getData()) {
                                // Each Data becomes a map keyed by the two constants; a field
                                // missing from the JSON is stored as a null value, which HashMap
                                // allows.
                                HashMap<String, String> map = new HashMap<>();
                                map.put(key_sta_RvcS_tus, data.getStatus());
                                map.put(key_m_RvcS_sg, data.getMsg());
                                helpList_RvcS_Array.add(map);
                            }
                            help_RvcS_Adapter.notifyDataSetChanged();
                            // Scrolls to the last row so the newest message shows, and is skipped
                            // on an empty list, where size() - 1 would be -1. With 5 rows it
                            // scrolls to position 4.
                            if (!helpList_RvcS_Array.isEmpty()) {
                                recycler_RvcS_View.scrollToPosition(helpList_RvcS_Array.size() - 1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<HelpListR_RvcS_esponse> call, @NonNull Throwable t) {
                        Utils_RvcS_.pdialog_dismiss();
                        // A failed load is only logged: the list keeps its rows and the user is
                        // not told.
                        My_LogUtils.LogE(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }

    void AddFeedback_RvcS_Api(String msg) {
        Utils_RvcS_.pdialog(Chat_RvcS_Activity.this);
        Api_RvcS_Utils.getAPIService(Preference.getURL()).AddFeedback(Preference.getAddFeedback(), Preference.getU_id(), msg, getPackageName())
                .enqueue(new Callback<HelpRe_RvcS_sponse>() {
                    @Override
                    public void onResponse(@NonNull Call<HelpRe_RvcS_sponse> call, @NonNull Response<HelpRe_RvcS_sponse> response) {
                        Utils_RvcS_.pdialog_dismiss();
                        // On failure the text stays in the box, so the same message can be sent
                        // again.
                        if (response.body() != null && response.isSuccessful()) {
                            edt_RvcS_Msg.setText("");
                            // The list is loaded again so the sent message shows in its place.
                            ChatList_RvcS_Api();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<HelpRe_RvcS_sponse> call, @NonNull Throwable t) {
                        Utils_RvcS_.pdialog_dismiss();
                        My_LogUtils.LogE(TAG, "onFailure: " + t.getMessage());
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        recycler_RvcS_View = findViewById(R.id.rvChat);
        edt_RvcS_Msg = findViewById(R.id.edtMsg);
        img_RvcS_Send = findViewById(R.id.imgSend);
        img_RvcS_Back = findViewById(R.id.imgBack);

        recycler_RvcS_View.setLayoutManager(new LinearLayoutManager(Chat_RvcS_Activity.this));
        help_RvcS_Adapter = new HelpListRecycler_RvcS_ViewAdapter(Chat_RvcS_Activity.this, helpList_RvcS_Array);
        recycler_RvcS_View.setAdapter(help_RvcS_Adapter);

        // Without a network the screen opens with an empty list, and it is not loaded again until
        // a send succeeds.
        if (Utils_RvcS_.isInterNetAvailable(Chat_RvcS_Activity.this, true)) {
            ChatList_RvcS_Api();
        }

        img_RvcS_Send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a message of only spaces count as empty, so it is rejected below;
                // the trimmed text is what gets sent.
                String msg = edt_RvcS_Msg.getText().toString().trim();
                if (msg.equals("")) {
                    Toast.makeText(Chat_RvcS_Activity.this, "Please enter message", Toast.LENGTH_SHORT).show();
                } else if (Utils_RvcS_.isInterNetAvailable(Chat_RvcS_Activity.this, true)) {
                    // The keyboard is hidden before the request, so the progress dialog and the
                    // refreshed list are not covered.
                    Utils_RvcS_.KeyBoardHide(v, Chat_RvcS_Activity.this);
                    AddFeedback_RvcS_Api(msg);
                }
            }
        });

        img_RvcS_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves exactly like the system back.
                onBackPressed();
            }
        });
    }
}
