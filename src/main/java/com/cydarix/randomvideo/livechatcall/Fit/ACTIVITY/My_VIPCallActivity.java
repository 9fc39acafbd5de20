/*
 * Shows a VIP call screen whose online figure is replaced every three seconds by a random number,
 * and opens My_ConnectingActivity when the call image is tapped. Vip_act_initView creates and
 * starts the timer, and onDestroy cancels it.
 */
package com.cydarix.randomvideo.livechatcall.Fit.ACTIVITY;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.R;

import java.util.Random;

public class My_VIPCallActivity extends AppCompatActivity {

    private TextView randomcall_vipcall_txtOnline_vc;
    private CountDownTimer timer;

    private static String TAG = "VIPCallActivity";


    private void Vip_act_initView() {

        randomcall_vipcall_txtOnline_vc = findViewById(R.id.id_txt_online);


        // 120000 ms in total at a 3000 ms interval gives about 40 ticks. onFinish does nothing, so
        // the last number stays on screen after two minutes.
        timer = new CountDownTimer(120000, 3000) {
            public void onFinish() {

            }

            public void onTick(long millisUntilFinished) {
                randomcall_vipcall_txtOnline_vc.setText(String.valueOf(getRandom()));

            }
        };
        timer.start();

        findViewById(R.id.id_img_call_vip).setOnClickListener(view -> {

                Intent intent = new Intent(My_VIPCallActivity.this, My_ConnectingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

        });

    }


    private int getRandom() {
        Random r = new Random();
        // nextInt(5000) yields 0..4999, so the shown value falls in 1000..5999; for example, 2345
        // + 1000 = 3345.
        return r.nextInt(5000) + 1000;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_v_i_p_call);

        Vip_act_initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps ticks from writing to this screen's TextView after the activity is
        // destroyed.
        timer.cancel();
    }
}
