/*
 * A CardView that inflates a layout of texts, an icon, a star and a circular progress widget, and
 * shows a current value against a maximum as a percentage. The chained setters only store state.
 * Nothing changes on screen until invalidateView copies that state into the child views. The
 * showValue or hideValue flag chooses the mode: shown, with elevation, formatted values, colours,
 * star and progress, or hidden, with a zero value, grey text and no elevation. setCurValue
 * computes the percentage, so the maximum and any percent strategy must be set before it.
 */
package com.quadaza.archClean.presentation.myTrak.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.onboarding.R;
import com.obletix.circleCustomView.MyTrackCircleWidget;

public class MyTrackCardViewWidget extends CardView implements IMyTrackCardViewWidgets {

  private static final String TAG = "MyTrackCardViewWidget";
  private String catdTag;
  /**
   * A colour of 0 counts as unset, and invalidateView skips it; layout attributes can replace this
   * default.
   */
  private int colorEnd = 0x000000;
  private int colorStart = 0x000000;
  /**
   * Optional percent strategy; when null, setCurValue uses calculateDefaultCurValuePercent.
   */
  private CalculateCurPercent calculateCurPercent;

  /**
   * Affects only later setCurValue calls, because the percent is computed there.
   */
  public void setCalculateCurPercent(CalculateCurPercent calculateCurPercent) {
    this.calculateCurPercent = calculateCurPercent;
  }

  @Override
  public String getCatdTag() {
    return catdTag;
  }

  @Override
  public void setCatdTag(String catdTag) {
    this.catdTag = catdTag;
  }

  /**
   * Returns a percentage for the current and maximum values, which setCurValue rounds to an int.
   */
  public interface CalculateCurPercent {
    float calculate(float curValue, float maxValue);
  }

  /**
   * Turns a number into the text for the current and maximum values; when none is set,
   * String.valueOf is used.
   */
  public interface FormatterCardViewWidger {
    String formatString(float value);
  }

  private String subCurValueTop;
  private String subCurValueBottom;
  private float curValue;
  private int maxValue;
  private String descriptionBotton;
  private int imageHide;
  private int imageShow;
  /**
   * Read from layout attribute 4 and passed through convertDpToPixel before invalidateView applies
   * it.
   */
  private int elevation = 0;
  /**
   * Shown as text and as circle progress; setCurValue recomputes it, and setCurValuePercent
   * overrides it until then.
   */
  private int curValuePercent;
  private boolean isAnimation = false;
  private FormatterCardViewWidger formatterCardViewWidger;
  private boolean isShowCurValuePercent = true;
  private boolean isShowValue = false;
  /**
   * Takes precedence over showStarManual in invalidateView.
   */
  private boolean showStarIfPercent100 = false;

  private boolean showStarManual = false;

  private TextView tvCurValue;
  private TextView tvSubCurValueTop;
  private TextView tvSubCurValueBottom;
  private TextView tvCurValuePercent;
  private TextView tvMaxValue;
  private TextView tvDescriptionBotton;
  private ImageView imageView;
  private ImageView imageViewStar;
  private MyTrackCircleWidget myTrackCircleWidget;
  Context context;

  /**
   * A later setCurValue overwrites this value.
   */
  public MyTrackCardViewWidget setCurValuePercent(int curValuePercent) {
    this.curValuePercent = curValuePercent;
    return this;
  }

  public MyTrackCardViewWidget setColorEnd(int colorEnd) {
    this.colorEnd = colorEnd;
    return this;
  }

  public MyTrackCardViewWidget setColorStart(int colorStart) {
    this.colorStart = colorStart;
    return this;
  }

  public MyTrackCardViewWidget(Context context) {
    super(context);
    init(context, null, 0);
  }

