/*
 * Non-cancelable notice dialog that shows a remote image from a NoticeObject and, when the notice
 * has a link, a button that opens the link in WebViewActivity with the given title. Window setup
 * runs in the constructor, views and click handlers are bound in onCreate, and the image and its
 * container are sized from the screen width held in Session.
 */
package com.base.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.app.R;
import com.base.app.activity.WebViewActivity_;
import com.beltezo.android.zjcx.app.Session;
import com.base.app.util.NoticeJsonParse;
import com.base.app.view.CacheImageView_;

public class NoticeDialog extends Dialog implements View.OnClickListener {
	
	private CacheImageView_ contentImage;
	private ImageView closeButton;
	private ImageView okButton;
	private NoticeJsonParse.NoticeObject imageObj;
	private String title;
	
	RelativeLayout contentLayout;
		
	public NoticeDialog(Context context, NoticeJsonParse.NoticeObject image) {
		super(context);
		imageObj = image;
		init();
	}
	
	public NoticeDialog(Context context, String title, NoticeJsonParse.NoticeObject image) {
		super(context);
		imageObj = image;
		this.title = title;
		init();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_notice);
		 
		contentLayout = (RelativeLayout)findViewById(R.id.dialog_content);
		
		contentImage = (CacheImageView_)findViewById(R.id.notice_image);
		contentImage.setImageUrl(imageObj.getImageUrl());
		
		closeButton = (ImageView)findViewById(R.id.notice_top_close);
		closeButton.setOnClickListener(this);
		
		okButton = (ImageView)findViewById(R.id.notice_button);
		okButton.setOnClickListener(this);
		if(!TextUtils.isEmpty(imageObj.getImageLink())){
			okButton.setVisibility(View.VISIBLE);
		}else {
			okButton.setVisibility(View.GONE);
		}
		calculateImageSize();
	}
	
	/**
	 * Image width is 70% of the screen width and its height keeps the image's aspect ratio; the
	 * container spans the full screen width and is 150px taller. Example: screen 1080 and image
	 * 600x400 give width 756 and height 400*(756/600)=504, so the container is 1080x654.
	 */
	private void calculateImageSize(){
		float width = Session.screenWidth * 0.7f;
		int height = (int) (imageObj.getImageHeihgt() * (width / imageObj.getImageWidth()));
		RelativeLayout.LayoutParams patam = (RelativeLayout.LayoutParams)contentImage.getLayoutParams();
		patam.height = height;
		patam.width = (int) width;
		
		FrameLayout.LayoutParams contentPatam = new FrameLayout.LayoutParams(Session.screenWidth, height + 150);
		contentLayout.setLayoutParams(contentPatam);
		contentImage.setLayoutParams(patam);
	}
	
	/**
	 * Adds 0.5 before truncating to round to the nearest pixel, e.g. 7dp at density 1.5 is 10.5,
	 * plus 0.5 gives 11.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	private void init() {
		Window dialogWindow = getWindow();

		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

		dialogWindow.setWindowAnimations(R.style.PBDialogAnimation_Window);

		 
		// Neither back nor an outside touch closes it, so the user closes it with the close or
		// link button.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
	
	@Override
	public void onClick(View v) {
		dismiss();
		if(v.getId()==R.id.notice_button&&!TextUtils.isEmpty(imageObj.getImageLink())){
			WebViewActivity_.intent(getContext()).url(imageObj.getImageLink()).title(title).start();
		}
	}
}
