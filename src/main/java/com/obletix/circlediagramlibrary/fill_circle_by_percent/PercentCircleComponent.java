package com.obletix.circlediagramlibrary.fill_circle_by_percent;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaza.obletix.R;
import com.obletix.circlediagramlibrary.Sector;

/**
 * The class represent entity component of circle diagram
 * {@link PercentCircle}
 *
 * This component contain :
 * <ul>
 *     <li>{@link PercentCircle} - The circle diagram component.(PieChart for this library, {@link #getPercentCircle})</li>
 *     <li>{@link View} - The image layout. (Contain Image for this library, {@link #getImage_layout})</li>
 *     <li>View - The text layout. (Contain TextView string, {@link #getText_layout} @see {@link #getText()})</li>
 * </ul>
 *
 */

public class PercentCircleComponent extends FrameLayout {

    /**
     * These are set by initView, which every constructor calls. percentCircle and text stay null
     * if the layout has no such view, and the setters allow for that.
     */
    private ImageView icon = null;
    private View image_layout = null;
    private PercentCircle percentCircle = null;
    private TextView text = null;
    private View text_layout = null;

    //<editor-fold desc="Constructors">
    public PercentCircleComponent(Context context) {
        super(context);
        initView(context);
    }

    public PercentCircleComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PercentCircleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public PercentCircleComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }
    //</editor-fold>

    //<editor-fold desc="Getters & Setters">
    /**
     * @return the image view in layout.
     */
    public ImageView getIcon() {
        return icon;
    }

    /**
     * @return the image layout.
     */
    public View getImage_layout() {
        return image_layout;
    }

    /**
     * @return the circle diagram( PieChart for this project)
     */
    public PercentCircle getPercentCircle() {
        return percentCircle;
    }

    /**
     * @return the sector(Circle sector). Sector contain information about percentage and color.
     *
     */
    public Sector getSector() {return percentCircle != null ? percentCircle.getSector() : null; }

    /**
     * Set the sector. Sector contain information about percentage and color.
     */
    public void setSector(Sector sector) {
        if (percentCircle != null) percentCircle.setSector(sector);
    }

    /**
     * @return the TextView in the text layout.
     */
    public TextView getText() {
        return text;
    }

    /**
     * Set the string value in text layout
     * @param value String
     */
    public void setText(String value) {
        if (text != null) text.setText(value);
    }

    /**
     * @return the text layout.
     */
    public View getText_layout() {return text_layout; }

    /**
     * Set enabled state of this component;
     * @param enabled boolean true to set enabled, false to to set disabled
     */

    @Override
    public void setEnabled( boolean enabled)
    {
        super.setEnabled(enabled);
        // A ViewGroup does not pass its enabled state to its children, so the circle is told
        // directly. When disabled it draws only the grey circle.
        if (percentCircle != null) percentCircle.setEnabled(enabled);
    }
    //</editor-fold>

    /**
     * Inflate component xml and init all components
     * @param context
     */
    private void initView(Context context)
    {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With this view as root, the layout is attached to the component and the root is
        // returned, so the lookups below search the inflated children.
        View view = inflater.inflate(R.layout.percent_circle_componet_layout, this);

        // The layout must contain image_layout and text_layout, or the nested lookups throw.
        // percent_circle must be a PercentCircle, or the cast fails.
        this.image_layout = view.findViewById(R.id.image_layout);
        this.icon = (ImageView) image_layout.findViewById(R.id.icon);
        this.text_layout = view.findViewById(R.id.text_layout);
        this.text = (TextView) text_layout.findViewById(R.id.text);
        this.percentCircle = (PercentCircle) view.findViewById(R.id.percent_circle);
    }
}
