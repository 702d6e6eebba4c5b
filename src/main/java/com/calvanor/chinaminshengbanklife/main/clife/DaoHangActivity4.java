/*
 * Shows a driving route from the stored device position to a bank branch by loading a Baidu
 * directions web page into a WebView. onCreate reads the branch map from the "mbank" extra,
 * enables geolocation, JavaScript and DOM storage, attaches web clients, fills urlTemplate and
 * loads the result.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.os.Bundle;
import android.webkit.WebView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 网点路线规划
 */
public class DaoHangActivity4 extends BaseActivity {

    private WebView webView;
    private HashMap bankInfo;
    private final String startLabel = "起点";
    private final String cityName = "上海";
    /**
     * Seven %s slots, in order: origin latitude, origin longitude, origin label, destination
     * latitude, destination longitude, destination name, region.
     */
    private String urlTemplate = "http://api.map.baidu.com/direction?origin=latlng:%s,%s|name:%s&destination=latlng:%s,%s|name:%s&mode=driving&region=%s&output=html&src=yourCompanyName|yourAppName";

    /**
     * Percent-encodes a String as UTF-8 and returns the empty string on
     * UnsupportedEncodingException, a charset every Java platform supports.
     */
    private static String urlEncode(String str) {
        String retStr = "";
        try {
            retStr = URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return retStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 获取传递过来的数据名称
        bankInfo = (HashMap) getIntent().getExtras().get("mbank");

        // 设置内容
        setContentView(R.layout.daohangactivity3);

        // 初始化标题栏名称
        initTitleBar("路线");

        // 初始化视图
        webView = (WebView) findViewById(R.id.wb_lxgh);

        webView.getSettings().setGeolocationEnabled(true);

        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setBlockNetworkImage(false);

        webView.getSettings().setBlockNetworkLoads(false);

        webView.setWebViewClient(new DaoHangWebViewClient(this));

        webView.setWebChromeClient(new DaoHangWebChromeClient(this));

        webView.setWebViewClient(new BaiduMapUrlWebViewClient(this));
        // The coordinates go in unencoded and the labels encoded. The final replace then turns
        // every raw "|" in the finished URL into %7C, including the template's own separators, so
        // "latlng:31.2,121.4|name:" becomes "latlng:31.2,121.4%7Cname:".
        String url = String.format(urlTemplate,
                AppConfig.latitude,
                AppConfig.longitude,
                urlEncode(startLabel),
                bankInfo.get("map_y"),
                bankInfo.get("map_x"),
                urlEncode((String)bankInfo.get("name")),
                urlEncode(this.cityName)).replace("|", urlEncode("|"));
        webView.loadUrl(url);
    }
}
