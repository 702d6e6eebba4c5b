/*
 * Menu page for medical services: three clickable layouts all route to this activity's onClick,
 * which picks a target by view id. The pharmacy and appointment entries both open FuWuActivity and
 * differ only in the integer "type" extra. The registration entry opens WebViewLoadActivity with a
 * page address, a type extra and a title.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.main.huodong.FuWuActivity;
import com.calvanor.chinaminshengbanklife.servic.banka.WebViewLoadActivity;

/**
 * 医疗服务页
 */
public class MedicalServiceActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout guahaoLayout;
    private LinearLayout appointmentLayout;
    private LinearLayout pharmacyLayout;
    /**
     * Shared by every click, but each case builds a new Intent before starting it, so no extras
     * carry over from an earlier click.
     */
    private Intent intent;

    @Override
    public void onClick(View v)
    {
        // The activity itself is the click listener for all three layouts, so the view id is the
        // only thing that tells the entries apart.
        switch (v.getId())
        {
            case R.id.ll_yf:
                // 药房
                intent = new Intent(MedicalServiceActivity.this, FuWuActivity.class);
                intent.putExtra("type", 17);
                startActivity(intent);
                break;
            case R.id.ll_yy:
                // 预约
                intent = new Intent(MedicalServiceActivity.this, FuWuActivity.class);
                intent.putExtra("type", 16);
                startActivity(intent);
                break;
            case R.id.ll_ghfw:
                intent = new Intent(MedicalServiceActivity.this, WebViewLoadActivity.class);
                intent.putExtra("url", "http://msjy.wy.guahao.com");
                intent.putExtra("type",11);
                intent.putExtra("title", "挂号网");
                startActivity(intent);
                break;
            // Ids other than the three layouts do nothing.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // 设置layout布局
        setContentView(R.layout.medicalservice);

        // 初始化标题
        initTitleBar(getResources().getString(R.string.guahao));

        // 挂号服务布局
        guahaoLayout = (LinearLayout) findViewById(R.id.ll_ghfw);
        guahaoLayout.setOnClickListener(this);

        // 预约
        appointmentLayout = (LinearLayout) findViewById(R.id.ll_yy);
        appointmentLayout.setOnClickListener(this);

        // 药房
        pharmacyLayout = (LinearLayout) findViewById(R.id.ll_yf);
        pharmacyLayout.setOnClickListener(this);
    }
}
