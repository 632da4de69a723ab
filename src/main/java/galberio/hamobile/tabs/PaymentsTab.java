/*
 * Shows a payments web page in a WebView, loaded by POSTing a form body to a fixed address. reload
 * shows the progress bar, hides the WebView and queues message 1 on a main-thread handler. That
 * handler either asks the remote connection for payment data, which returns through
 * onPaymentsReceived, or opens ChooseHostDialog. The dialog then calls back onHostSelected,
 * showNoBoxesDialog or hideProgress. Both paths store the form body in the shared postData field
 * and call loadPaymentsPage. loadPaymentsPage posts the body and installs clients that manage the
 * progress bar and the back and forward buttons.
 */
package galberio.hamobile.tabs;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import java.net.URLEncoder;

import galberio.halibrary.network.Network;
import galberio.hamobile.BaseFragment;
import galberio.hamobile.MainActivity;
import galberio.hamobile.R;
import galberio.hamobile.dialogs.ChooseHostDialog;
import galberio.hamobile.dialogs.MessageDialog;
import galberio.hamobile.knownHost;

public class PaymentsTab extends BaseFragment {

    View view;
    private WebView webView;
    private ProgressBar prBar;
    private ImageButton backButton;
    private ImageButton forwardButton;
    private ImageButton homeButton;

    /**
     * Every page load POSTs to this one address; only the body in postData changes.
     */
    String paymentsUrl = "https://portal.example:90/payments/";
    /**
     * Form body sent by loadPaymentsPage. It is cleared when remote data is requested and set by
     * onPaymentsReceived or buildPostData.
     */
    byte[] postData = null;
    /**
     * Handed to ChooseHostDialog as its presenter, because inside the handler's anonymous class
     * `this` refers to the handler, not the tab.
     */
    final PaymentsTab outerTab = this;

