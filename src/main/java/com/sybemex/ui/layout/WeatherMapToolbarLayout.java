package com.sybemex.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.bradanor.velocityweather.Core.ProductInstance;
import com.bradanor.velocityweather.Map.WeatherMap;
import com.sybemex.R;
import com.sybemex.databinding.SybeMexMapToolbarBinding;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Toolbar view for the weather map; its views come from a data-binding layout inflated into it.
 */
public class WeatherMapToolbarLayout extends RelativeLayout {
	private SybeMexMapToolbarBinding binding;
	private OnToolbarClickListener toolbarClickListener;

	// Playing shows the stop button, stopped shows the play button.
	private int toolbarButtonState = WeatherMap.STATE_STOPPED;

	public WeatherMapToolbarLayout(Context context) {
		this(context, null);
	}

	public WeatherMapToolbarLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WeatherMapToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Inflates into this view once, so the setters work before attach and a re-attach adds
		// no second toolbar.
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.baron_weather_map_toolbar, this, true);
		setup();
	}

	private void setup() {
		binding.play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (toolbarClickListener != null) {
					boolean isPlaying = toolbarButtonState == WeatherMap.STATE_PLAYING;
					// Reports the requested state rather than changing it; the icon only changes
					// when the caller answers through setButtonState.
					toolbarClickListener.onStateButtonClick(isPlaying ? WeatherMap.STATE_STOPPED : WeatherMap.STATE_PLAYING);
				}
			}
		});
	}

	/**
	 * STATE_PLAYING shows the stop icon and any other value except -1 shows play. -1 and the state
	 * already in effect are ignored, so the image is never reset needlessly.
	 */
	public void setButtonState(int buttonState) {
		if (toolbarButtonState != buttonState && buttonState != -1) {
			if (buttonState == WeatherMap.STATE_PLAYING) {
				toolbarButtonState = WeatherMap.STATE_PLAYING;
				binding.play.setImageResource(R.drawable.stop);
			} else {
				toolbarButtonState = WeatherMap.STATE_STOPPED;
				binding.play.setImageResource(R.drawable.play);
			}
		}
	}

	public void setTime(ProductInstance productInstance) {
		String timestamp;

		if (productInstance != null) {
			// Example output: "Mon Mar 04, 2024 3:07 PM"; Locale.US keeps the English day and
			// month names whatever the device locale is.
			SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd, yyyy h:mm aa", Locale.US);
			timestamp = sdf.format(productInstance.date);
		} else {
			timestamp = "";
		}

		binding.time.setText(timestamp);
	}

	public void setProgress(int progress) {
		binding.progress.setProgress(progress);
	}

	public void setWeatherProduct(String product) {
		binding.productText.setText(product);
	}

	public void setOnToolbarClickListener(OnToolbarClickListener onToolbarClickListener) {
		this.toolbarClickListener = onToolbarClickListener;
	}

	public interface OnToolbarClickListener {
		void onStateButtonClick(int buttonState);
	}
}
