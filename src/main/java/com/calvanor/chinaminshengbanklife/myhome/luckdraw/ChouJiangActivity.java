/*
 * Hosts the lottery home tab, showing the rules and the remaining draw count, with links to the
 * prize screen and the draw history. loadDrawCount fetches the count with the user's token, and
 * DrawCountListener writes it into drawCount and countText. DrawClickListener later hands
 * drawCount to JiangPinZhangShi with request code 213. A fetch happens each time the fragment is
 * unhidden, and after a logged-in result with code 91 or 213; needsRefresh suppresses the next
 * unhide fetch after such a result.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.app.BaseFragment;
import com.calvanor.chinaminshengbanklife.main.MainActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.HashMap;

/**
 * 此类用于显示抽奖首页携带有抽奖等功能
 */
public class ChouJiangActivity extends BaseFragment {

    /*用作跳转的意图*/
    Intent intent;

    /*抽奖次数初始化为0*/
    int drawCount;

    /**
     * DrawCountListener writes the count followed by "次" here, e.g. 3 becomes "3次".
     */
    TextView countText;

    private LinearLayout drawLayout;
    private LinearLayout historyLayout;
    private ImageView backIcon;
    private TextView titleText;

    /**
     * The host activity, captured in onCreateView. onActivityResult casts it to MainActivity, and
     * DrawCountListener uses it for its toast.
     */
    Activity activity;
    private TextView rulesText;
    /**
     * When false, the next onHiddenChanged skips its fetch. onHiddenChanged sets it back to true
     * on every call, so the skip lasts exactly one call.
     */
    private boolean needsRefresh = true;

    private void loadDrawCount() {
        HashMap<String, String> param = new HashMap<>();
        param.put("flow", "other");
        param.put("ac", "get_lottery_total");
        param.put("token", AppConfig.token);
        showLoading();
        // The reply goes to DrawCountListener, which ends the loading shown above. That listener
        // does not check the "111" tag.
        ApiCall apiResponse = new ApiCall("https://www.prizeapp.example/api/index.php", param, "111", 10, null, null);
        sendRequest(apiResponse, new DrawCountListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cast runs for every result, before the request code is checked, so the host must be
        // a MainActivity.
        MainActivity mainActivity = (MainActivity) activity;
        if (requestCode == 91 || requestCode == 213) {
            // A token made of a single space is treated as logged out. In that case the main tab
            // is selected and no count is fetched.
            if (!AppConfig.token.equals(" ")) {
                // loadDrawCount is called directly below, so an unhide fetch that may follow
                // selecting this tab is skipped once.
                needsRefresh = false;
                mainActivity.selectFindTab();
                loadDrawCount();
            } else {
                mainActivity.selectMainTab();
            }
        }
    }

    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_choujian, container,
                false);
        activity = getActivity();
        /* 初始化title */
        /*隐藏返回按钮，显示title*/
        backIcon = (ImageView) view.findViewById(R.id.iv_back);
        backIcon.setVisibility(View.INVISIBLE);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.tiantianj));
        /*绑定抽奖规则*/
        rulesText = (TextView) view.findViewById(R.id.tv_rules);
        rulesText
                .setText(Html
                        .fromHtml("<font color=red><strong>抽奖规则："
                                + "</strong></font>  <br />"
                                + "    &nbsp;&nbsp;&nbsp;&nbsp;活动期间，用户完成注册、进行登录均可获取抽奖资格；<br />"
                                + "  &nbsp;&nbsp;&nbsp;&nbsp;活动期间成功注册的用户，每日登录可以获得一次抽奖机会；<br />"
                                + "  &nbsp;&nbsp;&nbsp;&nbsp;活动期间用户当日未使用的抽奖机会，视作自动放弃，次日系统自动清零；<br />"
                                + "  &nbsp;&nbsp;&nbsp;&nbsp;活动期间用户登录后点击“摇一摇抽奖”按钮，系统会自动随机抽取；<br />"
                                + "  &nbsp;&nbsp;&nbsp;&nbsp;活动期间用户中奖后，可进入“抽奖历史”选择兑奖地点；<br />"
                                + "  &nbsp;&nbsp;&nbsp;&nbsp;中奖的用户凭兑换码前往兑奖地点领取相应奖品，每个兑换码仅可使用一次。<br />"
                                + "  &nbsp;&nbsp;&nbsp;&nbsp;<font color=red>活动时间：2015年4月1日-2015年12月30日</font><br />   "
                        ));


        // Starts at 0, so a tap on the draw row before the count arrives passes 0, and
        // ShakeClickListener then refuses to start a draw.
        drawCount = 0;
        drawLayout = (LinearLayout) view.findViewById(R.id.ll_cj_yy);
        historyLayout = (LinearLayout) view.findViewById(R.id.ll_cj_ls);
        countText = (TextView) view.findViewById(R.id.tv_ci);

        drawLayout.setOnClickListener(new DrawClickListener(this));
        historyLayout.setOnClickListener(new HistoryClickListener(this));
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && needsRefresh) {
            loadDrawCount();
        }
        needsRefresh = true;
    }
}