    /**
     * Bound to the main looper so that message handling, which shows dialogs and touches views,
     * runs on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;
            switch (id) {
                case 1:
                    // Drops any further queued message 1, so several quick reloads collapse into
                    // one request.
                    mHandler.removeMessages(msg.what);
                    // request to remote
                    if (activity.isRemoteConnected()) {
                        requestPaymentData();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", activity.getResources().getString(R.string.chosebox_payments_dialog_title));
                        ChooseHostDialog dialog = new ChooseHostDialog();
                        dialog.activity = activity;
                        dialog.presenter = outerTab;
                        dialog.setArguments(bundle);
                        dialog.setCancelable(false);
                        dialog.show(activity.getSupportFragmentManager(), "Dialog");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab4_payments, container, false);
        view = v;

        webView = view.findViewById(R.id.webview);
        prBar = view.findViewById(R.id.progressbar);

        backButton = (ImageButton) view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(backListener);
        forwardButton = (ImageButton) view.findViewById(R.id.btn_forward);
        forwardButton.setOnClickListener(forwardListener);
        homeButton = (ImageButton) view.findViewById(R.id.btn_home);
        homeButton.setOnClickListener(homeListener);

        // Re-applies the stored locale when the view is created; applyLanguage does this only on
        // API level N and later.
        applyLanguage();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.getActionBar().setLogo( R.drawable.tabicon_tab4_unsel );
        activity.updateHomeButton();
        updateTitle();
        // Every resume restarts the whole load, so the page is fetched again whenever the tab
        // comes back into view.
        reload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        applyLanguage();
    }

    public void updateTitle() {
        String text = activity.getResources().getString(R.string.configtab_payment);
        activity.setTitle(text.toUpperCase());
    }

    // закача страницата отново (от момента)
    void reload() {
        if (activity == null)
            return;

        updateNavButtons();
        prBar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        // The request runs from mHandler about 10 ms later rather than inside this call, after the
        // progress bar is already showing.
        mHandler.sendEmptyMessageDelayed(1, 10);
    }

    public void updateNavButtons() {
        // Button states follow the WebView history; they are updated on reload and after every
        // finished page.
        if (webView.canGoBack())
            backButton.setEnabled(true);
        else
            backButton.setEnabled(false);
        if (webView.canGoForward())
            forwardButton.setEnabled(true);
        else
            forwardButton.setEnabled(false);
    }

    // скрива progressbar-a и прави visible webView
    void onPageLoaded() {
        updateNavButtons();
        prBar.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    public void requestPaymentData() {
        // Cleared so that a body from an earlier host is not reused; it stays null until the
        // remote reply arrives.
        postData = null;
        Network.getPaymentsData request = new Network.getPaymentsData();
        MainActivity.sendToRemote(request);
    }

    @Override
    public void onPaymentsReceived(Network.paymentsData paymentsData) {
        // A null reply or null data is ignored, leaving the progress bar showing and the WebView
        // hidden.
        if (paymentsData != null && paymentsData.data != null) {
            postData = paymentsData.data;
            loadPaymentsPage();
        }
    }

    public void loadPaymentsPage() {
        // Each call POSTs the current body, then re-applies the same settings and replaces the
        // WebViewClient, WebChromeClient and DownloadListener.
        webView.postUrl(paymentsUrl, postData);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webView.setWebContentsDebuggingEnabled(false);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // The progress bar reappears for every navigation, including links inside the
                // page. The WebView itself is only hidden by reload.
                prBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Combined with LOAD_NO_CACHE, clearing the cache after every finished page means
                // each visit is fetched from the network.
                webView.clearCache(true);
                onPageLoaded();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // Downloads are not handled in the WebView; the URL is passed to another app
                // through an ACTION_VIEW intent.
                Uri source = Uri.parse(url);

                Intent intent = new Intent( Intent.ACTION_VIEW );
                intent.setData(source);
                startActivity(intent);
            }
        });
    }

    View.OnClickListener backListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (webView.canGoBack())
                webView.goBack();
        }
    };

    View.OnClickListener forwardListener = new View.OnClickListener() {
        public void onClick(View view) {
            if (webView.canGoForward())
                webView.goForward();
        }
    };


    View.OnClickListener homeListener = new View.OnClickListener() {
        public void onClick(View view) {
            // The home button reruns the full reload, so the body is requested again rather than
            // reusing the current page.
            reload();
        }
    };

    public void applyLanguage() {
        // On versions before N this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String language = activity.loadLanguage(activity);
            activity.applyLocale(activity, language, true);
        }
    }

    public void hideProgress() {
        prBar.setVisibility(View.GONE);
    }
    /**
     * Callback from ChooseHostDialog: it builds the body from the chosen host and loads the page
     * straight away.
     */
    public void onHostSelected(knownHost selectedHost) {
        prBar.setVisibility(View.GONE);
        postData = buildPostData(selectedHost);
        loadPaymentsPage();
    }
    /**
     * With no boxes to choose from, the spinner is hidden and a message dialog is shown; the
     * WebView stays hidden.
     */
    public void showNoBoxesDialog() {
        prBar.setVisibility(View.GONE);

        Bundle bundle = new Bundle();
        bundle.putString("title", getResources().getString(R.string.chosebox_payments_dialog_no_boxes_title));
        bundle.putString("description", getResources().getString(R.string.chosebox_payments_dialog_no_boxes_description));
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(bundle);
        dialog.setCancelable(false);
        dialog.show(activity.getSupportFragmentManager(), "Dialog");
    }
    /**
     * Builds a URL-encoded form body, stores it in postData and returns it. Example: with
     * ServerDeviceId "abc", ServerName "My box" and device language "bg", the body is
     * "androidid=abc&name=My+box&language=bg". A null host or null fields become empty values. If
     * an exception is thrown, postData keeps its previous value and that value is returned.
     */
    public byte[] buildPostData(knownHost host) {
        try {
            String name = "";
            if (host != null && host.ServerName != null) {
                name = host.ServerName;
            }
            String uuid = "";
            if (host != null && host.ServerDeviceId != null) {
                uuid = host.ServerDeviceId;
            }
            String user_language = "en";
            String deviceLanguage = "en";
            if (activity != null) {
                deviceLanguage = activity.loadLanguage(activity);
                // A stored value of "default" means no language was chosen, so the system locale's
                // language is used instead.
                if (deviceLanguage.equals("default")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Resources res = activity.getResources();
                        deviceLanguage = res.getSystem().getConfiguration().getLocales().get(0).getLanguage();
                    } else {
                        Resources res = activity.getResources();
                        deviceLanguage = res.getSystem().getConfiguration().locale.getLanguage();
                    }
                }
            }
            // Only "bg" is forwarded; every other language, including the resolved system one, is
            // sent as "en". That is why the language is appended without encoding.
            if (deviceLanguage.equals("bg")) {
                user_language = deviceLanguage;
            }
            String content = "androidid=" + URLEncoder.encode(uuid, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8") + "&language=" + user_language;
            postData = content.getBytes("UTF-8");
        } catch (Exception e) {

        }
        return postData;
    }
}
