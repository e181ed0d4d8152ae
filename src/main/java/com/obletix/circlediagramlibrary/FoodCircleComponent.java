/*
 * A compound view that inflates a layout holding a ring diagram (FoodCircleView), a content area
 * clipped to a circle (CircleRelativLayout) and two page indicator dots. Most diagram properties
 * are passed straight through to the FoodCircleView. Content comes from an optional BaseAdapter:
 * notifyDataHasChanged resets to item 0, and each click on a content view advances to the next
 * item and slides it in. A flag set when the slide starts and cleared by the animator listener
 * blocks further clicks until the slide ends. XML attributes are read inside initComponent after
 * the child views are looked up, because initXmlParams writes into those views.
 */
package com.obletix.circlediagramlibrary;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadaza.obletix.R;

import java.util.ArrayList;

/**
 * Measured square when wrap_content is used, with the clipped content circle sized to fit inside
 * the diagram's line.
 */
public class FoodCircleComponent extends RelativeLayout {

    /**
     * Filled by initComponent from the inflated layout; notifyDataHasChanged does nothing to the
     * content while it is still null.
     */
    public CircleRelativLayout circleRelativLayout = null;


    //Размеры индикатра
    int pageIndicatorHeight = 20;//Высота
    /**
     * Like the height above, this is a pixel value whose default can be replaced by a dimension
     * attribute in initXmlParams; all four are applied to the dots at the end of initComponent.
     */
    int pageIndicatorWidth = 20;//Ширина
    int pageIndicatorMarginBottom = 40;//Нижний Отступ
    int pageIndicatorBetween = 20;//Разтояние между индикаторами

    /**
     * While null, notifyDataHasChanged shows the default simpleDataView instead of adapter items.
     */
    private BaseAdapter baseAdapter = null;
    //Флаг - идет ли анимация смены контента
    private boolean changeContentAnimationFlag = false;
    //Текущий индекс контента
    private int currentItemIndex = 0;

    /**
     * Its measured height drives both the circle size in onMeasure and the slide distance in
     * showView.
     */
    private RelativeLayout circle_view_content_conteiner = null;
    /**
     * Target of nearly every getter and setter below; those calls assume initComponent has already
     * set it.
     */
    private FoodCircleView foodCircleView = null;

    //вью для индикации страниц
    private IndicatorView page_indicator_1 = null;
    /**
     * Only two dots exist whatever the item count; setFootterIndicator maps each index onto one of
     * them by parity.
     */
    private IndicatorView page_indicator_2 = null;
    private IndicatorLayout page_indicator_container = null;

    //View, на котором сейчас отображается контент
    private View lastView = null;

    //Контеинер контента
    private View simpleDataView = null;
    /**
     * Holds the content view created for each adapter index, with one slot per item.
     */
    private View[] contentViews = new View[2];


    /**
     * Without attributes initComponent skips initXmlParams, so all defaults stay in place.
     */
    public FoodCircleComponent(Context context) {
        super(context);
        initComponent(context, null);

    }

    public FoodCircleComponent(Context context, AttributeSet attrs) {
        super(context, attrs);

        initComponent(context,attrs);

        if(isInEditMode()){
            initComponent(context, attrs);
        }

    }

