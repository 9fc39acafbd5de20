/*
 * Shows the activity_xrvldemo layout and nothing else; it wires no views and holds no state or
 * logic of its own.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.R;

public class Demo_RvcS_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xrvldemo);
    }
}
