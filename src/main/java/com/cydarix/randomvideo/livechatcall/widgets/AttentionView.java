/*
 * Banner view that shows an icon and a message and can spin the icon with an endlessly restarting
 * animation. Its child views are found in onFinishInflate, so it must be inflated from a layout
 * holding tv_message and iv_icon before showLoading or setAnimating is called.
 */
package com.cydarix.randomvideo.livechatcall.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydarix.randomvideo.livechatcall.R;

public class AttentionView extends LinearLayout
{
	private Animation loadingAnimation;
	private ImageView iconView;
	private TextView messageView;

	public AttentionView(Context context) {
		super(context);
		initAnimation(context);
	}

	public AttentionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimation(context);
	}

	public AttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAnimation(context);
	}

	private void initAnimation(Context context) {
		loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_message_sending);
		// Repeat forever, restarting from the first frame, until setAnimating(false) cancels it.
		loadingAnimation.setRepeatCount(Animation.INFINITE);
		loadingAnimation.setRepeatMode(Animation.RESTART);
	}

	/**
	 * Sets the text and icon and shows the view; it does not start the animation, which
	 * setAnimating controls.
	 */
	public final void showLoading(int iconRes, int msgRes) {
		messageView.setText(msgRes);
		iconView.setImageResource(iconRes);
		setVisibility(View.VISIBLE);
	}

	public final void setAnimating(boolean animating) {
		if(animating) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setAnimation(loadingAnimation);
			iconView.startAnimation(loadingAnimation);
		} else {
			// Cancel before detaching so the running animation stops; GONE also frees the icon's
			// layout space.
			loadingAnimation.cancel();
			iconView.setAnimation(null);
			iconView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		messageView = findViewById(R.id.tv_message);
		iconView = findViewById(R.id.iv_icon);
	}
}
