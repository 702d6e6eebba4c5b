/*
 * Collects a debit-card booking form for the card passed in the "debitcard" extra and sends it to
 * the server. onCreate binds the views, sends every tappable row and button to onClick, and fills
 * in the phone from AppConfig when one is set. It also starts the province and wandi list
 * requests. Every request shares OrderResponseListener and is told apart by its tag: "gpro",
 * "gcity", "wandi", "ssms" or "order". When a picker's list is still empty, onClick fetches it
 * instead of showing it. The chosen province, city and wandi IDs live in view tags, and submit
 * reads them from there.
 */
package com.calvanor.chinaminshengbanklife.servic.banka;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.DateUtils;
import com.calvanor.chinaminshengbanklife.Tool.TextChecker;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.main.clife.NetworkQueryActivity2;
import com.calvanor.chinaminshengbanklife.model.DebitCardProduct;
import com.calvanor.chinaminshengbanklife.model.ApiCall;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 借记卡预约
 */
public class INeedBanKaOrderActivity extends BaseActivity implements View.OnClickListener {

	Button codeButton;
	private DebitCardProduct selectedCard;
	private LinearLayout levelLayout;
	private LinearLayout proLayout;
	private LinearLayout cityLayout;
	private LinearLayout wandiLayout;
	TextView levelText;
	TextView proText;
	TextView cityText;
	private TextView wandiText;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private EditText codeEdit;
	private EditText managerEdit;
	private CheckBox agreeBox;
	private Button submitButton;
	private EditText icNumberEdit;
	
	ArrayList provinceList;
	ArrayList cityList;
	ArrayList wandiList;
	
	/**
	 * SMS-code cooldown state, shared with CountdownRunnable, which receives this activity.
	 * onClick reads only codeCooling, and requests no code while it is true.
	 */
	protected Handler handler = new Handler();
	protected int countdownSeconds = 60;
	protected boolean codeCooling = false;
	
	/**
	 * One listener serves every request here; the tag given to each ApiCall tells which reply has
	 * arrived.
	 */
	private Response.Listener responseListener = new OrderResponseListener(this);	
	
	Runnable countdownTask = new CountdownRunnable(this);
	
	/**
	 * Starts cityList empty and asks for the cities of provinceId under "gcity". It shows loading
	 * itself, whereas loadProvinces and loadWandiList do not, so at startup the single showLoading
	 * in onCreate covers both.
	 */
	final void loadCities(String provinceId){
		cityList = new ArrayList();
		HashMap params = new HashMap();
		params.put("flow", "other");
		params.put("ac", "get_city");
		params.put("pid", provinceId);
		showLoading();
		sendRequest(new ApiCall("https://www.bankservice.example/api/index.php",params,"gcity",10,null,null),responseListener);
	}
	
	private void loadProvinces(){
		// The province list is emptied before each fetch, so a repeat tap does not pile up
		// entries.
		provinceList = new ArrayList();
		HashMap params = new HashMap();
		params.put("flow", "other");
		params.put("ac", "get_pro");
		sendRequest(new ApiCall("https://www.bankservice.example/api/index.php",params,"gpro",10,null,null),responseListener);
	}
	
