package com.solratec.headlines4u.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.ObjectUtil.HtmlNewsObject;
import com.solratec.headlines4u.R;

/**
 * Opens the link of the HtmlNewsObject passed under NEWS_URL inside the app, with its title in
 * the top bar.
 */
public class Browser extends AppCompatActivity implements View.OnClickListener {

    private ImageView imageBack;
    private TextView txtMenu;
    private WebView webView;

    private HtmlNewsObject htmlNewsObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        getIntentData();
        initUI();

    }

    private void getIntentData() {
        htmlNewsObject = getIntent().getParcelableExtra(Constant.IntentKey.NEWS_URL);
    }

    private void initUI() {
        txtMenu = ((TextView) findViewById(R.id.txt_menu));
        txtMenu.setText(htmlNewsObject.getTitle());

        imageBack = ((ImageView) findViewById(R.id.image_back));
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        webView = ((WebView) findViewById(R.id.web_view));
        // News pages need scripts, and the client keeps followed links inside this view instead of
        // handing them to another browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(htmlNewsObject.getLink());

        imageBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == imageBack) {
            finish();
        }
    }
}
