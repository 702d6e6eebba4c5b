/*
 * Shows the prize grid and the button that starts a draw. onCreate reads the chance count passed
 * as "dtol", binds ShakeClickListener and requests the prize list. PrizeListListener adds that
 * list to prizeList and binds it to prizeGrid. drawChances is decremented locally when YaoYiYao
 * returns RESULT_OK for code 214.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.GridView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 此类用于让用户登录后显示系统可随机抽取的奖品
 * 用户点击按钮进入摇一摇抽奖
 *
 */
public class JiangPinZhangShi extends BaseActivity {

    /*网格视图，获取后台奖品列表后绑定适配器*/
    GridView prizeGrid;

    /**
     * Must exist before the request is sent, since PrizeListListener adds to it. Each entry is a
     * HashMap with "id", "name" and "image" strings.
     */
    ArrayList prizeList;

    private Button drawButton;
    /*从前一界面接受已获得抽奖次数*/
    int drawChances;

    /* 进行onActivity触发,用于刷新抽奖次数 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 214 is the code ShakeClickListener uses. A return from the shake screen after a draw
        // (RESULT_OK) takes one chance off the local count.
        if (requestCode == 214 && resultCode == RESULT_OK) {
            drawChances--;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.graid_jiangpinzhanshi);
        initTitleBar("奖品展示");
        prizeGrid = (GridView) findViewById(R.id.gv);
        drawButton = (Button) findViewById(R.id.btn_ref);
        /*从抽奖首页调取获得的可用抽奖次数*/
        drawChances = this.getIntent().getIntExtra("dtol", 0);
        /*绑定开始抽奖按钮事件*/
        drawButton.setOnClickListener(new ShakeClickListener(this));
        // Paired with the dismissLoading call at the start of PrizeListListener.onResponse.
        showLoading();
        /*开始调用奖品列表*/
        prizeList = new ArrayList<>();
        HashMap<String, String> param = new HashMap<>();
        param.put("flow", "other");
        param.put("ac", "lucky_draw");
        ApiCall apiResponse = new ApiCall("https://www.prizeapp.example/api/index.php", param, "22", 10, null, null);
        sendRequest(apiResponse, new PrizeListListener(this));
    }
}