    public FoodCircleComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context, attrs);
    }

    @TargetApi(21)
    public FoodCircleComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponent(context, attrs);
    }

    //Позвращает цвет фона или (дна) диаграммы
    public int getBackgroundCircleColor() {
        // Like the other pass-through accessors below, this needs foodCircleView to be non-null.
        return foodCircleView.getBackgroundCircleColor();
    }

    //Устанавливает цвет фона или (дна) диаграммы
    public void setBackgroundCircleColor(int backgroundCircleColor) {
        foodCircleView.setBackgroundCircleColor(backgroundCircleColor);
    }

    //Позвращает цвет фона контента
    public int getBackgroundContentColor() {
        return foodCircleView.getBackgroundContentColor();
    }

    //Устанавливает цвет фона контента
    public void setBackgroundContentColor(int backgroundContentColor) {
        foodCircleView.setBackgroundContentColor(backgroundContentColor);
    }

    //Возвращает адаптер для вью, которые выводится в контенеер
    public BaseAdapter getBaseAdapter() {
        return baseAdapter;
    }

    //Устанавливает адаптер для вью, которые выводится в контенеер
    public void setBaseAdapter(BaseAdapter baseAdapter) {

        this.baseAdapter = null;
        this.baseAdapter = baseAdapter;
        // Rebuilds the cached views and shows item 0 of the new adapter straight away.
        notifyDataHasChanged();

    }

    //позвращает View контент конетнера. Нужно вызывать, если нужно доьавить View в ентент, но не через setBaseAdapter.
    public RelativeLayout getCircleRelativLayout() {
        // Views added here are clipped to the circle drawn by CircleRelativLayout.dispatchDraw.
        return circleRelativLayout;
    }

    //Возвращает индекс текущего Item контента, отображаемого в цетральной части компонента.
    public int getCurrentItemIndex() {
        return currentItemIndex;
    }

    //Возвращает продолжительность анимации заполнения диаграммы
    public long getDiagramAnimationDuration() {
        return  foodCircleView.getAnimationDuration();
    }

    //Устанавливает продолжительность анимации заполнения диаграммы
    public void setDiagramAnimationDuration(long diagramAnimationDuration) {
        foodCircleView.setAnimationDuration(diagramAnimationDuration);
    }

    //Возвращает конечный цвет градиента
    public Integer getEndGradientColor() {
        return foodCircleView.getEndGradientColor();
    }

    //Устанавливает конечный ыцвет градиента
    public void setEndGradientColor(Integer endGradientColor) {
        foodCircleView.setEndGradientColor(endGradientColor);
    }

    //Позвращает кастомную вью, котрая отрисовывает диаграмму
    public FoodCircleView getFoodCircleView() {
        return foodCircleView;
    }

    //Устанавливает кастомную вью, котрая отрисовывает диаграмму
    public void setFoodCircleView(FoodCircleView foodCircleView) {
        // Only the reference is replaced; the inflated view stays in the layout, and later
        // property calls go to the new object.
        this.foodCircleView = foodCircleView;
    }

    //Возвращает доступ к объекту отвечающему за отрисовку дарматы, в случае, если секторы не имеют % долю в диаграмме
    public SectorWithOutPercentLimit getSectorWithOutPercentLimit() {
        return foodCircleView.getSectorWithOutPercentLimit();
    }

    //Устанавливает свойство объекта отвечающему за отрисовку дарматы, в случае, если секторы не имеют % долю в диаграмме
    public void setSectorWithOutPercentLimit(SectorWithOutPercentLimit sectorWithOutPercentLimit) {
        // Percent-based sectors and the no-percent mode are exclusive: this clears the sector
        // list, and setSectors clears the limit in return.
        foodCircleView.stopAnimation();
        foodCircleView.setSectors(null);
        foodCircleView.setSectorWithOutPercentLimit(sectorWithOutPercentLimit);
    }

    //Возвращает секторы диаграммы
    public ArrayList<Sector> getSectors() {
        return foodCircleView.getSectors();
    }

    //Устанавливает секторы диаграммы
    public void setSectors(ArrayList<Sector> sectors) {
        // Unlike the other pass-through setters, this one tolerates a missing diagram view and
        // does nothing then.
        if(foodCircleView!=null) {
            foodCircleView.stopAnimation();
            foodCircleView.setSectorWithOutPercentLimit(null);
            foodCircleView.setSectors(sectors);
        }
    }

    //Возвращает ширину линии диаграммы
    public int getSectorsLineWidth() {
        return foodCircleView.getSectorsLineWidth();
    }

    public void setSectorsLineWidth(int sectorsLineWidth) {
        foodCircleView.setSectorsLineWidth(sectorsLineWidth);
    }

    //Возвращает начальный цвет градиента
    public Integer getStartGradientColor() {
        return foodCircleView.getStartGradientColor();
    }

    //Устанавливает начальный цвет градиента
    public void setStartGradientColor(Integer startGradientColor) {
        foodCircleView.setStartGradientColor(startGradientColor);
    }

    //Возвращает начальный угол, от которого отчитываются сегменты диаграммы
    public int getStartSectorsAngle() {
        return foodCircleView.getStartSectorsAngle();
    }

    //Устанавливает начальный угол, от которого отчитываются сегменты диаграммы
    public void setStartSectorsAngle(int startSectorsAngle) {
        foodCircleView.setStartSectorsAngle(startSectorsAngle);
    }

    //Инициализирует параметры из XML файла
    public void initXmlParams(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FoodCircleComponent, 0, 0);
        try {
            // Each attribute falls back to the current value, so an attribute that is absent
            // leaves the default in place.
            pageIndicatorHeight = a.getDimensionPixelSize(R.styleable.FoodCircleComponent_pageIndicatorHeight, pageIndicatorHeight);
            pageIndicatorWidth  = a.getDimensionPixelSize(R.styleable.FoodCircleComponent_pageIndicatorWidth, pageIndicatorWidth);
            pageIndicatorMarginBottom  = a.getDimensionPixelSize(R.styleable.FoodCircleComponent_pageIndicatorMarginBottom, pageIndicatorMarginBottom);
            pageIndicatorBetween = a.getDimensionPixelSize(R.styleable.FoodCircleComponent_pageIndicatorBetween, pageIndicatorBetween);

            foodCircleView.setSectorsLineWidth(a.getDimensionPixelSize(R.styleable.FoodCircleComponent_sectorsLineWidthCircleComponent, foodCircleView.getSectorsLineWidth()));
            foodCircleView.setBackgroundCircleColor(a.getColor(R.styleable.FoodCircleComponent_backgroundCircleColorCircleComponent, foodCircleView.getBackgroundCircleColor()));
            foodCircleView.setBackgroundContentColor(a.getColor(R.styleable.FoodCircleComponent_backgroundContentColorCircleComponent, foodCircleView.getBackgroundContentColor()));
            foodCircleView.setStartSectorsAngle(a.getInteger(R.styleable.FoodCircleComponent_startSectorsAngleCircleComponent, foodCircleView.getStartSectorsAngle()));

            // The start colour is changed only when the attribute is present, whereas the end
            // colour below is always set, with a fixed fallback.
            if(a.hasValue(R.styleable.FoodCircleComponent_startGradientColorCircleComponent)) {
                foodCircleView.setStartGradientColor(a.getColor(R.styleable.FoodCircleComponent_startGradientColorCircleComponent, Color.parseColor("#00FFFFFF")));
            }
            foodCircleView.setEndGradientColor(a.getColor(R.styleable.FoodCircleComponent_endGradientColorCircleComponent, Color.parseColor("#99FFFFFF")));
            foodCircleView.setEmptyDiagramCircleWidth(a.getDimensionPixelSize(R.styleable.FoodCircleComponent_emptyDiagramCircleWidthCircleComponent, foodCircleView.getEmptyDiagramCircleWidth()));
            foodCircleView.setEmptyDiagramCircleColor(a.getColor(R.styleable.FoodCircleComponent_emptyDiagramCircleColorCircleComponent, foodCircleView.getEmptyDiagramCircleColor()));

            //Получаем массив из xml файла либо из строчный представленния
            int resourceId = a.getResourceId(R.styleable.FoodCircleComponent_sectorsDataCircleComponent, -1);
            // Sector strings come from a string-array resource when the attribute is a reference,
            // otherwise from a literal string used as a single entry; in the layout editor a fixed
            // sample entry is used instead.
            String[] sectorsData = null;
            if(resourceId > 0 && !isInEditMode() ){
                sectorsData = getResources().getStringArray(resourceId);

            }else if(!isInEditMode()){
                String sectorsString = a.getString(R.styleable.FoodCircleComponent_sectorsDataCircleComponent);
                if(sectorsString!=null){
                    sectorsData = new String[1];
                    sectorsData[0] = sectorsString;
                }
            }else {
                sectorsData = new String[1];
                sectorsData[0] = "0.6-#FF0000";
            }

            //Парсим массив
            parseParams(sectorsData);

            // The same selector background goes on both dots, so their look depends only on their
            // selected state.
            resourceId = a.getResourceId(R.styleable.FoodCircleComponent_pageIndicatorSelector, -1);
            if(resourceId > 0){
                page_indicator_1.setBackgroundResource(resourceId);
                page_indicator_2.setBackgroundResource(resourceId);
            }

        } finally {

            // Runs even when parseParams throws, so the TypedArray is always recycled.
            a.recycle();
        }
    }

    //Устанавливает, контент и другие параметры так, как будто адаптер изменился полностью
    public void notifyDataHasChanged(){

        // With an adapter the index goes back to 0 and the cache is reallocated to getCount()
        // slots; clearing lastView makes showView empty the container and show item 0 with no
        // slide.
        if(circleRelativLayout !=null) {
            if (baseAdapter != null) {
                currentItemIndex = 0;
                contentViews = new View[baseAdapter.getCount()];
                lastView = null;
                showView(currentItemIndex);
                if (baseAdapter.getCount() > 1) {
                    setFootterIndicator(currentItemIndex);
                } else {
                    // A single item needs no paging, so the dots are hidden; with zero items
                    // showView adds nothing either.
                    page_indicator_container.setVisibility(INVISIBLE);
                }
            } else {
                // A view that already has a parent cannot be added again without an
                // IllegalStateException, so it is added only once.
                if (simpleDataView.getParent() == null) {
                    circleRelativLayout.addView(simpleDataView);
                }
            }
        }

        invalidate();
    }

    //Устанавливает индикатор, соответствующий номеру Item-а
    public void setFootterIndicator(int currentIndex){
        // Dots start hidden outside the editor, so the first call with more than one item reveals
        // them.
        if(page_indicator_container.getVisibility() == INVISIBLE)
            page_indicator_container.setVisibility(VISIBLE);

        // Even indices select the first dot and odd ones the second; with three items the cycle 0,
        // 1, 2, 0 selects dots 1, 2, 1, 1.
        if(currentIndex % 2 == 0){
            page_indicator_1.setSelected(true);
            page_indicator_2.setSelected(false);
        }else{
            page_indicator_1.setSelected(false);
            page_indicator_2.setSelected(true);
        }
    }

    //Запускает анимацию заполнения диаграммы
    public void startDiagramAnimation(){
        // Animation starts only when the duration is above 100; shorter settings leave the diagram
        // as drawn.
        if(foodCircleView != null && getDiagramAnimationDuration() > 100){
            foodCircleView.startAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a wrap_content axis the larger of the two spec values is used, so when both axes
        // wrap they get the same spec and the view comes out square.
        if(getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT){
            widthMeasureSpec = Math.max(widthMeasureSpec, heightMeasureSpec);
        }

        if(getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            heightMeasureSpec = Math.max(widthMeasureSpec, heightMeasureSpec);
        }

        // The circle size is set after super.onMeasure because it needs the container's measured
        // height; for example, a height of 300 with a line width of 20 gives 300 - 40 + 2 = 262.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //Учитываю(при расчете размеров круга) ширину линии диаграммы(-foodCircleView.getSectorsLineWidth()*2) и
        //погрешность(+2) при отрисовке границ(ширина в 1 пиксель)
        circleRelativLayout.getLayoutParams().width  = circleRelativLayout.getLayoutParams().height  = circle_view_content_conteiner.getMeasuredHeight() - foodCircleView.getSectorsLineWidth()*2 + 2;
    }

    //Инициализирует основные параметры
    private void initComponent(Context context, AttributeSet attrs){
        LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout's children directly to this component.
        View food_circle_component = li.inflate(R.layout.food_circle_component_layout, this);

        foodCircleView = (FoodCircleView)food_circle_component.findViewById(R.id.foodCircleView);
        circle_view_content_conteiner = (RelativeLayout) food_circle_component.findViewById(R.id.circle_view_content_conteiner);
        circleRelativLayout = (CircleRelativLayout) food_circle_component.findViewById(R.id.circle_layout);
        page_indicator_container = (IndicatorLayout)food_circle_component.findViewById(R.id.page_indicator_container);
        page_indicator_1 = (IndicatorView)food_circle_component.findViewById(R.id.page_indicator_1);
        page_indicator_2 = (IndicatorView)food_circle_component.findViewById(R.id.page_indicator_2);

        // The dots are shown in the layout editor preview and otherwise stay hidden until an
        // adapter with more than one item is set.
        if(isInEditMode()){
            page_indicator_container.setVisibility(VISIBLE);
        }else{
            page_indicator_container.setVisibility(INVISIBLE);
        }

        // Inflated with no parent so it stays detached until notifyDataHasChanged adds it to the
        // circle.
        simpleDataView = li.inflate(R.layout.food_circle_data_item, null);

        // initXmlParams must come before the dot sizing below, because it may replace the size
        // fields that sizing reads.
        if(context!=null && attrs!=null){
            initXmlParams(context, attrs);
        }

        // The right margin set on the first dot alone makes the gap between the two dots.
        page_indicator_1.getLayoutParams().height = pageIndicatorHeight;
        page_indicator_1.getLayoutParams().width = pageIndicatorWidth;
        page_indicator_2.getLayoutParams().height = pageIndicatorHeight;
        page_indicator_2.getLayoutParams().width = pageIndicatorWidth;

        ((LayoutParams)page_indicator_container.getLayoutParams()).bottomMargin = pageIndicatorMarginBottom;
        ((LinearLayout.LayoutParams)page_indicator_1.getLayoutParams()).rightMargin = pageIndicatorBetween;

    }

    //Анализаруем строки секторов диаграммы
    private void parseParams(String[] sectorParams){

        // Null means no sector data was given, and the diagram's current sectors are kept.
        if(sectorParams == null){
            return;
        }

        ArrayList<Sector>  sectors = new ArrayList<Sector>();
        for(int i = 0; i < sectorParams.length ; i++){
            // Each entry needs exactly one dash: "0.6-#FF0000" gives two parts, while an entry
            // with a leading minus such as "-0.5-#FF0000" gives three and is rejected.
            String[] parts = sectorParams[i].split("-");

            if(parts.length != 2){
                throw new IllegalArgumentException(i + "-я строка аргументов имеет неверный формат");
            }

            // The second part is passed to Sector first; after each addition the growing list is
            // handed to the diagram again.
            sectors.add(new Sector(parts[1], parts[0]));
            foodCircleView.setSectors(sectors);

        }

    }

    //Отображает вью из адаптера с индексом index
    private void showView(int index){
        if(baseAdapter.getCount() > 0){
            View contentView = null;

            // A null lastView marks the first display after notifyDataHasChanged, so earlier
            // content is removed from the container.
            if(lastView == null) {
                circleRelativLayout.removeAllViews();
            }

            // The cached view, if any, is passed as convertView so the adapter can rebind it in
            // place.
            contentView = baseAdapter.getView(index, contentViews[index], null);

            // A view is created, wired and added only once per index; it stays in the container
            // and is reused on later cycles.
            if(contentViews[index] == null){

                contentView = baseAdapter.getView(index, contentViews[index], null);
                contentView.setOnClickListener(onClickListener);

                LayoutParams relativeLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                relativeLayoutParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
                contentView.setLayoutParams(relativeLayoutParams);
                contentViews[index] = contentView;

                circleRelativLayout.addView(contentView);
            }

            //Если уже связывали Item с вью и вью еще отрисовано
            if(lastView != null){
                if (baseAdapter.getCount() > 1) {
                    // The container height is used as the slide distance; for a height of 300 the
                    // new view starts at x 300 while the old one moves to -300.
                    int distance = circle_view_content_conteiner.getHeight();
                    // Resetting the start position matters for cached views, which keep the
                    // -distance offset from the last time they slid out.
                    contentView.setTranslationX(distance);
                    lastView.animate().translationXBy(0).translationX(-distance).setDuration(1000);
                    contentView.animate().translationXBy(distance).translationX(0).setDuration(1000);
                    contentView.animate().setListener(changeContentAnimationListener);
                    lastView = contentView;
                    // Set after the animations start and cleared by
                    // changeContentAnimationListener, so clicks are ignored during the 1000 ms
                    // slide.
                    changeContentAnimationFlag = true;
                }
            }else{
                lastView = contentView;
            }
        }

        if(baseAdapter.getCount() > 1) {
            setFootterIndicator(index);
        }
    }

    // Переключает контент на следующий Item адаптера по нажатию
    View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Ignored while a slide is running or when there is only one item; the index wraps, so
            // with three items index 2 moves to 0.
            if (changeContentAnimationFlag == false && baseAdapter.getCount() > 1) {
                int count = baseAdapter.getCount();
                currentItemIndex = (currentItemIndex + 1) % count;
                showView(currentItemIndex);
            }
        }
    };

    Animator.AnimatorListener changeContentAnimationListener =  new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Cancel also clears the flag so that an interrupted slide cannot leave clicks
            // blocked.
            changeContentAnimationFlag = false;

        }

        @Override
        public void onAnimationCancel(Animator animation) {
            changeContentAnimationFlag = false;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };


}
