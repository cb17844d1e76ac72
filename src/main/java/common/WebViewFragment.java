/*
 * Builds its view as a WebView created in code on each onCreateView. The page is filled from the
 * hosting activity's intent rather than from fragment arguments.
 */
package common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Shows the HTML page passed as the extra "extra_data" (assets are its base).
 */
public class WebViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        String html = requireActivity().getIntent().getStringExtra("extra_data");
        // A missing extra loads an empty page instead of passing null.
        webView.loadDataWithBaseURL("file:///android_asset/", html == null ? "" : html, "text/html", "utf-8", null);
        return webView;
    }
}
