/*
 * Volley success handler for HuoDongDealitActivity's comment requests; every response first hides
 * the loading indicator. Comment pages are appended to activity.comments and their page numbers
 * stored in counter and statusFlag, which LoadMoreScrollListener reads before asking for another
 * page. A successful post resets the list to page one and reloads; a not-logged-in result opens a
 * dialog wired to DialogCancelListener and LoginPromptListener.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.a.CommentAdapter;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.Comment;
import com.calvanor.chinaminshengbanklife.view.CustomDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles two actions for HuoDongDealitActivity. "comment" brings a page of comments and "sc" is
 * the reply to posting one. Responses with any other action are ignored. getRequestTag() must be
 * non-null.
 */
final class HuoDongCommentResponseListener implements Response.Listener {

	final HuoDongDealitActivity activity;

	HuoDongCommentResponseListener(HuoDongDealitActivity huodongdealitactivity1) {
		activity = huodongdealitactivity1;

	}

	public final void onResponse(Object obj) {
		ApiCall apiCall = (ApiCall) obj;
		activity.dismissLoading();
		if (apiCall != null) {
			if (apiCall.getRequestTag().equals("comment")) {
				if (apiCall.getResultCode() == 0) {
					try {
						org.json.JSONObject jsonobject = apiCall.getResultJson();
						JSONArray jsonarray = jsonobject.getJSONArray("data");
						for (int i = 0; i < jsonarray.length(); i++) {
							JSONObject jsonobject1 = jsonarray
									.getJSONObject(i);
							Comment comment = new Comment();

							// opt returns null for an absent key, so toString throws
							// NullPointerException, which the JSONException catch does not handle;
							// every listed key must be present in each entry.
							comment.setId(jsonobject1.opt("id")
									.toString());
							comment.setType(jsonobject1.opt("type")
									.toString());
							comment.setAddTime(jsonobject1.opt(
									"addtime").toString());
							comment.setContent(jsonobject1.opt(
									"content").toString());
							comment.setPostId(jsonobject1.opt("aid")
									.toString());
							comment.setUid(jsonobject1.opt("uid")
									.toString());
							comment.setUserName(jsonobject1.opt(
									"username").toString());
							comment.setAvatarBig(jsonobject1.opt(
									"avatar_big").toString());
							comment.setAvatarSmall(jsonobject1.opt(
									"avatar_small").toString());
							// Entries are appended, so each further page adds below the earlier
							// ones while the same adapter is kept.
							activity.comments.add(comment);
						}
						if (activity.comments == null
								|| activity.comments.size() == 0) {
							Toast.makeText(activity, "暂无评论", Toast.LENGTH_SHORT)
									.show();
						}
						// totalpage and curpage come from the page object; for example curpage 2
						// of totalpage 5 lets the scroll listener request page 3 next.
						activity.counter = apiCall.getResultJson()
								.getJSONObject("page").getInt("totalpage");
						activity.statusFlag = apiCall.getResultJson()
								.getJSONObject("page").getInt("curpage");
						// Runs only if parsing and both page reads succeed; a JSONException
						// anywhere above skips this refresh.
						activity.adapter.notifyDataSetChanged();
					} catch (JSONException jsonexception) {
						jsonexception.printStackTrace();
					}
				} else {
					// Non-zero result code for a comment page: the server message is shown and
					// nothing else changes.
					Toast.makeText(activity, apiCall.getResultMessage(),
							Toast.LENGTH_SHORT).show();
				}
			} else if (apiCall.getRequestTag().equals("sc")) {
				org.json.JSONObject jsonobject2 = apiCall.getResultJson();
				int resultCode = apiCall.getResultCode();
				if (resultCode == 0) {
					InputMethodManager inputmethodmanager = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					// The keyboard is hidden using the comment input's window token before the
					// input is cleared.
					if (inputmethodmanager.isActive())
						inputmethodmanager.hideSoftInputFromWindow(
								activity.commentInput.getWindowToken(), 0);
					Toast.makeText(activity, apiCall.getResultMessage(),
							Toast.LENGTH_SHORT).show();
					activity.commentInput.setText(null);
					// A new list and adapter replace the old ones and statusFlag restarts at 1, so
					// loadComments fetches from the first page instead of appending to the rows
					// already shown.
					activity.comments = new ArrayList();
					activity.statusFlag = 1;
					activity.adapter = new CommentAdapter(
							activity, activity.comments);
					activity.listView
							.setAdapter(activity.adapter);
					activity.loadComments();
				} else if (resultCode == 1) {
					// Not logged in: offer to open the login screen
					View view = activity.getLayoutInflater()
							.inflate(R.layout.items_dialog_simap, null);
					TextView tv_msg = (TextView) view
							.findViewById(R.id.tv_msg);
					TextView tv_ok = (TextView) view
							.findViewById(R.id.tv_ok);
					TextView tv_no = (TextView) view
							.findViewById(R.id.tv_no);
					final CustomDialog d_exit = new CustomDialog(
							activity,
							R.style.TransparentCustomDialog);
					d_exit.addContentView(view,
							new LinearLayout.LayoutParams(AppConfig.screenWidth * 3 / 4,
										LinearLayout.LayoutParams.WRAP_CONTENT));
					// Not cancelable, so back or outside taps do not close it; only the two
					// buttons wired below dismiss it.
					d_exit.setCancelable(false);
					d_exit.show();
					tv_msg.setText(activity.getResources()
							.getString(R.string.notlogin));
					tv_no.setOnClickListener(new DialogCancelListener(this,d_exit));
					tv_ok.setOnClickListener(new LoginPromptListener(this,d_exit));
				} else {
					// Other codes show the response JSON's message field; a missing field makes
					// opt return null and toString throw.
					Toast.makeText(
							activity,
							jsonobject2.opt("message").toString(),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
