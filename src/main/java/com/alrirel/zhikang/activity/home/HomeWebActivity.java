/*
 * Shows a web page from the web_url extra inside a WebView and links it to native code. The page
 * calls two registered JavaScript objects to set the title bar, close the screen, go home, show
 * messages, check an old password through HomeWebModel, or ask whether the user may buy. setTitle
 * also pushes the json_data extra back into the page. Links on the same host load in place, links
 * elsewhere open outside, and reaching a success page sets isFinish. The back arrow and the back
 * key follow one rule: step back in web history unless there is none or isFinish is set, otherwise
 * leave through backState.
 */
package com.alrirel.zhikang.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import org.json.JSONObject;

import com.alrirel.zhikang.R;
import com.alrirel.zhikang.activity.login.LoginActivity;
import com.alrirel.zhikang.base.BaseActivity;
import com.alrirel.zhikang.model.common.SendSmsModel;
import com.alrirel.zhikang.model.home.HomeWebModel;
import com.alrirel.zhikang.model.impl.home.HomeWebModelImpl;
import com.alrirel.zhikang.utils.ActivityUtils;
import com.alrirel.zhikang.utils.CommonUtils;
import com.alrirel.zhikang.utils.MessageHelper;
import com.alrirel.zhikang.utils.SPUtil;
import com.alrirel.zhikang.view.ProgressWebView;

public class HomeWebActivity extends BaseActivity implements View.OnClickListener, SendSmsModel.SendSmsListener {

    @BindView(R.id.webview)
    ProgressWebView mWebView;

    private String mUrl;
    private String mJsonData;
    /**
     * Taken from the comfirm_hq extra; when it is non-empty, leaving the screen opens MainActivity
     * instead of just finishing.
     */
    private String where;
    private HomeWebModel mHomeWebModel;
    /**
     * Set once a success page loads and never reset, so back then leaves the screen instead of
     * walking the web history.
     */
    private boolean isFinish = false;

    @Override
    protected void init(View view) {
        showSuccessStateLayout();
        mUrl = getIntent().getStringExtra("web_url");//获取传过来的连接
        mJsonData = getIntent().getStringExtra("json_data");
        where = getIntent().getStringExtra("comfirm_hq");
        mTitleBar = getTitleBar();
        getStateBar().setBackgroundColor(getResources().getColor(R.color.color_idcard_bg));
        mTitleBar.setBackgroundRes(R.color.color_idcard_bg);
        mTitleBar.setTitleTextColor(R.color.white);
        mTitleBar.setLeftImg(R.drawable.back_white);//设置返回箭头颜色为白色
        mTitleBar.showBack(getResources().getString(R.string.close_back_key));//显示返回还是关闭
        mTitleBar.findViewById(R.id.iv_left).setOnClickListener(this);
        // The model must exist before the page loads, because the verifyData bridge uses it.
        mHomeWebModel = new HomeWebModelImpl();
        // Runs last because it needs mTitleBar to be configured first for the right-hand icon.
        initWebView(mUrl);
    }

    private void initWebView(String mUrl) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许使用js
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The web_url extra must be present, because mUrl is dereferenced here and in the equals
        // checks below.
        mWebView.loadUrl(mUrl);

