/*
 * Shows a small card with a current text and a maximum text, two lines inside a circle diagram, a
 * title icon and a dropdown menu button. initComponent looks up every view first and then calls
 * initXmlParams, but only when attributes are given. The menu button opens a popup list built from
 * a fixed array of strings, and choosing an item closes the popup. setEnabled(false) grays the
 * card and picks a disabled icon from the tag stored on the title image. curValue and maxValue are
 * plain numbers kept separate from the texts, so getCurrentPercent works from them and not from
 * what is shown.
 */
package com.quadaza.ui.view.card_widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quadaza.food.models.FoodCircleDiagramDataModel;
import com.quadaza.food.ui.adapters.FoodCircleAdapter;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.circlediagramlibrary.FoodCircleComponent;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class CardWidget extends FrameLayout {
    private static final String TAG = "CardWidget";
    private CardView cardView;
    private CustomTextView curTv = null;
    /**
     * Used only by getCurrentPercent; setting it or maxValue changes no text view.
     */
    private int curValue;
    private boolean enabled = true;
    private CustomTextView firstLine = null;
    private FoodCircleComponent foodCircleComponent = null;
    private FoodCircleDiagramDataModel[] foodDataModel = null;
    private CustomTextView maxTv = null;
    private FoodCircleAdapter myAdapter = null;
    private CustomTextView secondLine = null;
    private ImageView title_image_view = null;
    private int maxValue;

    public CardWidget(Context context) {
        super(context);
        initComponent(context, null);
    }

    public CardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent(context, attrs);
    }

    public CardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context, attrs);
    }

    @TargetApi(21)
    public CardWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponent(context, attrs);
    }

    public int getCurValue() {
        return this.curValue;
    }

    public void setCurValue(int curValue) {
        this.curValue = curValue;
    }

    /**
     * Returns a fraction, not a percent: 50 of 200 gives 0.25, and 300 of 200 gives 1.5. A
     * maxValue of zero or below returns 0 so that the method never divides by it.
     */
    public float getCurrentPercent() {
        return this.maxValue <= 0 ? 0 : ((float) this.curValue / this.maxValue);
    }

    public FoodCircleComponent getFoodCircleComponent() {
        return this.foodCircleComponent;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * Reads the CardWidget styleable by index: 0 is the tag and 1 the drawable of the title icon.
     * For the current text, 2 is the color, 3 the typeface, 4 the size and 5 the text; 6 to 9 hold
     * the same for the maximum text. Index 10 decides whether the menu button is visible.
     */
    public void initXmlParams(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardWidget, 0, 0);
        // The default text size is 10 sp converted to pixels; with a scaled density of 2.0 that is
        // 20 px.
        int md2Size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, this.getResources().getDisplayMetrics());
        try {
            this.title_image_view.setImageDrawable(typedArray.getDrawable(1));
            this.title_image_view.setTag(typedArray.getString(0));

            this.curTv.setTextColor(typedArray.getColor(2, Color.BLACK));
            this.curTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(4, md2Size));
            this.curTv.setText(typedArray.getString(5) == null ? "" : typedArray.getString(5));
            // -1 means the attribute is absent, and the view keeps its typeface. Any other value
            // is used as an index into CustomTypeface.values(), so it must be a valid ordinal.
            int typefaceId = typedArray.getInteger(3, -1);
            if (typefaceId > -1) {
                this.curTv.setupNewTypefaceIndex(CustomTypeface.values()[typefaceId]);
            }
            // The hidden menu button is INVISIBLE, not GONE, so it still takes up its space.
            boolean showDoopDown = typedArray.getBoolean(10, false);
            if (showDoopDown){
                this.menu_button.setVisibility(View.VISIBLE);
            }else {
                this.menu_button.setVisibility(View.INVISIBLE);
            }

            this.maxTv.setTextColor(typedArray.getColor(6, Color.BLACK));
            this.maxTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(8, md2Size));
            this.maxTv.setText(typedArray.getString(9) == null ? "" : typedArray.getString(9));
            typefaceId = typedArray.getInteger(7, -1);
            if (typefaceId > -1) {
                this.maxTv.setupNewTypefaceIndex(CustomTypeface.values()[typefaceId]);
            }
        } finally {
            typedArray.recycle();
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Only disabling changes the look: gray text, no card elevation and a disabled icon chosen by
     * the tag set in initXmlParams. A tag other than "steps" or "sleep", or no tag, keeps the
     * current icon. Enabling only stores the flag.
     */
    public void setEnabled(boolean enabled) {
        int i;
        this.enabled = enabled;
        if (!enabled) {
            i = getResources().getColor(R.color.gray2);
            cardView.setCardElevation(0);
            this.curTv.setTextColor(i);
            this.maxTv.setTextColor(i);
            this.firstLine.setTextColor(i);
            this.secondLine.setTextColor(i);
            String title = (String) this.title_image_view.getTag();
            if ("steps".equals(title)) {
                this.title_image_view.setImageResource(R.drawable.ic_steps_disable);
            } else if ("sleep".equals(title)) {
                this.title_image_view.setImageResource(R.drawable.ic_sleep_disable);
            }
        }
    }

    /**
     * Created once in initComponent and shared by the menu button handler and the item listener,
     * which dismisses it.
     */
    PopupWindow popupWindowDogs;
    /**
     * Item strings for the popup. They must be filled before popupWindowDogs() builds its adapter
     * from them.
     */
    String[] popUpContents;

    /**
     * Builds a focusable popup whose content is a ListView over popUpContents. A background
     * drawable is set together with outside touch, so a tap outside closes the popup. The black
     * background matches the white item text from dogsAdapter.
     */
    public PopupWindow popupWindowDogs() {

        // initialize a pop up window type
        PopupWindow popupWindow = new PopupWindow(this);

        // the drop down list is a list view
        ListView listViewDogs = new ListView(this.getContext());

        // set our adapter and pass our pop up window contents
        listViewDogs.setAdapter(dogsAdapter(popUpContents));

        // set the item click listener
        listViewDogs.setOnItemClickListener(new DogsDropdownOnItemClickListener());

        // some other visual settings
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // set the list view as pop up window content
        popupWindow.setContentView(listViewDogs);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        popupWindow.setOutsideTouchable(true);

        return popupWindow;
    }


    /**
     * This setter and setMaxValueText are null-guarded; setTextInCircle assumes that both circle
     * lines were found.
     */
    public void setCurrentValueText(String curValue) {
        if (this.curTv != null) {
            this.curTv.setText(curValue);
        }
    }

    public void setMaxValueText(String maxValue) {
        if (this.maxTv != null) {
            this.maxTv.setText(maxValue);
        }
    }

    public void setTextInCircle(String topText, String bottomText) {
        this.firstLine.setText(topText);
        this.secondLine.setText(bottomText);
    }

    /**
     * Order matters: every view, menu_button included, is looked up before initXmlParams runs,
     * because initXmlParams sets the button's visibility. The circle component also receives the
     * same attributes.
     */
    private void initComponent(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myCardWidgetView = layoutInflater.inflate(R.layout.card_widget_layout, this);
        this.foodCircleComponent = myCardWidgetView.findViewById(R.id.foodCircleComponent);
        this.menu_button = myCardWidgetView.findViewById(R.id.menu_button);
        this.title_image_view = myCardWidgetView.findViewById(R.id.title_image_view);
        this.curTv = myCardWidgetView.findViewById(R.id.curTv);
        this.maxTv = myCardWidgetView.findViewById(R.id.maxTv);
        cardView = myCardWidgetView.findViewById(R.id.card_view);


        this.firstLine =  myCardWidgetView.findViewById(R.id.firstLine);
        this.secondLine =  myCardWidgetView.findViewById(R.id.secondLine);

        // Without attributes, as when the widget is created in code, no styling is applied and the
        // views keep the defaults from the layout.
        if (context != null && attrs != null) {
            this.initXmlParams(context, attrs);
            this.foodCircleComponent.initXmlParams(context, attrs);
        }


        // Four fixed strings become the popup items; popUpContents is filled before the popup is
        // built.
        List<String> list = new ArrayList<>();
        list.add("Akita");
        list.add("Alaskan");
        list.add("Papill");
        list.add("Tibetan");

        popUpContents = new String[list.size()];
        list.toArray(popUpContents);

        // initialize popup window
        popupWindowDogs = popupWindowDogs();

        // button on click listener
        OnClickListener handler = new OnClickListener() {

            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.menu_button:
                        // show the list view as dropdown
                        popupWindowDogs.showAsDropDown(v, -5, 0);
                        break;
                }

            }
        };

        menu_button = (ImageButton) myCardWidgetView.findViewById(R.id.menu_button);
        menu_button.setOnClickListener(handler);

        // Sets the initial circle text, which callers replace through setTextInCircle.
        setTextInCircle("11 546", "шагов");
    }

    /**
     * The first call creates a one-element model array and an adapter. Later calls overwrite slot
     * 0 of that same array and only ask the component to refresh.
     */
    private void setTextInCircleWithFoodCircleAdapter(String topText, String bottomText) {
        if (this.foodDataModel == null) {
            this.foodDataModel = new FoodCircleDiagramDataModel[1];
        }
        this.foodDataModel[0] = new FoodCircleDiagramDataModel(topText, bottomText);
        if (this.myAdapter == null) {
            this.myAdapter = new FoodCircleAdapter(getContext(), this.foodDataModel);
            foodCircleComponent.setBaseAdapter(this.myAdapter);
        } else {
            foodCircleComponent.notifyDataHasChanged();
        }
    }



    private ImageButton menu_button;

    /**
     * getView builds a new TextView for every row, with white 15 sp text and 10 px by 5 px
     * padding.
     */
    private ArrayAdapter<String> dogsAdapter(String objects[]) {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, objects) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // text for this item in the list
                String item = getItem(position);

                // visual settings for the list item
                TextView listItem = new TextView(getContext());

                listItem.setText(item);
                listItem.setTextSize(15);
                listItem.setPadding(10, 5, 10, 5);
                listItem.setTextColor(Color.WHITE);

                return listItem;
            }
        };

        return adapter;
    }

    /**
     * Plays a 10 ms fade-in on the tapped row, then closes the shared popup. The cast to TextView
     * holds because dogsAdapter returns a TextView for every row.
     */
    class DogsDropdownOnItemClickListener implements ListView.OnItemClickListener {

        String TAG = "DogsDropdownOnItemClickListener.java";

        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            Context mContext = v.getContext();
            Animation animation = AnimationUtils.loadAnimation(mContext, android.R.anim.fade_in);
            animation.setDuration(10);
            v.startAnimation(animation);

            // dismiss the pop up
            popupWindowDogs.dismiss();

            // get the selected item's text
            String selectedItemText = ((TextView) v).getText().toString();

        }
    }
}
