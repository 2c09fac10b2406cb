/*
 * newInstance stores the URL in the arguments; onCreateView reads it back, finds the views,
 * installs a WebViewClient and then calls refresh to load the page. The client hides the progress
 * bar each time a page finishes and passes that page's URL to the listener. The listener is taken
 * from the host context in onAttach only when the host implements the interface, and is cleared in
 * onDetach, so pages finishing outside that window reach no one.
 */
package meldatro.eventconnectsdk.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.normelor.common.BaseFragment;

import meldatro.eventconnectsdk.R;
import meldatro.eventconnectsdk.util.EcConstants;

/**
 * Shows a web page; the progress bar stays until the page has loaded. A host that implements
 * OnFragmentInteractionListener is told of the pages the user opens.
 */
public class WebScreenFragment extends BaseFragment {

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mUrl;
    private OnFragmentInteractionListener mListener;

    public static WebScreenFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(EcConstants.Bundlekeys.URL_KEY, url);
        WebScreenFragment fragment = new WebScreenFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web_screen, container, false);
        // Missing arguments leave mUrl null, which refresh treats as nothing to load.
        mUrl = getArguments() != null ? getArguments().getString(EcConstants.Bundlekeys.URL_KEY) : null;
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        mWebView = (WebView) view.findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With its own client the WebView loads tapped links itself, so onPageFinished also runs
        // for pages the user opens, not just the first one.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mProgressBar.setVisibility(View.GONE);
                if (mListener != null) {
                    mListener.onFragmentInteraction(Uri.parse(url));
                }
            }
        });
        // refresh uses mProgressBar and mWebView, so it must run after both are found.
        refresh();
        return view;
    }

    @Override
    public void refresh() {
        if (TextUtils.isEmpty(mUrl)) {
            // With no URL no page will finish to hide the bar, so it is hidden at once.
            mProgressBar.setVisibility(View.GONE);
        } else {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a page that finishes after detach does not call into the old host.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
