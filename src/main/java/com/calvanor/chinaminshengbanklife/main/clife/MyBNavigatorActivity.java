/*
 * Activity whose onCreate only runs BaseActivity's creation; it sets no layout or views of its
 * own.
 */
package com.calvanor.chinaminshengbanklife.main.clife;

import android.os.Bundle;

import com.calvanor.chinaminshengbanklife.app.BaseActivity;

public class MyBNavigatorActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
