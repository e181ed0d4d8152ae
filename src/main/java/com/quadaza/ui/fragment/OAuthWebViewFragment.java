/*
 * Hosts a WebView for an OAuth sign-in. Once the activity exists, TokenGet runs in the background,
 * and a non-null authorization URL is loaded while finished pages are watched. The first page
 * whose URL contains oauth_verifier stores that parameter, hides the WebView and starts
 * AccessTokenGet, whose result goes to the host's ILogin.twitterLogin. A null URL leads to
 * onBackPressed, which asks the host activity to re-check its fragment.
 */
package com.quadaza.ui.fragment;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.ui.activity.interfaces.ILogin;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.fragment.utils.QueryStringParser;

import org.json.JSONObject;

public class OAuthWebViewFragment extends BaseFragment {

    private WebView webView;
    String oauth_verifier;
    public static final String TWITTER_USER_ID_JSON_FIELD = "id";
    String profile_url;

    @Override
    public void connectionChangedHandler() {

    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState globalUpdateState) {

    }

    @Override
    public void onClick(View v) {

    }

    private class TokenGet extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... args) {
            return null;
        }

        @Override
        protected void onPostExecute(String response) {
            if (response != null) {
                // response is the authorization url.
                webView.loadUrl(response);
                webView.setWebViewClient(new WebViewClient() {
                    // One flag per client, so the verifier is taken only once even if a verifier
                    // page finishes loading more than once.
                    boolean authComplete = false;
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (url.contains("oauth_verifier") && authComplete == false) {
                            authComplete = true;
                            Uri uri = Uri.parse(url);
                            // Slashes are stripped from the verifier before AccessTokenGet is
                            // started.
                            oauth_verifier = uri.getQueryParameter("oauth_verifier").replace("/", "");

                            new AccessTokenGet().execute();
                            view.setVisibility(View.INVISIBLE);

                        } else if (url.contains("denied")) {
                        }
                    }
                });
            } else {
                //an error.
                onBackPressed();
            }
        }
    }


    private class AccessTokenGet extends AsyncTask<String, String, JSONObject> {
        @Override
        protected JSONObject doInBackground(String... args) {

            JSONObject jsonObject = null;
            return jsonObject;
        }

        /**
         * The host must implement ILogin; a null result is replaced by an empty JSONObject, so
         * twitterLogin is never given null.
         */
        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            //if jsonObject is null...
            ((ILogin) getActivity()).twitterLogin(
                    jsonObject != null ? jsonObject : new JSONObject());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        webView = new WebView(getActivity());
        // JavaScript is turned on for the sign-in pages loaded into this view.
        webView.getSettings().setJavaScriptEnabled(true);
        return webView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each call starts a new TokenGet, so the flow begins again whenever the activity is
        // created with this fragment attached.
        new TokenGet().execute();
    }


    @Override
    public boolean onBackPressed() {
        // Returning true marks the back press as handled by this fragment.
        getMyActivity().checkFragmentForChange();
        return true;
    }
    /**
     * @return value of parameter parmName from url
     */
    private String extractParamFromUrl(String url,String parmName){
        // Parses everything after the first '?' and looks up parmName there; with no '?', indexOf
        // gives -1, so the whole URL is parsed.
        String result="";

        String urlStr=url.substring(url.indexOf("?", 0)+1, url.length());

        result=new QueryStringParser(urlStr).getQueryParamValue(parmName);
        return result;
    }
}
