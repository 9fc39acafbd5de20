/*
 * Loads one web page inside the app with JavaScript enabled, and closes the screen from a back
 * arrow.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.R;

/**
 * Shows the page named by the "url" extra (the Start screen's Terms and Privacy links).
 */
public class WebviewActivity extends AppCompatActivity {

    ImageView img_RvcS_Back;
    WebView web_RvcS_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        img_RvcS_Back = findViewById(R.id.imgBack);
        web_RvcS_view = findViewById(R.id.webview);

        // A plain WebViewClient keeps links tapped on the page inside this WebView instead of
        // handing them to a browser app.
        web_RvcS_view.setWebViewClient(new WebViewClient());
        web_RvcS_view.getSettings().setJavaScriptEnabled(true);
        web_RvcS_view.loadUrl(getIntent().getStringExtra("url"));

        img_RvcS_Back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow behaves exactly like the system back.
                onBackPressed();
            }
        });
    }
}
