/*
 * Shows one web page full-screen in a WebView built in code. The URL is stored in the arguments by
 * the one-argument constructor, read back in onCreate, and loaded in onResume, after onCreateView
 * has made the WebView.
 */
package com.ralvilor.tv.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class WebViewFragment extends Fragment {
    private WebView mWebview;
    private String url;

    public WebViewFragment() {
    }

    public WebViewFragment(String url) {
        this.url = url;
        // Kept in the arguments, so a fragment the system makes anew shows the same page.
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the no-argument constructor and no arguments set, requireArguments throws
        // IllegalStateException here.
        url = requireArguments().getString("url");

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        FrameLayout layout = new FrameLayout(getActivity());

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        // This margin is in pixels, not dp.
        params.setMarginStart(32);

        mWebview = new WebView(getActivity());
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        mWebview.setWebViewClient(new WebViewClient());

        WebSettings webSettings = mWebview.getSettings();
        // Enable Javascript
        webSettings.setJavaScriptEnabled(true);
        layout.addView(mWebview, params);


        return layout;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the fragment loads the page again.
        mWebview.loadUrl(url);
    }


}