	private void loadWandiList(){
		HashMap params = new HashMap();
		params.put("flow", "villageacitvity");
		params.put("ac", "get_wdian");
		wandiList = new ArrayList();
		sendRequest(new ApiCall("https://www.bankservice.example/api/index.php",params,"wandi",10,null,null),responseListener);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);  
		// 999 is the request code onClick uses when it opens NetworkQueryActivity2.
		if(999 == requestCode) { // 判断请求码(requestCode)是否等于传入请求码(999)
			if(RESULT_OK == resultCode) { // 判断返回状态码(resultCode)是否等于返回监听码(RESULT_OK)
				Bundle bundle = data.getExtras();
				wandiText.setText(bundle.getString("wangdian"));
				// The ID sits in the tag that submit sends as wd_id. On cancel the tag keeps its
				// old value, at first "" from onCreate, so submit then stops at the wandi check.
				wandiText.setTag(bundle.getString("wangdianID"));
			}else{
				Toast.makeText(this, "您还没有选择网点", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_wandi :
			// With entries loaded, opens NetworkQueryActivity2 in picking mode
			// ("resultActivityFlag" true). With none, it fetches them again, and the user must tap
			// once more after they arrive.
			if (wandiList.size() > 0) {
				Intent intent = new Intent(this,NetworkQueryActivity2.class);
				intent.putExtra("resultActivityFlag", true);
				startActivityForResult(intent, 999);
			}else{
				loadWandiList();
			}
			break;
		case R.id.btn_getcode :
			// While codeCooling is true the tap does nothing at all.
			if (codeCooling == false) {
				if(phoneEdit.getText().toString() != null && phoneEdit.getText().toString().length() > 0){
					showLoading();
					HashMap params = new HashMap();
					params.put("flow", "financial_service");
					params.put("ac", "financial_send_sms");
					params.put("tel", phoneEdit.getText().toString());
					// The "a" value marks the SMS code as being for debitcard.
					params.put("a", "debitcard");
					sendRequest(new ApiCall("https://www.bankservice.example/api/index.php",params,"ssms",10,null,null),responseListener);
				}else{
					Toast.makeText(this, "您还未填写手机号", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		// Checks run in a fixed order, and each failure shows a toast and returns before any
		// request. The order is: ID number parses, name present, name passes isPlainText, phone
		// present, wandi ID present, code present, agreement ticked. An empty form therefore
		// reports the ID number first.
		case R.id.btn_ref :
			String name = nameEdit.getText().toString();
			String phoneNum = phoneEdit.getText().toString();
			String address = addressEdit.getText().toString(); 
			String code = codeEdit.getText().toString(); 
			String wandiId = wandiText.getTag().toString();
			String manager = managerEdit.getText().toString();
			
			String idcard = icNumberEdit.getText().toString();
			try {
				// Only whether parseIdCardDate throws ParseException matters; its return value is
				// not used.
				DateUtils.parseIdCardDate(idcard);
			} catch (ParseException e) {
				e.printStackTrace();
				Toast.makeText(this, "请填写正确的身份证号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(name != null && name.length() > 0){
			}else{
				Toast.makeText(this, "您还未填写姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!TextChecker.isPlainText(name)){
				Toast.makeText(this, "请填写正确的姓名", Toast.LENGTH_SHORT).show();
				return;
			}
			if(phoneNum != null && phoneNum.length() > 0){
			}else{
				Toast.makeText(this, "您还未填写手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			if(wandiId != null && wandiId.length() > 0){
			}else{
				Toast.makeText(this, "您还未选择网点", Toast.LENGTH_SHORT).show();
				return;
			}
			if(code != null && code.length() > 0){
			}else{
				Toast.makeText(this, "您还未填写验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			if(!agreeBox.isChecked()){
				Toast.makeText(this, "您还未勾选确认", Toast.LENGTH_SHORT).show();
				return;
			}
			
			HashMap params = new HashMap();
			params.put("flow", "financial_service");
			params.put("ac", "debit_card_yy");
			params.put("name",name);
			params.put("phone",phoneNum);
			// When no province or city has been picked, the fixed IDs "25" and "321" are sent.
			params.put("pro",proText.getTag() == null ? "25" : proText.getTag().toString());
			params.put("city",cityText.getTag() == null ? "321" : cityText.getTag().toString());
			params.put("address",address);
			params.put("debit_id",selectedCard.getId());
			params.put("code",code);
			params.put("card_num",idcard);
			params.put("wd_id",wandiId);
			Log.i("canshu", ""+wandiId);
			if (manager != null || manager.length() > 1) {
				params.put("fanancial_manager",manager);
			}
			// A single space in AppConfig.userId counts as no user, and then uid is left out.
			if (!AppConfig.userId.equals(" ")) {
				params.put("uid", AppConfig.userId);
			}
			showLoading();
			sendRequest(new ApiCall("https://www.bankservice.example/api/index.php",params,"order",10,null,null),responseListener);
			break;
		case R.id.ll_dengji :
			// ItemChoiceListener gets the same array the dialog shows, so a tapped row's index
			// points into it.
			final String[] items = new String[]{"钻卡", "金卡", "银卡", "标卡"};
			new AlertDialog.Builder(this)
			.setItems(items, new ItemChoiceListener(this, items))
			.show();
			break;
		case R.id.ll_pro :
			// With no provinces yet, this tap only starts a fetch; the picker opens on a later
			// tap.
			if(provinceList == null || provinceList.size() <= 0){
				loadProvinces();
				return;
			}
			ArrayList idlist = new ArrayList();
			ArrayList namelist = new ArrayList();
			// Each entry is a HashMap with "id" and "name", split into two parallel arrays on one
			// index. For example, [{id:"1", name:"A"}] gives proNames ["A"] and proIds ["1"].
			for (int i = 0; i < provinceList.size(); i++) {
				idlist.add(((HashMap)provinceList.get(i)).get("id"));
				namelist.add(((HashMap)provinceList.get(i)).get("name"));
			}
			final String[] proNames = (String[])namelist.toArray(new String[namelist.size()]);
			final String[] proIds = (String[])idlist.toArray(new String[idlist.size()]);
			new AlertDialog.Builder(this)
			.setItems(proNames, new RegionChoiceListener(this, proNames, proIds))
			.show();
			break;
		case R.id.ll_city :
			// The city request needs the province ID held in proText's tag.
			if(proText.getTag() == null){
				Toast.makeText(this, "您还未选择省份", Toast.LENGTH_SHORT).show();
				return;
			}
			if(cityList == null || cityList.size() <= 0){
				loadCities(proText.getTag().toString());
				return;
			}
			
			ArrayList cityIdList = new ArrayList();
			ArrayList cityNameList = new ArrayList();
			// Built the same way as the province arrays, so cityNames[i] and cityIds[i] describe
			// one city.
			for (int i = 0; i < cityList.size(); i++) {
				cityIdList.add(((HashMap)cityList.get(i)).get("id"));
				cityNameList.add(((HashMap)cityList.get(i)).get("name"));
			}
			final String[] cityNames = (String[])cityNameList.toArray(new String[cityNameList.size()]);
			final String[] cityIds = (String[])cityIdList.toArray(new String[cityIdList.size()]);
			new AlertDialog.Builder(this)
			.setItems(cityNames, new AreaChoiceListener(this, cityNames, cityIds))
			.show();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bankaorder);
		Intent intent = getIntent();
		selectedCard = (DebitCardProduct) intent.getExtras().get("debitcard");
		initTitleBar(selectedCard.getTitle());
		levelLayout = (LinearLayout) findViewById(R.id.ll_dengji);
		levelText = (TextView) findViewById(R.id.tv_dengji);
		nameEdit = (EditText) findViewById(R.id.et_name);
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		addressEdit = (EditText) findViewById(R.id.et_add);
		codeEdit = (EditText) findViewById(R.id.et_codenum);
		managerEdit = (EditText) findViewById(R.id.et_lcorder);
		icNumberEdit = (EditText) findViewById(R.id.et_icnum);
		proLayout = (LinearLayout) findViewById(R.id.ll_pro);
		proText = (TextView) findViewById(R.id.tv_pro);
		cityLayout = (LinearLayout) findViewById(R.id.ll_city);
		cityText = (TextView) findViewById(R.id.tv_city);
		agreeBox = (CheckBox) findViewById(R.id.check);
		submitButton = (Button) findViewById(R.id.btn_ref);
		codeButton = (Button) findViewById(R.id.btn_getcode);
		wandiLayout = (LinearLayout) findViewById(R.id.ll_wandi);
		wandiText = (TextView) findViewById(R.id.tv_wandi);
		// An empty tag means submit reads "" instead of a missing tag, and reports that no wandi
		// is chosen.
		wandiText.setTag("");
		wandiLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		proLayout.setOnClickListener(this);
		levelLayout.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		codeButton.setOnClickListener(this);
		// A single space stands for "no stored phone", in which case the field is left blank.
		if (!AppConfig.userPhone.equals(" ")) {
			phoneEdit.setText(AppConfig.userPhone);
		}
		// One loading indicator is shown for both startup requests.
		showLoading();
		loadProvinces();
		loadWandiList();
	}

}
