/*
 * Shows one won prize passed in the launching intent and lets the user pick and submit a
 * redemption outlet for it. onCreate fills the image, message and outlet controls from the prize,
 * then ends by fetching the outlet list. DetailResponseListener fills wangdianList from that reply
 * or, for a submit reply, closes the screen with RESULT_OK. Tapping the outlet row opens
 * NetworkQueryActivity2 with code 999 once the list is non-empty. onActivityResult stores the
 * chosen name as text and its id as tag, and the submit button sends that id with the prize's code
 * and lucky id.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.main.clife.NetworkQueryActivity2;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.LotteryPrize;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * 此类用于显示我的抽奖详情页面
 * 包含操作有兑换操作
 *
 */
public class CJLiShiDetilActivity extends BaseActivity implements View.OnClickListener {
    /*提示文本*/
    private TextView tipText;
    /*对换网点文本*/
    private TextView wangdianText;
    //自定义奖品bean
    private LotteryPrize prize;
    //兑奖网点选择
    private LinearLayout wangdianLayout;
    //显示图片
    private ImageView icon;
    private TextView messageText;

    private Button submitButton;

    private LinearLayout wangdianTipLayout;

    /**
     * Filled by DetailResponseListener with KeyValuePair entries (id as key, name as value). Here
     * only its size is read, to choose between opening the outlet picker and fetching again.
     */
    ArrayList wangdianList;

    /**
     * One listener serves both the outlet-list request and the submit request, and tells them
     * apart by request tag ("wandi" or "lls").
     */
    private Response.Listener responseListener = new DetailResponseListener(this);

