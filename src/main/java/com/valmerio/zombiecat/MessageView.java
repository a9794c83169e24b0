/*
 * Shows a full-area overlay with a message, an optional image and one button whose picture comes
 * from ButtonType. Button clicks go to the listener given by the latest show call or setter; show
 * and hide fade the view in and out by toggling visibility.
 */
package com.valmerio.zombiecat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageView extends RelativeLayout {
	private OnButtonClickListener mButtonClickListener;

	/**
	 * Registered once on the button, this forwarder reads the current listener at click time, so
	 * show can swap listeners without touching the button.
	 */
	private OnClickListener mClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mButtonClickListener != null) {
				mButtonClickListener.onClick(v);
			}
		}
	};

	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.smoke));
		// Being clickable, the overlay consumes touches so views behind it don't react.
		setClickable(true);
		inflate(getContext(), R.layout.message_view, this);
		findViewById(R.id.btn_ok).setOnClickListener(mClickListener);
	}

	public void show(String message, OnButtonClickListener listener) {
		show(message, ButtonType.OK, listener);
	}

	public void show(String message, ButtonType buttonType, OnButtonClickListener listener) {
		show(message, null, buttonType, listener);
	}

	/**
	 * A null button type falls back to OK; a null drawable hides the image with GONE so it takes
	 * no layout space.
	 */
	public void show(String message, Drawable drawable, ButtonType buttonType, OnButtonClickListener listener) {
		mButtonClickListener = listener;

		TextView messageView = (TextView)findViewById(R.id.message);
		messageView.setText(message);

		if (buttonType == null) {
			buttonType = ButtonType.OK;
		}

		ImageView image = (ImageView)findViewById(R.id.image);
		if (drawable == null) {
			image.setVisibility(View.GONE);
		} else {
			image.setImageDrawable(drawable);
			image.setVisibility(View.VISIBLE);
		}

		ImageButton ok = (ImageButton)findViewById(R.id.btn_ok);
		ok.setImageResource(buttonType.getButtonResourceId());

		setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out));
		setVisibility(View.GONE);
	}

	public boolean isVisible() {
		return getVisibility() == View.VISIBLE;
	}

	public void setOnButtonClickListener(OnButtonClickListener listener) {
		mButtonClickListener = listener;
	}

	/***
	 * ボタンクリック時のリスナー
	 *
	 */
	public interface OnButtonClickListener {
		public void onClick(View view);
	}

	/**
	 * Each constant supplies its own button drawable.
	 */
	public enum ButtonType {
		OK {
			@Override
			public int getButtonResourceId() {
				return R.drawable.ok_btn;
			}
		},
		YES {
			@Override
			public int getButtonResourceId() {
				return R.drawable.yes_btn;
			}
		};

		public abstract int getButtonResourceId();
	}
}
