/*
 * Holds the display settings and current values for one card, which the card adapter uses to bind
 * either a big or a small widget. Instances can only be made through a staged builder. builder()
 * returns the first stage, and each stage interface has one method that returns the next stage.
 * The compiler therefore forces every field to be supplied in a fixed order, from type to
 * showStarManual, before build() can be reached. After construction, the public setters let the
 * adapter overwrite the current value, maximum, description and star flag when new data arrives.
 */
package com.quadaza.presentationLayer.mytrak.models;

import com.quadaza.archClean.presentation.myTrak.customView.MyTrackCardViewWidget;
import com.quadaza.archClean.presentation.myTrak.customView.MyTrackCardViewWidgetSmall;

public class MyTrakCardWidgetModel {

	//region Enums: public
	public enum Size {
		/**
		 * Bound with the gradient colors, big formatter, maximum, percent calculator, sub-values
		 * and star flags.
		 */
		BIG,
		/**
		 * Bound with the single color, small formatter, current value and description.
		 */
		SMALL
	}

	/**
	 * Key for matching incoming data to cards, both in updateDataInWidget and in
	 * getMyTrakCardWidgetByType.
	 */
	public enum Type {
		WATER,
		/**
		 * Incoming step data has the adapter's step offset added.
		 */
		STEPS,
		SLEEP,
		FOOD,
		DAILY_BURN,
		/**
		 * Incoming data also sets the star flag and chooses the description from the sign of the
		 * rounded value.
		 */
		CALORIC_BALANCE
	}
	//endregion

	//region Fields: private
	private Type type;
	private Size size;
	private boolean isEnabled;
	/**
	 * Only applied to big widgets, and only when non-null.
	 */
	private MyTrackCardViewWidget.CalculateCurPercent calculateCurPercent;
	private MyTrackCardViewWidget.FormatterCardViewWidger bigWidgetFormatter;
	private MyTrackCardViewWidgetSmall.FormatterCardViewWidger smallWidgetFormatter;
	/**
	 * Used by both sizes: as the small widget's description and, when non-null, as the big
	 * widget's top sub-value; the adapter rewrites it for CALORIC_BALANCE data.
	 */
	private String valueDescription;
	private String subCurValueBottom;
	/**
	 * These defaults are always overwritten, because the constructor copies the builder's values.
	 */
	private boolean showStarIfPercent100 = false;
	private boolean showStarManual = false;
	
	private int imageShow;
	private int imageHide;
	/**
	 * Color resource id used by small widgets, while colorStart and colorEnd are the ids used by
	 * big widgets; all are resolved through the widget's context when bound.
	 */
	private int color;
	private int colorStart;
	private int colorEnd;
	/**
	 * Floats, so updates can store fractional data; the adapter rounds them when binding.
	 */
	private float maxValue;
	private float curValue;
	private float curValuePercent;
	private String widgetTag;
	//endregion

	//region Constructors: private
	private MyTrakCardWidgetModel(Builder builder) {
		setType(builder.type);
		setSize(builder.size);
		setSmallWidgetFormatter(builder.smallWidgetFormatter);
		setBigWidgetFormatter(builder.bigWidgetFormatter);
		setCalculateCurPercent(builder.calculateCurPercent);
		setSubCurValueBottom(builder.subCurValueBottom);
		setValueDescription(builder.valueDescription);
		setImageShow(builder.imageShow);
		setImageHide(builder.imageHide);
		setColorStart(builder.colorStart);
		setColorEnd(builder.colorEnd);
		setColor(builder.color);
		setMaxValue(builder.maxValue);
		setCurValue(builder.curValue);
		setCurValuePercent(builder.curValuePercent);
		setEnabled(builder.isEnabled);
		setWidgetTag(builder.widgetTag);
		setShowStarIfPercent100(builder.showStarIfPercent100);
		setShowStarManual(builder.showStarManual);
	}

	/**
	 * Returns the builder typed as its first stage, so every chain has to start with withType.
	 */
	public static IType builder() {
		return new Builder();
	}
	//endregion

	//region Public Methods
	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public Size getSize() {
		return size;
	}

