/*
 * Draws one night's sleep as a row of rounded bars, one per integer in the data list, in three
 * horizontal bands split by dashed lines: awake values in the top band, light in the middle and
 * deep in the bottom. setNewData stores the list and forces the next onDraw to call reCalcData.
 * reCalcData lays out the bar rects for the current height and picks a content width of at least
 * the screen width less container margins and shadow. It then posts a layout change, a changeSize
 * callback and a redraw. Once the view has that size, onDraw only paints.
 */
package com.quadaza.ui.view.graph.daily;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.example.onboarding.R;
import com.quadaza.ui.view.graph.utils.Convecter;

import java.util.ArrayList;

public class DailySleepView extends View {

	public DailySleepView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	public DailySleepView(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);

		init(context);

	}

	/**
	 * Optional listener told of each size chosen by reCalcData; when it is null, no one is
	 * notified.
	 */
	private DailySleepViewEvents dailySleepViewEvents = null;
	public DailySleepViewEvents getDailySleepViewEvents() {
		return dailySleepViewEvents;
	}

	public void setDailySleepViewEvents(DailySleepViewEvents dailySleepViewEvents) {
		this.dailySleepViewEvents = dailySleepViewEvents;
	}

	public void setNewData(ArrayList<Integer> data) {
		this.data = data;
		// No width matches -1, so the next onDraw rebuilds the bars for the new data.
		width = -1;
		invalidate();
	}

	private ArrayList<Integer> data = null;
	/**
	 * width holds the computed content width, which can differ from getWidth until the posted
	 * layout change takes effect.
	 */
	int height_view, width, item_width,offset_width,padding,
	screen_width,daily_sleep_container_margin, daily_sleep_container_shadow_radius;
	final Paint PAINT_AWAKE = new Paint(Paint.ANTI_ALIAS_FLAG),
			PAINT_DASH = new Paint(Paint.ANTI_ALIAS_FLAG),
			PAINT_DEEP = new Paint(Paint.ANTI_ALIAS_FLAG),
			PAINT_LIGHT = new Paint(Paint.ANTI_ALIAS_FLAG);

	final ArrayList<BarItem> dataView = new ArrayList<BarItem>();

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		// After a size change or new data, the bars are rebuilt and this frame is skipped; the
		// rebuild posts its own invalidate.
		if (width != getWidth() || height_view != getHeight()) {
			reCalcData(getWidth(), getHeight());
			return;
		}
		// The dashed lines at 33% and 66% of the height mark the band borders.
		canvas.drawLine(0, (float) (height_view * 0.33), width,
				(float) (height_view * 0.33), PAINT_DASH);

		canvas.drawLine(0, (float) (height_view * 0.33 * 2), width,
				(float) (height_view * 0.33 * 2), PAINT_DASH);

		for (BarItem item : dataView) {
			Paint paint = null;
			switch (item.type) {
			default:
				paint = PAINT_AWAKE;
				break;
			case LIGHT:
				paint = PAINT_LIGHT;
				break;
			case DEEP:
				paint = PAINT_DEEP;
				break;
			}

			// The bottom is pushed item_width below the bar, past the view's edge, so only the top
			// corners show rounded. A radius of half the bar width gives a semicircular cap.
			canvas.drawRoundRect(new RectF(new Rect(item.rect.left,
					item.rect.top, item.rect.right, item.rect.bottom
							+ item_width)), item_width / 2f, item_width / 2f,
					paint);

		}

	}

	/**
	 * screen_width is the display width less twice the container margin plus shadow radius; for
	 * example, 1080 - 2 * (16 + 4) = 1040.
	 */
	private void init(Context context) {

		PAINT_LIGHT.setStyle(Paint.Style.FILL_AND_STROKE);
		PAINT_LIGHT.setStrokeWidth(1);
		PAINT_LIGHT.setColor(context.getResources().getColor(R.color.sleep2));

		PAINT_DEEP.setStyle(Paint.Style.FILL_AND_STROKE);
		PAINT_DEEP.setStrokeWidth(1);
		PAINT_DEEP.setColor(context.getResources().getColor(R.color.sleep));

		PAINT_AWAKE.setStyle(Paint.Style.FILL_AND_STROKE);
		PAINT_AWAKE.setStrokeWidth(1);
		PAINT_AWAKE.setColor(context.getResources().getColor(R.color.sleep1));

		PAINT_DASH.setStyle(Paint.Style.FILL_AND_STROKE);
		PAINT_DASH.setStrokeWidth(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
						.getDisplayMetrics()));
		PAINT_DASH.setColor(context.getResources().getColor(R.color.bg));

		// Dashes are 10 px long with 6 px gaps.
		PAINT_DASH.setPathEffect(new DashPathEffect(new float[] { 10, 6 }, 0));

		item_width = context.getResources().getDimensionPixelOffset(
				R.dimen.daily_sleep_bar_w);
		offset_width = context.getResources().getDimensionPixelOffset(
				R.dimen.daily_sleep_offset);
		padding = context.getResources().getDimensionPixelOffset(
				R.dimen.daily_sleep_padding);		
		daily_sleep_container_margin = context
		.getResources().getDimensionPixelOffset(
				R.dimen.daily_sleep_container_margin);
		daily_sleep_container_shadow_radius = context
		.getResources().getDimensionPixelOffset(
				R.dimen.daily_sleep_container_shadow_radius);
		
		Point p = new Point();
	    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    display.getSize(p);

	    screen_width = p.x-(daily_sleep_container_margin+ daily_sleep_container_shadow_radius)*2;
	}

	private void reCalcData(int width, int height) {

		this.width = width;
		this.height_view = height;

		if (dataView != null)
			dataView.clear();

		int l = padding;

		if (data != null) {
			for (Integer t : data) {
				// Clamp the value into the 1..20 range
				if (t > 20)
					t = 20;
				if (t == 0)
					t = 1;
				BarColor color = null;
				int top = 0;
				// Each band scales its value by its own divisor, and every bar runs down to the
				// view's bottom. With height 300, a light value of 5 gives a top of 99 + 99 * 0.5,
				// which becomes 148. A deep value of 2 gives 198 + 33, which is 231.
				switch (Convecter.checkSleepTypeFromValue(t)) {

				default:
					color = BarColor.AWAKE;
					top = (int) (height * 0.33 * (1 - t / 21f));

					break;
				case LIGHT:
					color = BarColor.LIGHT;

					top = (int) (height * 0.33 + height * 0.33 * (1 - t / 10f));

					break;
				case DEEP:
					color = BarColor.DEEP;
					top = (int) (height * 0.33 * 2 + height * 0.33 * (1 - t / 3f));

					break;
				}

				dataView.add(new BarItem(color, new Rect(l, top, item_width + l,
						height)));

				// The next bar starts after this bar's width plus the gap.
				l += item_width + offset_width;

			}
			
			// Trailing padding closes the row; a row narrower than screen_width is widened to it,
			// and a null list also gets screen_width.
			l+=padding;
			if( screen_width > l)
				l = screen_width;

		} else  {
			l= screen_width;
		}

		this.width = l;
		// The layout change, callback and redraw are posted, so they run after the current draw
		// pass instead of inside it.
		post( new Runnable() {
			
			@Override
			public void run() {
				setLayoutParams(new LinearLayout.LayoutParams(DailySleepView.this.width,
						height_view));
				if (dailySleepViewEvents != null)
					dailySleepViewEvents.changeSize(DailySleepView.this.width, height_view);

				invalidate();				
			}
		});
	}

	enum BarColor {
		DEEP, LIGHT, AWAKE
	}

	/**
	 * Pairs a bar's band type with its pixel rect for onDraw.
	 */
	class BarItem {
		BarColor type;
		Rect rect;

		public BarItem(BarColor type, Rect rect) {
			this.type = type;
			this.rect = rect;
		}
	}

	public interface DailySleepViewEvents {
		void changeSize(int width, int height);

	}

}
