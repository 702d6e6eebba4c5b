/*
 * Volley success handler for HuoDonglistActivity2's list requests. It hides the loading indicator,
 * then the request tag decides how results land in activity.items: list appends a further page to
 * the current list, alist replaces the list with a fresh one. Both parse each data entry into a
 * CommunityPost and store the total page count in counter, which HuoDongLoadMoreListener compares
 * with statusFlag before asking for another page.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.a.ActivityAdapter;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.CommunityPost;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HuoDongListResponseListener implements Response.Listener {

	final HuoDonglistActivity2 activity;

	HuoDongListResponseListener(HuoDonglistActivity2 huodonglistactivity2) {
		activity = huodonglistactivity2;
	}

	public final void onResponse(Object obj) {
		ApiCall apiCall = (ApiCall) obj;
		activity.dismissLoading();
		if (apiCall != null) {
			if (apiCall.getRequestTag().equals("list")) {
				try {

					org.json.JSONObject jsonobject = apiCall.getResultJson();
					if (apiCall.getResultCode() == 0) {

						JSONArray jsonarray = jsonobject.getJSONArray("data");

						if (jsonarray == null || jsonarray.length() <= 0) {

							// An empty page resets items only when AppConfig.areaId is something
							// other than a single space; with areaId equal to a single space the
							// earlier rows stay and are rebound.
							if (!AppConfig.areaId.equals(" "))
								activity.items = new ArrayList();
							Toast.makeText(activity, "暂无数据",
									Toast.LENGTH_SHORT).show();
							activity.listView
									.setAdapter(new ActivityAdapter(activity,
											activity.items));
						} else {

							for (int i = 0; i < jsonarray.length(); i++) {

								JSONObject jsonobject1 = jsonarray
										.getJSONObject(i);

								// Each key must be present, or toString on the null from opt
								// throws.
								CommunityPost profile = new CommunityPost();

								profile.setId(jsonobject1.opt("va_id")
										.toString());
								profile.setCommunityId(jsonobject1.opt("cid")
										.toString());
								profile.setTitle(jsonobject1.opt("title")
										.toString());
								profile.setImage(jsonobject1.opt("image")
										.toString());
								profile.setContent(jsonobject1.opt("content")
										.toString());
								profile.setAddTime(jsonobject1.opt("addtime")
										.toString());
								profile.setStatus(jsonobject1.opt("status")
										.toString());
								profile.setIsDel(jsonobject1.opt("is_del")
										.toString());
								profile.setIsPublic(jsonobject1.opt("is_public")
										.toString());
								profile.setCommentCount(jsonobject1.opt(
										"comment_count").toString());
								profile.setClientContent(jsonobject1.opt(
										"client_content").toString());
								// Rows are appended to the existing list, so page 2 lands after
								// page 1's rows.
								activity.items.add(profile);
							}

							// counter is only updated from a non-empty page; an empty or failed
							// page leaves the previous total.
							activity.counter = jsonobject.getJSONObject("page").getInt(
									"totalpage");
							// The existing adapter is notified first; when hasMore is set, a new
							// ActivityAdapter over the same items is bound as well.
							activity.adapter.notifyDataSetChanged();
							if (activity.hasMore) {
								activity.adapter = new ActivityAdapter(activity,
										activity.items);
								activity.listView.setAdapter(activity.adapter);
							}
						}
					} else {
						// Non-zero result code: items are kept and the existing adapter is only
						// refreshed.
						Toast.makeText(activity, "暂无数据", Toast.LENGTH_SHORT)
								.show();
						activity.adapter.notifyDataSetChanged();
					}
				} catch (JSONException jsonexception) {
					// A JSONException stops parsing; entries already appended remain in items, but
					// counter and the adapter refresh are skipped.
					jsonexception.printStackTrace();
				}
			} else if (apiCall.getRequestTag().equals("alist")) {

				try {
					// The list is replaced before the result code is checked, so a failed or
					// unparsable alist response leaves activity.items empty.
					activity.items = new ArrayList();
					org.json.JSONObject jsonobject2 = apiCall.getResultJson();
					if (apiCall.getResultCode() == 0) {
						JSONArray jsonarray1 = jsonobject2
								.getJSONArray("data");
						for (int j = 0; j < jsonarray1.length(); j++) {
							org.json.JSONObject jsonobject3 = jsonarray1
									.getJSONObject(j);
							CommunityPost post = new CommunityPost();
							post.setId(jsonobject3.opt("va_id")
									.toString());
							post.setCommunityId(jsonobject3.opt("cid")
									.toString());
							post.setTitle(jsonobject3.opt("title")
									.toString());
							post.setImage(jsonobject3.opt("image")
									.toString());
							post.setContent(jsonobject3.opt("content")
									.toString());
							post.setAddTime(jsonobject3.opt("addtime")
									.toString());
							post.setStatus(jsonobject3.opt("status")
									.toString());
							post.setIsDel(jsonobject3.opt("is_del")
									.toString());
							post.setIsPublic(jsonobject3.opt("is_public")
									.toString());
							post.setCommentCount(jsonobject3.opt(
									"comment_count").toString());
							post.setClientContent(jsonobject3.opt(
									"client_content").toString());
							activity.items.add(post);
						}
						// A new ActivityAdapter over the new list is bound rather than notifying
						// the old one.
						activity.counter = jsonobject2
								.getJSONObject("page").getInt("totalpage");
						activity.adapter = new ActivityAdapter(
								activity, activity.items);
						activity.listView
								.setAdapter(activity.adapter);
					} else {
						Toast.makeText(activity, "暂无数据",
								Toast.LENGTH_SHORT).show();
						// Failure still binds an adapter over the new empty list, so the old rows
						// disappear.
						activity.listView
								.setAdapter(new ActivityAdapter(
										activity, activity.items));
					}
				} catch (JSONException jsonexception1) {
					jsonexception1.printStackTrace();
				}
			}
		}
	}
}