	public void setSize(Size size) {
		this.size = size;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void setEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean isShowStarIfPercent100() {
		return showStarIfPercent100;
	}

	public void setShowStarIfPercent100(boolean showStarIfPercent100) {
		this.showStarIfPercent100 = showStarIfPercent100;
	}

	public boolean isShowStarManual() {
		return showStarManual;
	}

	public void setShowStarManual(boolean showStarManual) {
		this.showStarManual = showStarManual;
	}

	public MyTrackCardViewWidget.CalculateCurPercent getCalculateCurPercent() {
		return calculateCurPercent;
	}

	public void setCalculateCurPercent(MyTrackCardViewWidget.CalculateCurPercent calculateCurPercent) {
		this.calculateCurPercent = calculateCurPercent;
	}

	public MyTrackCardViewWidget.FormatterCardViewWidger getBigWidgetFormatter() {
		return bigWidgetFormatter;
	}

	public void setBigWidgetFormatter(MyTrackCardViewWidget.FormatterCardViewWidger bigWidgetFormatter) {
		this.bigWidgetFormatter = bigWidgetFormatter;
	}

	public MyTrackCardViewWidgetSmall.FormatterCardViewWidger getSmallWidgetFormatter() {
		return smallWidgetFormatter;
	}

	public void setSmallWidgetFormatter(MyTrackCardViewWidgetSmall.FormatterCardViewWidger smallWidgetFormatter) {
		this.smallWidgetFormatter = smallWidgetFormatter;
	}

	public String getValueDescription() {
		return valueDescription;
	}

	public void setValueDescription(String valueDescription) {
		this.valueDescription = valueDescription;
	}

	public String getSubCurValueBottom() {
		return subCurValueBottom;
	}

	public void setSubCurValueBottom(String subCurValueBottom) {
		this.subCurValueBottom = subCurValueBottom;
	}

	public int getImageShow() {
		return imageShow;
	}

	public void setImageShow(int imageShow) {
		this.imageShow = imageShow;
	}

	public int getImageHide() {
		return imageHide;
	}

	public void setImageHide(int imageHide) {
		this.imageHide = imageHide;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getColorStart() {
		return colorStart;
	}

	public void setColorStart(int colorStart) {
		this.colorStart = colorStart;
	}

	public int getColorEnd() {
		return colorEnd;
	}

	public void setColorEnd(int colorEnd) {
		this.colorEnd = colorEnd;
	}

	public float getMaxValue() {
		return maxValue;
	}

	/**
	 * Called by the adapter when a goal is non-null; there is no range check, so zero or negative
	 * goals are stored as given.
	 */
	public void setMaxValue(float maxValue) {
		this.maxValue = maxValue;
	}

	public float getCurValue() {
		return curValue;
	}

	/**
	 * For STEPS the adapter passes data plus the step offset; for other types it passes the raw
	 * data value.
	 */
	public void setCurValue(float curValue) {
		this.curValue = curValue;
	}

	public float getCurValuePercent() {
		return curValuePercent;
	}

	public void setCurValuePercent(float curValuePercent) {
		this.curValuePercent = curValuePercent;
	}

	public String getWidgetTag() {
		return widgetTag;
	}

	public void setWidgetTag(String widgetTag) {
		this.widgetTag = widgetTag;
	}
	//endregion

	//region Interfaces: public
	/*
	* Builder
	* */
	public interface IType {
		/**
		 * First stage; each stage interface below exposes a single method whose return type is the
		 * next stage, which fixes the call order.
		 */
		ISize withType(Type type);
	}

	public interface ISize {
		ISmallWidgetFormatter withSize(Size size);
	}

	public interface ISmallWidgetFormatter {
		IBigWidgetFormatter withSmallWidgetFormatter(MyTrackCardViewWidgetSmall.FormatterCardViewWidger smallWidgetFormatter);
	}
	public interface IBigWidgetFormatter {
		ICalculateCurPercent withBigWidgetFormatter(MyTrackCardViewWidget.FormatterCardViewWidger bigWidgetFormatter);
	}
	public interface ICalculateCurPercent {
		ISubCurValueBottom withCalculateCurPercent(MyTrackCardViewWidget.CalculateCurPercent calculateCurPercent);
	}
	public interface ISubCurValueBottom {
		IValueDescription withSubCurValueBottom(String subCurValueBottom);
	}
	public interface IValueDescription {
		IImageShow withValueDescription(String valueDescription);
	}
	public interface IImageShow {
		IImageHide withImageShow(int imageShow);
	}
	public interface IImageHide {
		IColorStart withImageHide(int imageHide);
	}
	public interface IColorStart {
		IColorEnd withColorStart(int colorStart);
	}
	public interface IColorEnd {
		IColor withColorEnd(int colorEnd);
	}
	public interface IColor {
		IMaxValue withColor(int color);
	}
	public interface IMaxValue {
		/**
		 * Takes an int, unlike the model's float field, so built models start from whole-number
		 * maximums.
		 */
		ICurValue withMaxValue(int maxValue);
	}
	public interface ICurValue {
		ICurValuePercent withCurValue(int curValue);
	}

	public interface ICurValuePercent {
		IIsEnabled withCurValuePercent(int curValuePercent);
	}

	public interface IIsEnabled {
		IWidgetTag withIsEnabled(boolean isEnabled);
	}

	public interface IWidgetTag {
		IShowStarIfPercent100 withWidgetTag(String widgetTag);
	}

	public interface IShowStarIfPercent100 {
		/**
		 * Takes a boxed Boolean, which is unboxed into the builder's primitive field.
		 */
		IShowStarManual withIShowStarIfPercent100(Boolean showStarIfPercent100);
	}

	public interface IShowStarManual {
		IBuild withIShowStarManual(Boolean showStarManual);
	}


	/**
	 * Final stage, reachable only after every earlier stage has been called.
	 */
	public interface IBuild {
		MyTrakCardWidgetModel build();
	}
	//endregion

	public static final class Builder implements IWidgetTag,
			IIsEnabled,
			IShowStarManual,
			IShowStarIfPercent100,
			ICurValuePercent,
			ICurValue,
			IMaxValue,
			IColor,
			IColorEnd,
			IColorStart,
			IImageHide,
			IImageShow,
			IValueDescription,
			ISubCurValueBottom,
			ICalculateCurPercent,
			IBigWidgetFormatter,
			ISmallWidgetFormatter,
			ISize,
			IType,
			IBuild {

		//region Fields: private
		private Type type;
		private Size size;
		private boolean isEnabled;
		private MyTrackCardViewWidget.CalculateCurPercent calculateCurPercent;
		private MyTrackCardViewWidget.FormatterCardViewWidger bigWidgetFormatter;
		private MyTrackCardViewWidgetSmall.FormatterCardViewWidger smallWidgetFormatter;
		private String valueDescription;
		private String subCurValueBottom;
		private boolean showStarIfPercent100 = false;
		private boolean showStarManual = false;

		private int imageShow;
		private int imageHide;
		private int color;
		private int colorStart;
		private int colorEnd;
		/**
		 * These are int here and widen to float when the model constructor copies them.
		 */
		private int maxValue;
		private int curValue;
		private int curValuePercent;
		private String widgetTag;
		//endregion

		private Builder() {
		}
		
		//region Public Methods
		@Override
		public MyTrakCardWidgetModel build() {
			// Passes the builder itself to the private model constructor, which reads each field
			// through the model's setters.
			return new MyTrakCardWidgetModel(this);
		}

		@Override
		public ISmallWidgetFormatter withSize(Size size) {
			// These methods are listed out of stage order; the order callers must follow comes
			// from each method's return type, not from this listing.
			this.size = size;
			return this;
		}

		@Override
		public ISubCurValueBottom withCalculateCurPercent(MyTrackCardViewWidget.CalculateCurPercent calculateCurPercent) {
			this.calculateCurPercent = calculateCurPercent;
			return this;
		}

		@Override
		public IValueDescription withSubCurValueBottom(String subCurValueBottom) {
			this.subCurValueBottom = subCurValueBottom;
			return this;
		}

		@Override
		public IWidgetTag withIsEnabled(boolean isEnabled) {
			this.isEnabled = isEnabled;
			return this;
		}

		@Override
		public ICalculateCurPercent withBigWidgetFormatter(MyTrackCardViewWidget.FormatterCardViewWidger bigWidgetFormatter) {
			this.bigWidgetFormatter = bigWidgetFormatter;
			return this;
		}

		@Override
		public IShowStarManual withIShowStarIfPercent100(Boolean showStarIfPercent100) {
			this.showStarIfPercent100 = showStarIfPercent100;
			return this;
		}

		@Override
		public IBuild withIShowStarManual(Boolean showStarManual) {
			// Last value in the chain; returning IBuild makes build() the only call left.
			this.showStarManual = showStarManual;
			return this;
		}

		@Override
		public ICurValuePercent withCurValue(int curValue) {
			this.curValue = curValue;
			return this;
		}

		@Override
		public IIsEnabled withCurValuePercent(int curValuePercent) {
			this.curValuePercent = curValuePercent;
			return this;
		}

		@Override
		public IColorStart withImageHide(int imageHide) {
			this.imageHide = imageHide;
			return this;
		}

		@Override
		public IImageHide withImageShow(int imageShow) {
			this.imageShow = imageShow;
			return this;
		}

		@Override
		public IColor withColorEnd(int colorEnd) {
			this.colorEnd = colorEnd;
			return this;
		}

		@Override
		public ICurValue withMaxValue(int maxValue) {
			this.maxValue = maxValue;
			return this;
		}

		@Override
		public IShowStarIfPercent100 withWidgetTag(String widgetTag) {
			this.widgetTag = widgetTag;
			return this;
		}

		@Override
		public IImageShow withValueDescription(String valueDescription) {
			this.valueDescription = valueDescription;
			return this;
		}

		@Override
		public IBigWidgetFormatter withSmallWidgetFormatter(MyTrackCardViewWidgetSmall.FormatterCardViewWidger smallWidgetFormatter) {
			this.smallWidgetFormatter = smallWidgetFormatter;
			return this;
		}

		@Override
		public IMaxValue withColor(int color) {
			this.color = color;
			return this;
		}

		@Override
		public IColorEnd withColorStart(int colorStart) {
			this.colorStart = colorStart;
			return this;
		}

		@Override
		public ISize withType(Type type) {
			this.type = type;
			return this;
		}
		//endregion
	}

}
