/*
 * Started when a shop card is tapped, as ShopAdapterTest shows. The page loads in a WebView built
 * in code, with no layout file.
 */
package com.galviria.airfry.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page whose address comes under "STRING_I_NEED".
 */
public class AmazonWeb extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("STRING_I_NEED"));
    }
}
