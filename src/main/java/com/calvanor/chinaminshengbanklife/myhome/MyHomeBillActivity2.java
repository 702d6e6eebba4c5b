/*
 * Builds and signs a household bill query, then turns the reply into bills grouped by their fifth
 * field. onCreate sets both date labels to today as yyyy-MM-dd and fills the phone field from
 * AppConfig.userPhone. Tapping a label opens a DatePickerDialog handled by StartDateSetListener or
 * EndDateSetListener. The OK button assembles a '|'-separated message, adds its GBK length and a
 * header, URL-encodes it, RSA-signs it with a key from assets and posts both, with
 * BillQueryResponseListener handling the reply. parseBillResult fills addresses and billGroups in
 * matching order.
 */
package com.calvanor.chinaminshengbanklife.myhome;

import android.app.DatePickerDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.Tool.KeyUtil;
import com.calvanor.chinaminshengbanklife.Tool.RsaSigner;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.BillRecord;

import java.net.URLEncoder;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyHomeBillActivity2 extends BaseActivity implements View.OnClickListener{
	TextView startDateView;
	TextView endDateView;
	private EditText cardEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	ArrayList billGroups;
	ArrayList addresses;
	private Button okButton;
	private String startDate;
	private String endDate;
	private int year,month,day;
	private DatePickerDialog datePicker;

	// Parses the '#'-headed, '@'-separated bill records and groups them by their fifth column
	static void parseBillResult(MyHomeBillActivity2 activity, String result) {
		Log.i("canshu", "bill result, " + result.length() + " chars");
		// Both lists are replaced on every call, so a zero count leaves them empty rather than
		// holding earlier results.
		activity.billGroups = new ArrayList();
		activity.addresses = new ArrayList();
		// The count is the text between the last '#' and the first '@'; for example, "H#2@a@b@"
		// gives 2. Only a nonzero count is parsed, and non-numeric text throws
		// NumberFormatException.
		if (Integer.valueOf(result.substring(result.lastIndexOf("#") + 1, result.indexOf("@"))).intValue() != 0) {
			// Records are taken from between the first and the last '@', so any text after the
			// final '@' is not parsed; "H#2@a@b@" yields records "a" and "b".
			String[] records = result.substring(result.indexOf("@") + 1, result.lastIndexOf("@")).split("@");
			ArrayList<String[]> fieldsList = new ArrayList<String[]>();
			for (int i = 0; i < records.length; i++) {
				// A limit of -1 keeps trailing empty fields, so "a|b|c|d|e|f|" gives seven entries
				// with an empty last one. Records with fewer than seven fields throw
				// ArrayIndexOutOfBoundsException below.
				String[] fields = records[i].split("\\|", -1);
				fieldsList.add(fields);
				System.out.println(fields.length + " fields");
			}
			ArrayList<BillRecord> bills = new ArrayList<BillRecord>();
			for (int i = 0; i < fieldsList.size(); i++) {
				BillRecord bill = new BillRecord();
				// Fields map by position: month, water, electricity, gas, group key, then the
				// sixth and seventh fields.
				bill.setMonth(fieldsList.get(i)[0]);
				bill.setWater(fieldsList.get(i)[1]);
				bill.setElectricity(fieldsList.get(i)[2]);
				bill.setGas(fieldsList.get(i)[3]);
				bill.setGroupKey(fieldsList.get(i)[4]);
				bill.setSixthField(fieldsList.get(i)[5]);
				bill.setSeventhField(fieldsList.get(i)[6]);
				bills.add(bill);
			}
			// Records sharing a group key end up in one list, in reply order.
			HashMap<String, List<BillRecord>> grouped = new HashMap<String, List<BillRecord>>();
			for (BillRecord bill : bills) {
				List<BillRecord> group = grouped.get(bill.getGroupKey());
				if (group == null) {
					group = new ArrayList<BillRecord>();
					grouped.put(bill.getGroupKey(), group);
				}
				group.add(bill);
			}
			// HashMap order is unspecified, so groups may not follow reply order. Because each key
			// and its list are appended together, index i of addresses matches index i of
			// billGroups.
			for (Map.Entry<String, List<BillRecord>> entry : grouped.entrySet()) {
				activity.addresses.add(entry.getKey());
				activity.billGroups.add(entry.getValue());
			}
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myhomebill2);
		initTitleBar(getResources().getString(R.string.house_bills));
		Calendar c=Calendar.getInstance();
		year=c.get(Calendar.YEAR);
		month=c.get(Calendar.MONTH);
		day=c.get(Calendar.DAY_OF_MONTH);
		startDateView=(TextView)findViewById(R.id.tv_timestart);
		endDateView=(TextView)findViewById(R.id.tv_timefinsh);
		startDateView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		endDateView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		cardEdit=(EditText)findViewById(R.id.et_card);
		phoneEdit=(EditText)findViewById(R.id.et_phone);
		addressEdit=(EditText)findViewById(R.id.et_addres);
		okButton=(Button)findViewById(R.id.btn_ok);
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		okButton.setOnClickListener(this);
		// Calendar.MONTH is zero-based, so month<9 covers months 1 to 9, which need a leading
		// zero. For example, month 2 and day 5 give "year-03-05".
		if(month<9){
			if(day<10){
				startDateView.setText(year+"-0"+(month+1)+"-0"+day);
			}else{
				startDateView.setText(year+"-0"+(month+1)+"-"+day);
			}
		}else{
			if(day<10){
				startDateView.setText(year+"-"+(month+1)+"-0"+day);
			}else{
				startDateView.setText(year+"-"+(month+1)+"-"+day);
			}
		}
		// The end date starts equal to the start date.
		if(month<9){
			if(day<10){
				endDateView.setText(year+"-0"+(month+1)+"-0"+day);
			}else{
				endDateView.setText(year+"-0"+(month+1)+"-"+day);
			}
		}else{
			if(day<10){
				endDateView.setText(year+"-"+(month+1)+"-0"+day);
			}else{
				endDateView.setText(year+"-"+(month+1)+"-"+day);
			}
		}
		// A userPhone of a single space is treated as no phone, so the field is left empty.
		if(!AppConfig.userPhone.equals(" ")){
			phoneEdit.setText(AppConfig.userPhone);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			String phone=phoneEdit.getText().toString();
			String card=cardEdit.getText().toString();
			String address=addressEdit.getText().toString();
			
			// Only the card number is required. An empty phone falls back to AppConfig.userPhone,
			// and an empty address leaves its slot blank.
			if(card!=null && card.length()>0){
				
				String signdData = "";
				if(phone!=null && phone.length()>0){
					signdData+=phone;
				}else{
					signdData+=AppConfig.userPhone;
				}
				// Removing the dashes sends the dates as yyyyMMdd.
				startDate=startDateView.getText().toString().replaceAll("-", "");
				endDate=endDateView.getText().toString().replaceAll("-", "");
				signdData+="|"+startDate;
				signdData+="|"+endDate;
				// The body is phone|start|end|address|card|. For example, phone P, no address and
				// card C give "P|S|E||C|", where S and E are the dates.
				if(address==null || address.length()==0){
					signdData+="||"+card+"|";
				}else{
					signdData+="|"+address+"|"+card+"|";
				}
				try {
					// The 548-byte limit applies to the GBK body, so longer input (usually a long
					// address) only shows the toast.
					if(signdData.getBytes("GBK").length<548){
						// prefix the message with its zero-padded GBK byte length and the transaction header
						int bytes=signdData.getBytes("GBK").length;
						// The length counts the body only, not the header or the suffix. The
						// padding makes it eight digits for lengths 10 to 547, so 45 becomes
						// 00000045 and 120 becomes 00000120.
						if(bytes>99){
							signdData="00000"+bytes+"JYT00002############"+signdData;
						}else if(bytes<=99){
							signdData="000000"+bytes+"JYT00002############"+signdData;
						}
						signdData+="1234123412341234";
						Log.i("canshu", "bill query, " + bytes + " bytes");
						// The URL-encoded string is both signed and sent as message, so the
						// signature covers exactly the value posted.
						String urlEncodeStr = URLEncoder.encode(signdData,"UTF-8");
						// The private key is read from assets again on every query.
						PrivateKey privateKey = KeyUtil.readPrivateKey(getResources().getAssets().open("fruit_private_key.pem"));
						String signStr = RsaSigner.sign(privateKey, urlEncodeStr);
						Log.i("canshu", signStr);
						
						// The loading indicator is shown only after encoding and signing succeed.
						showLoading();
						HashMap<String, String> prams=new HashMap<String, String>();
						prams.put("type", "jyzd");
						prams.put("message", urlEncodeStr);
						prams.put("sign", signStr);
						sendPostRequest("https://203.0.113.10/frontend/FruitService.action", prams, new BillQueryResponseListener(this));
					}else{
						Toast.makeText(this, "您输入的地址过长", Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Log.i("canshu", e.toString());
				}
			}else{
				Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_timestart:
			// year, month and day are set only in onCreate, so both pickers always open at the
			// date the screen was created, not at the label's current value.
			datePicker=new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new StartDateSetListener(this),year, month, day);
			datePicker.show();
		break;
		case R.id.tv_timefinsh:
			datePicker=new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, new EndDateSetListener(this),year, month, day);
			datePicker.show();
		break;

		default:
			break;
		}
	}

}
