/*
 * Displays the lists passed as the "addlist" and "billlist" extras in an ExpandableListView. Both
 * are read into addList and billList before BillExpandableAdapter is created with this activity,
 * so they are set by the time the adapter is built.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;

import java.util.ArrayList;

public class MyHomeBillDetilActivity extends BaseActivity {
	ExpandableListView expandableList;
	ArrayList addList;
	ArrayList billList;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myhomebilldetil);
		initTitleBar(getResources().getString(R.string.house_bills_detil));
		addList=(ArrayList) getIntent().getExtras().get("addlist");
		billList=(ArrayList) getIntent().getExtras().get("billlist");
		expandableList=(ExpandableListView) findViewById(R.id.elv);
		expandableList.setAdapter(new BillExpandableAdapter(this));
	}

}
