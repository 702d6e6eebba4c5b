/*
 * Fragment counterpart of BaseActivity. onCreate takes the host activity as its context and builds
 * a Volley queue, which onDestroy stops. Subclasses send API calls through that queue with a
 * shared error listener. It also offers a cancelable loading dialog and a not-logged-in dialog
 * whose buttons either dismiss it or open LoginActivity.
 */
package com.calvanor.chinaminshengbanklife.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.MyPostRequest;
import com.android.volley.toolbox.Volley;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

public class BaseFragment extends Fragment {

	protected TextView titleView;
	public Context context;
	protected ProgressDialog progressDialog;
	RequestQueue requestQueue;
	CustomDialog notLoginDialog;
	/**
	 * Built at construction; it reads context only on an error, after onCreate has set it.
	 */
	protected Response.ErrorListener errorListener = new BaseFragmentErrorListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    // The activity is attached by onCreate, so context and the queue are ready before
	    // onCreateView; showLoading depends on context being set.
	    context = getActivity();
	    requestQueue = Volley.newRequestQueue(context);
	}

	@Override
	public void onDestroy()
	{
	    requestQueue.stop();
	    super.onDestroy();
	}

	/**
	 * dismissLoading and the error listener close only the dialog stored last.
	 */
	public final void showLoading() {
		progressDialog = ProgressDialog.show(context, null, "正在加载中...");
		progressDialog.setCancelable(true);
	}

	/**
	 * Each call goes on the fragment's one queue; failures close the loading dialog and show a
	 * toast.
	 */
	protected final void sendRequest(ApiCall apiRequest,
			Response.Listener listener) {
		MyPostRequest request = new MyPostRequest(apiRequest,
				listener, errorListener);
		requestQueue.add(request);
	}

	public final void dismissLoading() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	protected final void showNotLoginDialog() {
		View view = getActivity().getLayoutInflater().inflate(R.layout.items_dialog_simap,
				null);
		TextView messageView = (TextView) view.findViewById(R.id.tv_msg);
		TextView okView = (TextView) view.findViewById(R.id.tv_ok);
		TextView noView = (TextView) view.findViewById(R.id.tv_no);
		notLoginDialog = new CustomDialog(getActivity(), R.style.TransparentCustomDialog);
		// Same sizing as BaseActivity, three quarters of AppConfig.screenWidth, so an activity
		// built on BaseActivity must have set that width first; the dialog is not cancelable, so
		// only its buttons close it.
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				3 * AppConfig.screenWidth / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
		notLoginDialog.addContentView(view, layoutparams);
		notLoginDialog.setCancelable(false);
		notLoginDialog.show();
		messageView.setText(getResources().getString(R.string.notlogin));
		noView.setOnClickListener(new BaseFragmentDismissListener(this));
		okView.setOnClickListener(new BaseFragmentLoginListener(this));
	}

}