        if (mUrl.equals("http://tech.host.example:9090/tmp/intelligentDeposit/intelligentDepositDetails.html")
                || mUrl.equals("http://tech.host.example:9090/tmp/currentMoney/currentMoneyDetails.html")) {
            // Only these two detail pages get the right-hand icon, and its clicks are routed to
            // onClick.
            mTitleBar.setRightIv(R.drawable.forward);
            mTitleBar.findViewById(R.id.common_problem_pic).setOnClickListener(this);
        }
        //和JS 约定好的接口名称
        mWebView.addJavascriptInterface(new WebTitle(), "android");
        mWebView.addJavascriptInterface(new WebGetTitle(), "androidTxt");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (mWebView != null) {
                    // Only pages of the opening page's host stay here, where the JS bridges are
                    // registered; a link elsewhere opens in the browser.
                    if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(mUrl).getHost())) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        return true;
                    }
                    //交易成功页面，返回时不再回退网页
                    if (url.equals("http://tech.host.example:9090/tmp/currentMoney/buySuccess.html") ||
                            url.contains("http://tech.host.example:9090/tmp/successfulTrade/successfulTrade.html") ||
                            url.contains("http://tech.host.example:9090/tmp/currentMoney/redeemSuccess.html")) {
                        isFinish = true;
                    }
                    // The URL is loaded in this same WebView, and returning true stops the
                    // WebView's default handling of the link.
                    mWebView.loadUrl(url);
                }
                return true;
            }
        });
    }

    public class WebGetTitle {
        @JavascriptInterface
        public void setTitleTxt(final String text) {
            HomeWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTitleBar.setTitle(text);
                }
            });
        }
    }

    public class WebTitle {

        @JavascriptInterface
        public void setTitle(final String text) {
            HomeWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // When CommonUtils.checkTitle accepts the text, the title is drawn as an image
                    // from getTitleDraw; otherwise the text is set as plain text.
                    if (CommonUtils.checkTitle(text))
                        mTitleBar.showImageTitle(CommonUtils.getTitleDraw(mContext, text));
                    else mTitleBar.setTitle(text);
                    if (!TextUtils.isEmpty(mJsonData)) {
                        if (mWebView != null) {
                            // JSONObject.quote turns the JSON into one escaped JavaScript string
                            // literal. For example, {"a":1} becomes "{\"a\":1}". The data is
                            // pushed again each time a page calls setTitle.
                            mWebView.loadUrl("javascript:getDataList(" + JSONObject.quote(mJsonData) + ")");
                        }
                    }
                }
            });

        }

        @JavascriptInterface
        public void commit() {
            HomeWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Lets the page close this screen.
                    HomeWebActivity.this.finish();
                }
            });
        }

        @JavascriptInterface
        public void goHome() {
            HomeWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Opens MainActivity without finishing this activity.
                    ActivityUtils.launchActivity(mContext, MainActivity.class);
                }
            });
        }

        @JavascriptInterface
        public void code(final String phone) {

            HomeWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shows whatever string the page passes as a native message.
                    MessageHelper.showInfo(mContext, phone);
                }
            });

        }

        @JavascriptInterface
        public void verifyData(final String oldPwd, final String newPwd) {

            HomeWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success the page's isverifyTrue function is called with 'true'. On
                    // failure the result string is ignored and a fixed message is shown.
                    mHomeWebModel.getPwdVerify(HomeWebActivity.this, oldPwd, newPwd, new HomeWebModel.LoginPwdVerifyListener() {
                        @Override
                        public void verifySuccess() {
                            mWebView.loadUrl("javascript:isverifyTrue('true')");
                        }

                        @Override
                        public void field(String result) {
                            MessageHelper.showInfo(mContext, "原密码错误");
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public String purchase() {
            // Runs on the bridge thread and returns its answer to JavaScript as the string "true"
            // or "false".
            String authorization = SPUtil.getString(mContext, "authorization", "");
            String open_account = SPUtil.getString(mContext, "open_account", "");//是否开户
            String result;
            if (authorization.equals("")) {
                //没有登录
                SPUtil.saveString(mContext, "from_where", "buy_hq");
                SPUtil.saveString(mContext, "sp_json", mJsonData);
                ActivityUtils.launchActivity(mContext, LoginActivity.class);
                result = "false";
            } else {
                // A logged-in user can still get "false": an empty or "0" open_account counts as
                // no account. For example, authorization "x" with open_account "1" gives "true".
                if (open_account.equals("") || open_account.equals("0")) {
                    //没有开户
                    result = "false";
                } else {
                    result = "true";
                }
            }
            return result;
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String msg) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_home_web;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                // Handles the title bar back arrow with the same rule as the hardware back key.
                if (mWebView.canGoBack() && !isFinish) {
                    mWebView.goBack();
                } else {
                    backState();
                }
                break;
        }
    }

    public void backState() {
        if (!TextUtils.isEmpty(where)) {
            ActivityUtils.launchActivity(mContext, MainActivity.class);
        } else finish();
    }

    //键盘的返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack() && !isFinish) {
                mWebView.goBack();
                return true;
            } else {
                // When there is no history to go back to, the key falls through to the default key
                // handling after backState runs.
                backState();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