  public MyTrackCardViewWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public MyTrackCardViewWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs, defStyle);
  }

  /**
   * initView must run first because the attribute step sets no views, and later rendering needs
   * the views found there.
   */
  private void init(Context context, AttributeSet attrs, int defStyle) {
    this.context = context;
    initView(context);
    initLayoutAttrs(attrs, defStyle);
  }

  /**
   * Reads styleable attributes by index: 0 end colour, 1 start colour, 2 and 3 hidden and shown
   * icons with a search icon as default, 4 elevation. Each one falls back to the field's current
   * value.
   */
  private void initLayoutAttrs(AttributeSet attrs, int defStyle) {
    final TypedArray a = getContext().obtainStyledAttributes(attrs,
          com.talsanor.onetracklife.R.styleable.MyTrackCardViewWidget, defStyle, 0);
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    colorEnd = a.getColor(0, colorEnd);
    colorStart = a.getColor(1, colorStart);
    imageHide = a.getResourceId(2, R.drawable.ic_search);
    imageShow = a.getResourceId(3, R.drawable.ic_search);
    elevation = a.getLayoutDimension(4, elevation);
    Log.d(TAG, "initLayoutAttrs: elevation=" + elevation);
  }

  /**
   * Inflates the card layout without a parent, adds it as a child, then finds each child view by
   * id. invalidateView uses these views directly, so every id must exist in the layout.
   */
  private void initView(Context context) {
    View inflate = LayoutInflater.from(context)
          .inflate(com.talsanor.onetracklife.R.layout.view_my_track_frame_for_card, null);
    addView(inflate);
    tvCurValue = (TextView) findViewById(com.talsanor.onetracklife.R.id.tvcurValue);
    tvSubCurValueTop = (TextView) findViewById(com.talsanor.onetracklife.R.id.tvsubCurValueTop);
    tvDescriptionBotton = (TextView) findViewById(com.talsanor.onetracklife.R.id.tvDescriptionBotton);
    tvSubCurValueBottom = (TextView) findViewById(com.talsanor.onetracklife.R.id.tvsubCurValueBottom);
    tvCurValuePercent = (TextView) findViewById(com.talsanor.onetracklife.R.id.tvcurValuePercent);
    tvMaxValue = (TextView) findViewById(com.talsanor.onetracklife.R.id.tvMaxValue);
    imageView = (ImageView) findViewById(com.valsarex.mainfeatures.R.id.imageView);
    myTrackCircleWidget = (MyTrackCircleWidget) findViewById(com.talsanor.onetracklife.R.id.myTrackCircleWidget);
    imageViewStar = (ImageView) findViewById(
          com.talsanor.onetracklife.R.id.view_my_track_frame_for_card_image_ic_star);
  }

  /**
   * Scales by density against 160 dpi: at 480 dpi, 4 dp becomes 12 px.
   */
  public float convertDpToPixel(float dp) {
    float dpi = getContext().getResources().getDisplayMetrics().densityDpi / 160f;
    return dp * dpi;
  }

  public MyTrackCardViewWidget setSubCurValueBottom(String subCurValueBottom) {
    this.subCurValueBottom = subCurValueBottom;
    return this;
  }

  public MyTrackCardViewWidget setFormatterCardViewWidger(FormatterCardViewWidger formatterCardViewWidger) {
    this.formatterCardViewWidger = formatterCardViewWidger;
    return this;
  }

  public MyTrackCardViewWidget setDescriptionBottom(String descriptionBotton) {
    this.descriptionBotton = descriptionBotton;
    return this;
  }

  public MyTrackCardViewWidget setSubCurValueTop(String subCurValueTop) {
    this.subCurValueTop = subCurValueTop;
    return this;
  }

  public float getCurValue() {
    return curValue;
  }

  public MyTrackCardViewWidget setCurValue(float curValue) {
    Log.d(TAG, "setCurValue: " + curValue);
    this.curValue = curValue;
    // Example without a strategy: a value of 750 with a maximum of 1000 gives 75.
    if (calculateCurPercent != null) {
      curValuePercent = Math.round(calculateCurPercent.calculate(curValue, maxValue));
    } else {
      curValuePercent = calculateDefaultCurValuePercent(curValue);
    }
    return this;
  }

  public int getMaxValue() {
    return maxValue;
  }

  public MyTrackCardViewWidget setMaxValue(int maxValue) {
    this.maxValue = maxValue;
    return this;
  }

  public MyTrackCardViewWidget setImageHide(int image_view_hide) {
    this.imageHide = image_view_hide;
    return this;
  }

  public MyTrackCardViewWidget setImageShow(int image_view_show) {
    this.imageShow = image_view_show;
    return this;
  }

  public void hideStar() {
    imageViewStar.setVisibility(GONE);
  }

  /**
   * Only sets the mode; the views change on the next invalidateView.
   */
  public void hideValue() {
    this.isShowValue = false;
  }

  public void showValue() {
    this.isShowValue = true;
  }

  /**
   * Pushes all stored state into the child views. Texts and colours are set in both modes, and the
   * rest depends on isShowValue.
   */
  public void invalidateView() {
    if (colorStart != 0)
      tvCurValuePercent.setTextColor(colorStart);

    tvSubCurValueTop.setText(subCurValueTop);
    tvSubCurValueBottom.setText(subCurValueBottom);
    tvDescriptionBotton.setText(descriptionBotton);
    if (colorStart != 0) {
      myTrackCircleWidget.setColorStart(colorStart);
    }
    if (colorEnd != 0) {
      myTrackCircleWidget.setColorEnd(colorEnd);
    }
    if (isShowValue) {
      Log.d(TAG, "invalidateView: elevation=" + elevation);
      Log.d(TAG, "invalidateView: convertDpToPixel(elevation)=" + convertDpToPixel(elevation));
      // setElevation exists only from API 21, so older versions use CardView's card elevation.
      if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Log.d(TAG, "invalidateView: Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)");
        setElevation(convertDpToPixel(elevation));
      } else {
        setCardElevation((int) convertDpToPixel(elevation));
      }
      tvSubCurValueTop.setVisibility(VISIBLE);
      tvDescriptionBotton.setVisibility(VISIBLE);
      // When off, both the percent and the maximum texts are hidden.
      if (isShowCurValuePercent) {
        tvCurValuePercent.setVisibility(VISIBLE);
        tvMaxValue.setVisibility(VISIBLE);
      } else {
        tvMaxValue.setVisibility(GONE);
        tvCurValuePercent.setVisibility(GONE);
      }

      tvSubCurValueTop.setVisibility(VISIBLE);
      imageView.setImageResource(imageShow);
      if (formatterCardViewWidger != null)
        tvCurValue.setText(formatterCardViewWidger.formatString(curValue));
      else
        tvCurValue.setText(String.valueOf(curValue));
      // Negative values are tinted with the food colour; zero and positive values use gray5.
      if (curValue < 0) {
        tvCurValue.setTextColor(getResources().getColor(R.color.food));
        tvSubCurValueTop.setTextColor(getResources().getColor(R.color.food));
        tvSubCurValueBottom.setTextColor(getResources().getColor(R.color.food));
      } else {
        tvCurValue.setTextColor(getResources().getColor(R.color.gray5));
        tvSubCurValueTop.setTextColor(getResources().getColor(R.color.gray5));
        tvSubCurValueBottom.setTextColor(getResources().getColor(R.color.gray5));
      }
      // Automatic mode shows the star once the percent reaches 100, whatever the manual flag says.
      if (showStarIfPercent100) {
        if (curValuePercent >= 100) {
          showStar();
        } else {
          hideStar();
        }
      } else if (showStarManual) {
        showStar();
      } else {
        hideStar();
      }
      tvCurValuePercent.setText(curValuePercent + "%");

      if (formatterCardViewWidger != null)
        tvMaxValue.setText(formatterCardViewWidger.formatString(maxValue));
      else
        tvMaxValue.setText(String.valueOf(maxValue));

      // isAnimation picks the animated or the immediate update of the circle.
      if (isAnimation) {
        myTrackCircleWidget.setValueWithAnimation(curValuePercent);
      } else {
        myTrackCircleWidget.setValue(curValuePercent);
      }
    } else {
      // Hidden mode shows zero, but curValue itself is kept, so a later showValue and
      // invalidateView restore it. Star and bottom-text visibility are left unchanged.
      setCardElevation(0);

      imageView.setImageResource(imageHide);

      if (formatterCardViewWidger != null)
        tvCurValue.setText(formatterCardViewWidger.formatString(0));
      else
        tvCurValue.setText(String.valueOf(0));


      tvSubCurValueTop.setVisibility(GONE);
      tvDescriptionBotton.setVisibility(GONE);
      tvCurValuePercent.setVisibility(GONE);
      tvMaxValue.setVisibility(GONE);
      myTrackCircleWidget.setValue(0);
      tvSubCurValueBottom.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
      tvCurValue.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
      tvSubCurValueTop.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));


    }
  }

  /**
   * Forces a single animated redraw, then restores isAnimation, so a widget set to no animation
   * stays that way for later invalidateView calls.
   */
  public void invalidateViewWithAnimation() {
    if (isAnimation) {
      invalidateView();
    } else {
      isAnimation = true;
      invalidateView();
      isAnimation = false;
    }
  }

  /**
   * Reads the field this.curValue, not the parameter, so the field must already hold the value, as
   * setCurValue ensures. Returns 0 when the value is zero or the maximum is not positive. Results
   * are not clamped: 1250 of 1000 gives 125, and -200 of 1000 gives -20.
   */
  public int calculateDefaultCurValuePercent(float curValue) {
    int curValuePercent;
    if (this.curValue != 0 && maxValue > 0) {
      curValuePercent = Math.round((float) 100 * this.curValue / maxValue);
    } else {
      if (this.curValue == 0) {
        curValuePercent = 0;
      } else {
        curValuePercent = 0;
      }
    }
    return curValuePercent;
  }


  public MyTrackCardViewWidget setAnimation(boolean isAnimation) {
    this.isAnimation = isAnimation;
    return this;
  }

  public MyTrackCardViewWidget isShowCurValuePercent(boolean showCurValuePercent) {
    isShowCurValuePercent = showCurValuePercent;
    return this;
  }

  public MyTrackCardViewWidget setShowStarIfPercent100(boolean showStarIfPercent100) {
    this.showStarIfPercent100 = showStarIfPercent100;
    return this;
  }

  public MyTrackCardViewWidget setShowStarManual(boolean showStarManual) {
    this.showStarManual = showStarManual;
    return this;
  }

  public void showStar() {
    imageViewStar.setVisibility(VISIBLE);
  }
}
