/*
 * Runs in two steps driven by intent extras. onCreate posts access_code and order_id to
 * rsa_key_url off the main thread, and the trimmed reply text returns to the UI thread as the key
 * for postOrder. postOrder builds a URL-encoded body of enc_val followed by each PARAMS extra, and
 * the WebView posts it to gateway/initTrans, resolved against BASE_URL. The WebViewClient then
 * copies the page title into the status text once a loaded URL starts with the redirect or cancel
 * URL.
 */
package com.weldelin.user.feminera.Payment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.weldelin.user.feminera.R;
import com.weldelin.user.feminera.Utils.Constants;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The payment page: gets the gateway's RSA key for the order from rsa_key_url, encrypts the amount
 * and currency with it, posts the order to the gateway in a WebView, and shows the status page the
 * gateway sends back to redirect_url or cancel_url.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * Each name is both the intent extra read and the form field sent, in this order after
     * enc_val; amount and currency are left out because they travel only inside enc_val.
     */
    private static final String[] PARAMS = {"access_code", "merchant_id", "order_id", "redirect_url", "cancel_url",
            "billing_name", "billing_address", "billing_city", "billing_state", "billing_zip", "billing_country",
            "billing_tel", "billing_email", "merchant_param1", "merchant_param2"};

    private TextView _tvStatus;
    private WebView _webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        _tvStatus = (TextView) findViewById(R.id.tvStatus);
        _webview = (WebView) findViewById(R.id.webview);
        _webview.getSettings().setJavaScriptEnabled(true);
        _webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only the pages the gateway returns to after the order put their title into the
                // status text; pages loaded before that are not reported.
                if (url.startsWith(extra("redirect_url")) || url.startsWith(extra("cancel_url"))) {
                    _tvStatus.setText(view.getTitle());
                }
            }
        });
        _tvStatus.setText("Please wait");
        FormBody form = new FormBody.Builder().add("access_code", extra("access_code")).add("order_id", extra("order_id")).build();
        new OkHttpClient().newCall(new Request.Builder().url(extra("rsa_key_url")).post(form).build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls onResponse for any HTTP status, so whatever text comes back is used
                // as the key, and a key encrypt cannot read ends in postOrder's error text.
                final String key = response.body().string().trim();
                // OkHttp runs this callback on a background thread, and views may only be changed
                // on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        postOrder(key);
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _tvStatus.setText("There is some problem.please try again");
                    }
                });
            }
        });
    }

    private void postOrder(String key) {
        try {
            // For example, an amount of 100.00 in USD gives "amount=100.00&currency=USD" before
            // encryption.
            String order = "amount=" + extra("amount") + "&currency=" + extra("currency");
            // The base64 output can contain +, / and =, which must be URL-encoded to survive
            // intact in a form body.
            StringBuilder data = new StringBuilder("enc_val=" + URLEncoder.encode(ServiceUtility.encrypt(order, key), "UTF-8"));
            for (String name : PARAMS) {
                // A missing extra is still sent, with an empty value, such as "&billing_zip=".
                data.append('&').append(name).append('=').append(URLEncoder.encode(extra(name), "UTF-8"));
            }
            _tvStatus.setText("Connecting to the payment gateway");
            // Resolving "../" against BASE_URL goes up one path level; for example, a base path
            // ending in /a/b/ gives /a/gateway/initTrans.
            _webview.postUrl(new URL(new URL(Constants.BASE_URL), "../gateway/initTrans").toString(), data.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            _tvStatus.setText("There is some problem.please try again");
        }
    }

    /**
     * Turns a missing extra into "", so the form building and the URL checks never see null.
     */
    private String extra(String name) {
        String value = getIntent().getStringExtra(name);
        return value == null ? "" : value;
    }
}
