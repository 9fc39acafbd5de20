/*
 * Shows a help page inside a WebView under an "FAQ" title, with a back button. The page address is
 * fixed in onCreate, and links followed from it stay inside the same view.
 */
package com.cydarix.randomvideo.livechatcall.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydarix.randomvideo.livechatcall.R;

public class FAQ_RvcS_Activity extends AppCompatActivity {

    TextView txtPage_RvcS_Title;
    ImageView img_RvcS_Back;
    WebView web_RvcS_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__xrvl_faq);
        txtPage_RvcS_Title = findViewById(R.id.txtPageTitle);
        img_RvcS_Back = findViewById(R.id.imgBack);
        web_RvcS_view=findViewById(R.id.webview);

        // Without this client, tapped links would open in an external browser.
        web_RvcS_view.setWebViewClient(new MyBrowser());

        web_RvcS_view.getSettings().setLoadsImagesAutomatically(true);
        web_RvcS_view.getSettings().setJavaScriptEnabled(true);
        web_RvcS_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web_RvcS_view.loadUrl("https://www.tutorialspoint.com/android/android_webview_layout.htm");

        txtPage_RvcS_Title.setText("FAQ");

        img_RvcS_Back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Loads each requested URL in the same WebView and returns true, telling the WebView the load
     * is already handled.
     */
    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
