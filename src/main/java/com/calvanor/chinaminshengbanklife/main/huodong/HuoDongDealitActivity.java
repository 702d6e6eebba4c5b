/*
 * Shows one community post, either a notice, an activity or a mien post, with its comments below.
 * onCreate reads the CommunityPost extra and the type. It renders the post's HTML in a WebView,
 * adds that view as the list header and requests the first page of comments. The "type" value from
 * 1 to 3 picks the flow, ac and type parameters for both loading and posting comments. Both
 * requests share one response listener and are told apart by tag. Type 2 posts also offer an order
 * button. It opens INeedOrderActivity with request code 12, and onActivityResult shows the ordered
 * state when that screen returns RESULT_OK.
 */
package com.calvanor.chinaminshengbanklife.main.huodong;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.calvanor.chinaminshengbanklife.R;
import com.calvanor.chinaminshengbanklife.Tool.AppConfig;
import com.calvanor.chinaminshengbanklife.a.CommentAdapter;
import com.calvanor.chinaminshengbanklife.app.BaseActivity;
import com.calvanor.chinaminshengbanklife.model.ApiCall;
import com.calvanor.chinaminshengbanklife.model.CommunityPost;
import com.calvanor.chinaminshengbanklife.wxapi.WXEntityActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class HuoDongDealitActivity extends BaseActivity implements View.OnClickListener {
	
	    /**
	     * The comment bar switches between two states. commentLayout is the collapsed bar, and
	     * commentPanel holds the input with its send and cancel buttons.
	     */
	    protected TextView submitButton, cancelButton;
	    protected LinearLayout commentButtonLayout, commentPanel, sendLayout,
	            commentLayout, orderLayout;
	    protected Intent intent;
	    /**
	     * Both come from the CommunityPost extra in onCreate. id goes with every comment request,
	     * and both go to the order screen.
	     */
	    private String id, cid;
		protected CommentAdapter adapter;
		protected EditText commentInput;
		/**
		 * 1 is notice, 2 is activity and 3 is mien. It defaults to 0 when the extra is absent.
		 */
		protected int type;
	    protected ArrayList comments;
	    private CommunityPost item;
	    protected ListView listView;
		protected TextView itemTitleView, timeView, orderView; // 标题
		protected ImageView orderIcon;
		private HashMap params;
		protected WebView webView;
		protected ProgressDialog pageLoadingDialog;
		
		/**
		 * Builds the parameters for the comment list of this post and sends them. The page number
		 * comes from statusFlag, which onCreate sets to 1. A type outside 1 to 3 sends only id and
		 * cur_page, with no flow or ac.
		 */
		protected final void loadComments() {
			params = new HashMap();
			if(type == 1) {
				params.put("flow", "villagenotice");
				params.put("ac", "notice_comment_list");
				params.put("type", "notice");
			} else if(type == 2) {
				params.put("flow", "villageacitvity");
				params.put("ac", "activity_comment_list");
				params.put("type", "acitivity");
			} else if(type == 3) {
				params.put("flow", "villagemien");
				params.put("ac", "mien_comment_list");
				params.put("type", "mien");
			}
			params.put("id", id);
	        params.put("cur_page", statusFlag+"");
			showLoading();
			// The tag "comment" marks a list load. Posted comments use "sc". Both requests go to
			// the same responseListener.
			sendRequest(new ApiCall("http://www.community.example/api/index.php", params,"comment" ,10, null, null),responseListener);
		}
	    
		@Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	        super.onActivityResult(requestCode, resultCode, intent);
	        // 12 is the request code that onClick uses for the order screen. A cancelled or failed
	        // order leaves the order row unchanged.
	        if(requestCode == 12 && resultCode == RESULT_OK) {
	        	orderView.setText(getResources().getString(R.string.forder));
	        	orderView.setTextColor(Color.RED);
	        	orderIcon.setVisibility(View.GONE);
	        }
	    }

	    @Override
	    public void onClick(View v) {
	        switch (v.getId()) {
	        // Sharing opens WXEntityActivity with no extras about the post.
	        case R.id.ll_sendall:
	            Intent shareIntent = new Intent();
	            shareIntent.setClass(this, WXEntityActivity.class);
	            startActivity(shareIntent);
	            break;
	        case R.id.ll_order:
	        	this.intent = new Intent(this, INeedOrderActivity.class);
	        	// The order screen gets both the post id and its community id.
	        	this.intent.putExtra("id", this.id);
	        	this.intent.putExtra("cid", this.cid);
	        	startActivityForResult(this.intent, 12);
	        	break;
	        // Tapping the comment bar swaps it for the input panel. The cancel button reverses the
	        // swap and clears any typed text.
	        case R.id.ll_comment:
	            this.commentLayout.setVisibility(View.GONE);
	            this.commentPanel.setVisibility(View.VISIBLE);
	            break;
	        case R.id.tv_bc:
	            this.commentLayout.setVisibility(View.VISIBLE);
	            this.commentPanel.setVisibility(View.GONE);
	            this.commentInput.setText(null);
	            break;
	        case R.id.tv_sc:
	            // Empty input posts nothing and shows the prompt toast instead.
	            String commentString = this.commentInput.getText().toString();
	            if ((commentString != null) && (commentString.length() > 0)) {
	            	params = new HashMap();
	    			if(type == 1) {
	    				params.put("flow", "villagenotice");
	    				params.put("ac", "notice_comment");
	    				params.put("type", "notice");
	    			} else if(type == 2) {
	    				params.put("flow", "villageacitvity");
	    				params.put("ac", "activity_comment");
	    				params.put("type", "acitivity");
	    			} else if(type == 3) {
	    				params.put("flow", "villagemien");
	    				params.put("ac", "mien_comment");
	    				params.put("type", "mien");
	    			}
	    			params.put("id", id);
	    	        params.put("content", commentString);
	        		// The token is sent only when it differs from the single-space value, which
	        		// the code treats as having no token.
	        		if(!AppConfig.token.equals(" ")) {
	        			params.put("token", AppConfig.token);
	        		}
	    			showLoading();
	    			sendRequest(new ApiCall("http://www.community.example/api/index.php", params,"sc" ,10, null, null),responseListener);
	            	// The input panel collapses right after the request is sent, without waiting
	            	// for the reply. The typed text is not cleared here.
	            	commentLayout.setVisibility(View.VISIBLE);
	            	commentPanel.setVisibility(View.GONE);
	            } else {
	                Toast.makeText(this, "请输入评论内容",
	                        Toast.LENGTH_SHORT).show();
	            }
	            break;
	        default:
	            break;
	        }
	    }
	    
	    @Override
	    protected void onCreate(Bundle bundle) {
	        super.onCreate(bundle);
	        this.setContentView(R.layout.huodongdetailyg);
	        initTitleBar(getResources().getString(R.string.dealit));
	        this.intent = this.getIntent();
			// Defaults to 0 when the extra is missing. Then no request branch matches and the
			// order row stays hidden.
			this.type = this.intent.getIntExtra("type", 0);
			// The "aForecast" extra must be a CommunityPost. If it is missing, getExtras or item
			// is null and the next line throws.
			this.item = (CommunityPost) intent.getExtras().get("aForecast");
			this.id = item.getId();
			this.cid = item.getCommunityId();
	        // Comment paging starts at page 1. loadComments reads this value as cur_page.
	        this.statusFlag = 1;

	        this.listView = (ListView) this.findViewById(R.id.lv);
	        this.itemTitleView = (TextView) this.findViewById(R.id.tv_htitle);
			this.timeView = (TextView) this.findViewById(R.id.tv_stime);
	        this.commentInput = (EditText) this.findViewById(R.id.et_content);
	        this.commentPanel = (LinearLayout) this.findViewById(R.id.ll_sc);
	        this.commentButtonLayout = (LinearLayout) this.findViewById(R.id.ll_comment);
	        this.sendLayout = (LinearLayout) this.findViewById(R.id.ll_sendall);
	        this.commentLayout = (LinearLayout) this.findViewById(R.id.ll_snc);
	        this.submitButton = (TextView) this.findViewById(R.id.tv_sc);
	        this.cancelButton = (TextView) this.findViewById(R.id.tv_bc);
	        this.orderLayout = (LinearLayout) this.findViewById(R.id.ll_order);
	        this.orderIcon = (ImageView) this.findViewById(R.id.iv_order);
	        this.orderView = (TextView) this.findViewById(R.id.tv_order);
	        this.comments = new ArrayList();
	        
	        // Only activity posts, type 2, show the order row.
	        if(this.type == 2) {
	        	this.orderLayout.setVisibility(View.VISIBLE);
	        } else {
	        	this.orderLayout.setVisibility(View.GONE);
	        }
	        
	        // LoadMoreScrollListener gets this activity so it can drive further comment pages.
	        this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
			this.commentButtonLayout.setOnClickListener(this);
			this.orderLayout.setOnClickListener(this);
			this.cancelButton.setOnClickListener(this);
			this.submitButton.setOnClickListener(this);
			this.sendLayout.setOnClickListener(this);
			
	        adapter = new CommentAdapter(this, comments);
	        itemTitleView.setText(this.item.getTitle());
			Calendar instance = Calendar.getInstance(Locale.CHINA);
			// addTime holds seconds as text. Appending "000" to the string turns it into
			// milliseconds before parsing. For example, "60" becomes 60000 ms. A non-numeric
			// addTime makes parseLong throw.
			instance.setTimeInMillis(Long.parseLong(this.item.getAddTime()+"000"));
			// The pattern is formatted in the device's default time zone, not in the Calendar's
			// locale.
			this.timeView.setText("发布时间："+new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(instance.getTime()));

			webView = new WebView(this);
			// The header takes the app-wide item width and grows in height to fit the rendered
			// page.
			android.widget.AbsListView.LayoutParams lParams = new android.widget.AbsListView.LayoutParams(
					AppConfig.itemWidth, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
			webView.setLayoutParams(lParams);// 这两个方法都是设置这个webView的布局格式。。这个是新创建的webView
			// Despite its name, this string is the post's HTML body, and loadDataWithBaseURL loads
			// it as page data, not as an address.
			String url = this.item.getClientContent();
			pageLoadingDialog = new ProgressDialog(this);
			pageLoadingDialog.setMessage("正在加载中...");

			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setSupportZoom(true); // 支持缩放
			webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			// Images load automatically from KitKat on. Below it, automatic image loading is
			// turned off.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
				webView.getSettings().setLoadsImagesAutomatically(true);
			} else {
				webView.getSettings().setLoadsImagesAutomatically(false);
			}
			webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setDatabaseEnabled(true);
			// The WebView database files are kept under the app's private files directory.
			String APP_CACHE_DIRNAME = this.getFilesDir().getAbsolutePath() + "/webcache";
			webView.getSettings().setDatabasePath(APP_CACHE_DIRNAME);
			// Page scripts can call ImageListenerBridge under the name "imagelistner".
			webView.addJavascriptInterface(new ImageListenerBridge(this, this),
					"imagelistner");
			webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
			webView.setWebViewClient(new HuoDongWebViewClient(this));

			// Android versions before KitKat reject addHeaderView once an adapter is set, so the
			// header is added before setAdapter. The false argument makes the header unselectable.
			this.listView.addHeaderView(webView, null, false);

			this.listView.setAdapter(adapter);
	        
	        // The first comment page loads right after the view is ready.
	        loadComments();
	    }
	    
	    /**
	     * Created during construction, so it exists before onCreate and loadComments use it.
	     */
	    private Response.Listener responseListener = new HuoDongCommentResponseListener(this);

	}