    /**
     * Requires the launching intent to carry a LotteryPrize under "lucky". Without it,
     * getExtras() or the cast fails before anything is shown.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cjlishidetilactivity);
        prize = (LotteryPrize) this.getIntent().getExtras().get("lucky");
        initTitleBar(prize.getName());
        
        icon = (ImageView) this.findViewById(R.id.iv_ico);
        wangdianTipLayout = (LinearLayout) this.findViewById(R.id.ll_tswd);
        wangdianLayout = (LinearLayout) this.findViewById(R.id.ll_wandi);
        messageText = (TextView) this.findViewById(R.id.tv_msg);
        wangdianText = (TextView) this.findViewById(R.id.tv_wandi);
        tipText = (TextView) this.findViewById(R.id.tv_tishi);

        submitButton = (Button) this.findViewById(R.id.btn_ref);

        // getImage() is appended as a path suffix. Only the view tag gets the decoded form; the
        // load below requests the undecoded string.
        String imageUrl = "http://www.prizeapp.example/bms/" + prize.getImage();
        String result = null;
        try {//此处获得的曾经被编码的图片的全路径名，需转码
            result = URLDecoder.decode(imageUrl, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        icon.setTag(result);
        // imageListener and imageLoader are inherited fields. Volley's listener shows
        // R.anim.loading_pic while loading and R.drawable.morenicon if the load fails.
        imageListener = ImageLoader.getImageListener(icon, R.anim.loading_pic, R.drawable.morenicon);
        imageLoader.get("http://www.prizeapp.example/bms/" + prize.getImage(), imageListener);
        wangdianLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Locale.CHINA only sets the calendar's locale. Both this calendar and the formatter below
        // use the device's default time zone, so the shown times depend on it.
        Calendar pushTime = Calendar.getInstance(Locale.CHINA);
        // getAddTime() holds the win time in seconds as text, and appending "000" makes it
        // milliseconds, e.g. "120" becomes 120000. Non-numeric text throws NumberFormatException.
        pushTime.setTimeInMillis(Long.parseLong(prize.getAddTime() + "000"));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String pushTimeText = formatter.format(pushTime.getTime());

        // getRedeemStatus() must parse as an int. Type 1 is shown as not redeemed; every other value is
        // shown as redeemed, with pickup time and user.
        int type = Integer.valueOf(prize.getRedeemStatus());
        String wangdian = prize.getOutletName();
        // An outlet counts as missing when the name is null, empty, one character long or the
        // literal text "null". For example, "A" is treated as missing and "AB" as present. When it
        // is missing, the prompt row and submit button are shown; when present, both are hidden
        // and an outlet line is added to the message.
        if (wangdian == null || wangdian.length() <= 1 || wangdian.equals("null")) {
            wangdianTipLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            tipText.setText("请选择领奖网点，否则奖品无法领取");
            if (type == 1) {
                messageText.setText("奖品名：" + prize.getName() + "\n"
                                + "兑换码：" + prize.getCode() + "\n"
                                + "中奖时间：" + pushTimeText + "\n"
                                + "是否已兑换：未兑换" + "\n"
                                + "领奖时间：" + "\n"
                                + "领奖用户："
                );
            } else {
                Calendar lingjiangTime = Calendar.getInstance(Locale.CHINA);
                // getRedeemTime() is the pickup time in seconds, converted the same way as the win
                // time.
                lingjiangTime.setTimeInMillis(Long.parseLong(prize.getRedeemTime() + "000"));
                messageText.setText("奖品名：" + prize.getName() + "\n"
                                + "兑换码：" + prize.getCode() + "\n"
                                + "中奖时间：" + pushTimeText + "\n"
                                + "是否已兑换：已兑换" + "\n"
                                + "领奖时间：" + formatter.format(lingjiangTime.getTime()) + "\n"
                                + "领奖用户：" + prize.getUserName()
                );
            }
        } else {
            wangdianTipLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            tipText.setText("中奖后三个工作日内会\n有专员联系您兑奖事宜");
            if (type == 1) {
                messageText.setText("奖品名：" + prize.getName() + "\n"
                                + "兑换码：" + prize.getCode() + "\n"
                                + "中奖时间：" + pushTimeText + "\n"
                                + "是否已兑换：未兑换" + "\n"
                                + "领奖时间：" + "\n"
                                + "领奖用户：" + "\n"
                                + "领奖网点：" + wangdian

                );
            } else {
                Calendar lingjiangTime = Calendar.getInstance(Locale.CHINA);
                lingjiangTime.setTimeInMillis(Long.parseLong(prize.getRedeemTime() + "000"));
                messageText.setText("奖品名：" + prize.getName() + "\n"
                                + "兑换码：" + prize.getCode() + "\n"
                                + "中奖时间：" + pushTimeText + "\n"
                                + "是否已兑换：已兑换" + "\n"
                                + "领奖时间：" + formatter.format(lingjiangTime.getTime()) + "\n"
                                + "领奖用户：" + prize.getUserName() + "\n"
                                + "领奖网点：" + prize.getOutletName()
                );
            }
        }
        // Runs after either branch, so the outlet list is fetched even when an outlet is already
        // set and the submit button is hidden.
        loadWangdian();
    }

    //调用网点查询
    private void loadWangdian() {
        // Paired with the dismissLoading call at the start of DetailResponseListener.onResponse.
        showLoading();
        HashMap<String, String> param = new HashMap<>();
        param.put("flow", "villageacitvity");
        param.put("ac", "get_wdian");
        // A fresh list is made on each call, so a retry from onClick drops any entries from an
        // earlier reply before the new one arrives.
        wangdianList = new ArrayList<>();
        // The "wandi" tag routes the reply to the outlet-list branch of DetailResponseListener.
        // This request carries no token.
        ApiCall request = new ApiCall("https://www.prizeapp.example/api/index.php", param, "wandi", 10, null, null);
        sendRequest(request, responseListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 is the code onClick uses to start NetworkQueryActivity2.
        if (requestCode == 999) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The name becomes the visible text, which the submit path checks for emptiness.
                // The id becomes the tag that is sent as select_wd_id.
                wangdianText.setText(bundle.getString("wangdian"));
                wangdianText.setTag(bundle.getString("wangdianID"));
            } else {
                Toast.makeText(this, "您还没有选择网点", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wandi:
                // An empty list means no outlets have arrived yet (or the reply had none). In that
                // case a tap fetches again instead of opening the picker, and a tap after a
                // non-empty reply opens it.
                if(wangdianList.size()>0){
                    Intent intent = new Intent(CJLiShiDetilActivity.this, NetworkQueryActivity2.class);
                    intent.putExtra("resultActivityFlag", true);
                    startActivityForResult(intent, 999);
                }else{
                    loadWangdian();
                }
                break;
            case R.id.btn_ref:
                String wangdian = wangdianText.getText().toString();
                // The check is on the displayed text only, so submission goes ahead for any
                // non-empty text.
                if (wangdian == null || wangdian.length() <= 0) {
                    Toast.makeText(getApplicationContext(), "您还未选择兑换网点！", Toast.LENGTH_SHORT).show();
                } else {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("flow", "other");
                    param.put("ac", "lottery_submit");
                    param.put("token", AppConfig.token);
                    param.put("draw_code", prize.getCode());
                    param.put("draw_p", prize.getLuckyId());
                    // The outlet id comes from the tag stored by onActivityResult for code 999.
                    param.put("select_wd_id", wangdianText.getTag().toString());
                    showLoading();
                    // Tag "lls" makes DetailResponseListener finish this screen with RESULT_OK on
                    // result code 0, or show the server message otherwise.
                    ApiCall apiResponse = new ApiCall("https://www.prizeapp.example/api/index.php", param, "lls", 10, null, null);
                    sendRequest(apiResponse, responseListener);
                }
                break;
        }
    }
}
