/*
 * Handles the server's reply to one draw request. After hiding the loading box it reads the result
 * code. On success it marks the activity result as OK and reads the nested data.data object, whose
 * position field chooses between a no-prize dialog and a prize dialog showing name, code and
 * image. Otherwise it shows the server message. Both dialogs finish the activity through their
 * button listeners, and on an error code or a parse failure canShake is set back to true so
 * another shake can start a draw.
 */
package com.calvanor.chinaminshengbanklife.myhome.luckdraw;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

final class LotteryResponseListener implements Response.Listener {
	final LotteryRunnable lotteryRunnable;

	LotteryResponseListener(LotteryRunnable lotteryRunnable) {
		this.lotteryRunnable = lotteryRunnable;
	}

	// 抽奖结果
	public final void onResponse(Object response) {
		ApiCall apiCall = (ApiCall) response;
		// The loading box is hidden before any checks, so it also goes away when the reply is null
		// or cannot be parsed.
		this.lotteryRunnable.shakeHandler.activity.dismissLoading(); // 消失加载框
		JSONObject jsonobject;
		try {
			// A null reply does nothing further, leaving canShake and lotteryCount unchanged.
			if (apiCall != null) {
				jsonobject = apiCall.getResultJson();
				String message = apiCall.getResultMessage(); // 获取返回信息
				if (apiCall.getResultCode() == 0) {
					// RESULT_OK is set whenever the server accepts the draw, before it is known
					// whether a prize was won.
					this.lotteryRunnable.shakeHandler.activity.setResult(Activity.RESULT_OK); // 已抽奖一次
					// 准备抽奖数据
					jsonobject = jsonobject.getJSONObject("data").getJSONObject("data");
					// 获取中奖序号
					int position = Integer.valueOf(jsonobject.getString("position")).intValue();
					// A position of -1 means no prize; any other value, such as 0 or 3, takes the
					// prize branch.
					if (position == -1) {
						// 未中奖
						View contentView = this.lotteryRunnable.shakeHandler.activity.getLayoutInflater().inflate(R.layout.jiangpingzhangshi, null);
						TextView mTVmsg = (TextView) contentView.findViewById(R.id.tv_msg);
						TextView mTVok = (TextView) contentView.findViewById(R.id.tv_ok);
						ImageView mIVico = (ImageView) contentView.findViewById(R.id.iv_ico);
						// 显示消息框
						final CustomDialog lotteryDialog = new CustomDialog(this.lotteryRunnable.shakeHandler.activity, R.style.CustomDialog);
						// 添加内容
						lotteryDialog.addContentView(contentView, new LinearLayout.LayoutParams(AppConfig.screenWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
						// Not cancelable, so the back key does not close it; only the button does,
						// and that also finishes the activity.
						lotteryDialog.setCancelable(false);
						lotteryDialog.show();
						mIVico.setVisibility(View.GONE);// 不显示
						mTVmsg.setText("对不起，您未中奖，谢谢参与!");
						mTVok.setOnClickListener(new CancelPrizeClickListener(this, lotteryDialog));
					} else {
						// 中奖
						String prizeName = jsonobject.getString("name");
						String prizeCode = jsonobject.getString("code");
						String prizeImage = jsonobject.getString("image");
						// canShake is cleared and the count lowered only when a prize was won; for
						// example, a count of 2 becomes 1.
						this.lotteryRunnable.shakeHandler.activity.canShake = false;
						this.lotteryRunnable.shakeHandler.activity.lotteryCount -= 1; // 参与一次抽奖，抽奖次数减1
						// 加载布局
						View contentView = this.lotteryRunnable.shakeHandler.activity.getLayoutInflater().inflate(R.layout.jiangpingzhangshi, null);
						// 设置组件
						TextView mTVmsg = (TextView) contentView.findViewById(R.id.tv_msg);
						TextView mTVok = (TextView) contentView.findViewById(R.id.tv_ok);
						ImageView mIVico = (ImageView) contentView.findViewById(R.id.iv_ico);
						// 显示消息框
						final CustomDialog lotteryDialog = new CustomDialog(this.lotteryRunnable.shakeHandler.activity, R.style.CustomDialog);
						// 添加内容
						lotteryDialog.addContentView(contentView, new LinearLayout.LayoutParams(AppConfig.screenWidth * 4 / 5, LinearLayout.LayoutParams.WRAP_CONTENT));
						// The dialog is four fifths of the screen wide (864 px on a 1080 px
						// screen) and not cancelable, so only its button closes it.
						lotteryDialog.setCancelable(false);
						lotteryDialog.show();
						// 中奖信息内容
						mTVmsg.setText(new StringBuilder(String.valueOf(prizeName)).append("\n兑换码：")
								.append(prizeCode).toString());
						// 中奖显示图片
						String url = "http://www.app-server.example/bms/" + prizeImage;
						String tagurl = null;
						try {
							tagurl = URLDecoder.decode(url, "utf-8"); // 解码
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// The decoded address goes into the tag while the loader gets the raw one;
						// loading_pic shows during the load and morenicon if it fails.
						mIVico.setTag(tagurl);
						this.lotteryRunnable.shakeHandler.activity.imageListener = ImageLoader.getImageListener(mIVico, R.anim.loading_pic,
								R.drawable.morenicon);
						this.lotteryRunnable.shakeHandler.activity.imageLoader.get("http://www.app-server.example/bms/" + prizeImage,
								this.lotteryRunnable.shakeHandler.activity.imageListener);
						mTVok.setOnClickListener(new ConfirmPrizeClickListener(this, lotteryDialog));
					}
				} else { // 请求数据失败。服务器返回错误
					// A non-zero result code re-enables shaking and shows the server's message as
					// a toast.
					this.lotteryRunnable.shakeHandler.activity.canShake = true;
					Toast.makeText(this.lotteryRunnable.shakeHandler.activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (JSONException e) {
			// A missing or malformed JSON field lands here and also re-enables shaking.
			this.lotteryRunnable.shakeHandler.activity.canShake = true;
			e.printStackTrace();
		}
	}
}
