/*
 * A floating popup for a touched chart point. It holds six inflated info layouts (training,
 * walking, calories, pressure, workouts, glucose) as children and shows one at a time. init()
 * inflates and attaches all six, caches their text views, and starts with the walking layout
 * visible and its BackgroundInfoView as the current background. Callers pick a layout with
 * replaceView, fill it through the matching setInfo method, supply the chart bounds and
 * zoomRadius, and then call findLocatinInfoView. That call places the popup beside the touch point
 * and sets the arrow side on the current background.
 */
package com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.quadaza.obletix.R;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoCalories;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoGlucose;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoPressure;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoTraining;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoWalking;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model.ModelBlockInfoWorkouts;
import com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.zoomview.ZoomView;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

public class GroopInfoView extends RelativeLayout {
    private static final String TAG = "GroopInfoView";

    /**
     * Category codes read by replaceView. Codes 2 to 6 each select one layout. Code 1 (training)
     * and any other value match no branch there, so the layout on screen stays the same.
     */
    public static final int BLOCK_INFO_CATEGORY_TRAINING = 1;
    public static final int BLOCK_INFO_CATEGORY_WALKING = 2;
    public static final int BLOCK_INFO_CATEGORY_CALORIES = 3;
    public static final int BLOCK_INFO_CATEGORY_PRESSURE = 4;
    public static final int BLOCK_INFO_CATEGORY_EXERCISES = 5;
    public static final int BLOCK_INFO_CATEGORY_GLUCOSE = 6;
    /**
     * Read only by init and by isShowSportContent. The extended walking rows are toggled
     * separately, by the extendedInfo argument of setInfo.
     */
    private boolean showSportContent = true;
    /**
     * Points at the back_id view of the layout chosen most recently. replaceView reassigns it, and
     * the four arrow methods and the overridden invalidate act on whichever one it holds.
     */
    BackgroundInfoView myViewBackgroundInfo; // контейнер для верхушки и инфой по упражнениям
    /**
     * Most of these are cached once by init with findViewById on this popup, which searches all
     * six attached children. The setters that null-check tolerate a layout without the id;
     * hideInfoForLife, showInfoForSport, setCaloriesBurningCalories and the glucose code do not.
     */
    TextView trainingDuration,
            trainingApproachQuantity,
            trainingExerciseQuantity,
            trainingBurningCalories,
            walkingQuantity,
            walkingDistance,
            walkingBurnedCalories,
            walking, walkingLabel,
            aeroWalking, aeroWalkingLabel,
            running, runningLabel,
            caloriesBurningCalories,
            pressureTime,
            pressureSyst,
            pressureDyast,
            pressurePulse,
            pressureCategory,
            trainingPulse,
            pressureCategoryHigh,
            glucoseTime, glucoseFood, glucoseValue, glucoseNorma;
    View infoXmlLayoutTraining, infoXmlLayoutWalking, infoXmlLayoutCalories, infoXmlLayoutPressure, infoXmlLayoutWorkout, infoXmlLayoutGlucose;
    /**
     * Used in every placement method as the gap zoomRadius + 20 px from the touch point, and in
     * findLocatinInfoView as part of the required room, size + 30 + zoomRadius. It stays 0 until
     * setZoomRadius is called.
     */
    int zoomRadius; // насколько удалено от точки касания
    /**
     * Clamping bounds for placement. Both stay 0 until one of the setDiagramWidthAndHeight
     * overloads runs. They hold the size read at that moment and do not follow later resizes.
     */
    int CHART_WIDTH; // ширина и высота видимой области диограммы
    int CHART_HEIGHT;
    /**
     * Both belong to the workouts layout. workoutListLayout receives the inflated exercise rows,
     * and showMoreExercisesCircles is the control that setInfoWorkouts shows or hides.
     */
    LinearLayout showMoreExercisesCircles;
    LinearLayout workoutListLayout;


    public GroopInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public GroopInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * Builds the view through init, like the other constructors. The chart bounds and zoomRadius
     * are still set through setDiagramWidthAndHeight and setZoomRadius before the popup is placed.
     */
    public GroopInfoView(Context context, ZoomView myZoomView, int myTouchX, int myTouchY, LineChart myChart) { // конструктор, позволяющий давать ссылку в этот класс из основного
        super(context);
        init();
    }

    /**
     * Tests the sides in a fixed order and takes the first that fits. Each side needs the popup
     * size plus 30 plus zoomRadius of room: left of the touch, then above (only when the right
     * lacks room), then right, then below. Example: with a popup 200 px wide and zoomRadius 50,
     * the side needs 280. A touch at x 300 goes left; a touch at x 100 on a 1080 px chart goes
     * right. If no test passes, the popup keeps its old position and arrow.
     */
    public void findLocatinInfoView(float myTouchX, float myTouchY){ // метод, указывающий как рисовать стрелку ин форму сообщения
        if (myTouchX > this.getWidth()+30 + this.zoomRadius){ // до вых грницы лупы расстлние больше
            leftInfo(myTouchX,myTouchY); // адекватные размеры сообщения
        } else if (myTouchY>this.getHeight()+30+this.zoomRadius && CHART_WIDTH - myTouchX < this.getWidth()+30+this.zoomRadius) { // если доступ и снизу и справа недосьаточно
            topInfo(myTouchX,myTouchY);
        } else  if (CHART_WIDTH - myTouchX > this.getWidth()+30 + this.zoomRadius){  // до правой границы размеры адекватные ( для компактности
            rightInfo(myTouchX,myTouchY);
        } else if (CHART_HEIGHT -myTouchY > this.getHeight()+30+this.zoomRadius) { // снизу хватает места
            bottomInfo(myTouchX,myTouchY);
        }
    }


    public BackgroundInfoView getMyViewBackgroundInfo() {
        return myViewBackgroundInfo;
    }

    public int getZoomRadius() {
        return zoomRadius;
    }

    public void setZoomRadius(int zoomRadius) {
        this.zoomRadius = zoomRadius;
    }

    /**
     * INVISIBLE keeps the view in layout, so getWidth and getHeight stay valid for the next
     * placement.
     */
    public void hide() {
        this.setVisibility(View.INVISIBLE);
    }

    /**
     * The placement methods call this right after choosing the arrow side. Redrawing the current
     * background as well makes the new arrow position appear.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        myViewBackgroundInfo.invalidate(); // перерисовка формы всплывающего сообщения
    }

    /**
     * Способ задания уровня отображаемого контекта - спорт если TRUE, просто бытовая активность если FALSE
     */
    public boolean isShowSportContent() {
        return showSportContent;
    }

    /**
     * Способ задания уровня отображаемого контекта - спорт если TRUE, просто бытовая активность если FALSE
     */
    public void setShowSportContent(boolean showSportContent) {
        this.showSportContent = showSportContent;
    }

    /**
     * Each arrow method delegates to whichever background replaceView selected last, so calls made
     * after a category switch reach the new layout's background. bottomInfo uses the top arrow,
     * topInfo the bottom, leftInfo the right, and rightInfo the left.
     */
    public void locationTriangleBottom() {
        myViewBackgroundInfo.locationTriangleBottom(); // задаем положение стрелки наверх
    }

    public void locationTriangleLeft() { // задаем положение стрелки
        myViewBackgroundInfo.locationTriangleLeft();
    }

    public void locationTriangleRight() { // задаем положение стрелки
        myViewBackgroundInfo.locationTriangleRight();
    }

    public void locationTriangleTop() { // задаем положение стрелки вниз
        myViewBackgroundInfo.locationTriangleTop();
    }

    /**
     * Замена форма отображаемого блока информации в зависимости от категории
     * @param blockCategory - код типа списка
     */
    public void replaceView(int blockCategory) {
        // Each branch points myViewBackgroundInfo at the chosen layout's back_id, shows that
        // layout and hides the other four. The training layout is not touched here and stays
        // hidden from init. Each of these layouts needs a BackgroundInfoView with id back_id; a
        // missing one leaves the field null and the next invalidate call fails.
        if (blockCategory == BLOCK_INFO_CATEGORY_WALKING) {
            myViewBackgroundInfo = (BackgroundInfoView) infoXmlLayoutWalking.findViewById(R.id.back_id);
            infoXmlLayoutWalking.setVisibility(VISIBLE);

            infoXmlLayoutCalories.setVisibility(GONE);
            infoXmlLayoutPressure.setVisibility(GONE);
            infoXmlLayoutWorkout.setVisibility(GONE);
            infoXmlLayoutGlucose.setVisibility(GONE);
        } else if (blockCategory == BLOCK_INFO_CATEGORY_CALORIES) {

            myViewBackgroundInfo = (BackgroundInfoView) infoXmlLayoutCalories.findViewById(R.id.back_id);
            infoXmlLayoutCalories.setVisibility(VISIBLE);
            infoXmlLayoutWalking.setVisibility(GONE);
            infoXmlLayoutPressure.setVisibility(GONE);
            infoXmlLayoutGlucose.setVisibility(GONE);
            infoXmlLayoutWorkout.setVisibility(GONE);

        } else if (blockCategory == BLOCK_INFO_CATEGORY_PRESSURE) {
            myViewBackgroundInfo = (BackgroundInfoView) infoXmlLayoutPressure.findViewById(R.id.back_id);

            infoXmlLayoutCalories.setVisibility(GONE);
            infoXmlLayoutWalking.setVisibility(GONE);
            infoXmlLayoutPressure.setVisibility(VISIBLE);
            infoXmlLayoutGlucose.setVisibility(GONE);
            infoXmlLayoutWorkout.setVisibility(GONE);

        } else if (blockCategory == BLOCK_INFO_CATEGORY_EXERCISES) {
            myViewBackgroundInfo = (BackgroundInfoView) infoXmlLayoutWorkout.findViewById(R.id.back_id);

            infoXmlLayoutCalories.setVisibility(GONE);
            infoXmlLayoutWalking.setVisibility(GONE);
            infoXmlLayoutPressure.setVisibility(GONE);
            infoXmlLayoutGlucose.setVisibility(GONE);
            infoXmlLayoutWorkout.setVisibility(VISIBLE);

        } else if (blockCategory == BLOCK_INFO_CATEGORY_GLUCOSE) {
            myViewBackgroundInfo = (BackgroundInfoView) infoXmlLayoutGlucose.findViewById(R.id.back_id);

            infoXmlLayoutCalories.setVisibility(GONE);
            infoXmlLayoutWalking.setVisibility(GONE);
            infoXmlLayoutPressure.setVisibility(GONE);
            infoXmlLayoutWorkout.setVisibility(GONE);
            infoXmlLayoutGlucose.setVisibility(VISIBLE);

        }
    }

    /**
     * Height comes from the argument, while width is read from the root view's current width. That
     * width is 0 if the root has not been laid out yet.
     */
    public void setDiagramWidthAndHeight(int chartWidnth, int chartHeigh) { // метод, позволяющий вносить в класс параметры активности, на нее вызывающей
        this.CHART_HEIGHT = chartHeigh; // высота графика (-отступы)

        this.CHART_WIDTH = this.getRootView().getWidth();

    }

    /**
     * Copies the chart's current measured size, so call it after the chart has been laid out;
     * before that, both bounds become 0.
     */
    public void setDiagramWidthAndHeight(Chart myChart ) {
        this.CHART_WIDTH = myChart.getWidth();
        this.CHART_HEIGHT = myChart.getHeight();
    }


    /**
     * Writes only the training text views, each skipped if absent. It does not change which layout
     * is visible.
     */
    public void setInfo(ModelBlockInfoTraining trainingInfo) { // внесение в активность сообщения, что заинтересовало пользователя на графике
        this.setTrainingDuration(trainingInfo.getTrainingDuration());
        this.setTrainingApproachQuantity(trainingInfo.getTrainingApproachQuantity());
        this.setTrainingExerciseQuantity(trainingInfo.getTrainingExerciseQuantity());
        this.setTrainingBurningCalories(trainingInfo.getTrainingBurningCalories());
        this.setTrainingPulse(trainingInfo.getTrainingPulse());

    }

    /**
     * Step count, distance and calories are always written. extendedInfo true also fills and
     * reveals the walking, aero-walking and running values with their labels. false hides those
     * six views and leaves their previous text in place.
     */
    public void setInfo(ModelBlockInfoWalking walkingInfo, boolean extendedInfo) { // внесение в активность сообщения, что заинтересовало пользователя на графике
        this.setWalkingQuantity(walkingInfo.getWalkingQuantity()); // количество шагов
        this.setWalkingDistance(walkingInfo.getWalkingDistance()); // количество дистанции
        this.setWalkingBurnedCalories(walkingInfo.getWalkingBurnedCalories());


        if (extendedInfo) {
            this.setWalking(walkingInfo.getWalking());
            this.setAeroWalking(walkingInfo.getAeroWalking());
            this.setRunning(walkingInfo.getRunning());
            showInfoForSport();
        } else {
            hideInfoForLife();
        }

    }

    /**
     * The calories view is written without a null check, so the calories layout must define
     * calories_burning_calories.
     */
    public void setInfo(ModelBlockInfoCalories caloriesInfo) { // внесение в активность сообщения, что заинтересовало пользователя на графике
        this.setCaloriesBurningCalories(caloriesInfo.getCaloriesBurningCalories());
    }

    /**
     * Each colour is applied after its text. setPressureCategory must run before
     * setPressureCategoryColor because the colour goes to whichever category view that call left
     * visible.
     */
    public void setInfo(ModelBlockInfoPressure pressureInfo, int pressureMDColor, int pressureHGColor, int pressureCategoryColor) { // внесение в активность сообщения, что заинтересовало пользователя на графике

        this.setPressureTime(pressureInfo.getPressureTime());
        this.setPressureSyst(pressureInfo.getPressureSyst());       // systolycPressure
        this.setPressureSystColor(pressureMDColor);
        this.setPressureDyast(pressureInfo.getPressureDyast());    // diastolycPressure
        this.setPressureDyastColor(pressureHGColor);
        this.setPressurePulse(pressureInfo.getPressurePulse());  // pulse
        this.setPressureCategory(pressureInfo.getPressureCategory());
        this.setPressureCategoryColor(pressureCategoryColor);
    }

    /**
     * Метод заполняет поля в окошке для попапа GLUCOSE
     *
     * @param info данные для заполнения
     */
    public void setInfoGlucose(ModelBlockInfoGlucose info) {
        // Pads hours and minutes to two digits, so 9:05 is shown as 09:05.
        DecimalFormat df = new DecimalFormat("00");
        // Calendar.getInstance uses the device's default time zone, so the millisecond timestamp
        // is shown as local time.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(info.getTime());
        glucoseTime.setText(df.format(calendar.get(Calendar.HOUR_OF_DAY)) + ":"
                + df.format(calendar.get(Calendar.MINUTE)));
        glucoseFood.setText(info.getFood());
        // %.1f follows the default locale, so the decimal separator may be a comma. 6.04 is shown
        // as 6.0 before the unit suffix is appended.
        glucoseValue.setText(String.format("%.1f", info.getValue()) + " ммоль/л");
        // getCollor is used as a colour resource id and resolved through Resources. The same
        // colour goes to both the value and the norm description.
        glucoseNorma.setTextColor(this.getContext().getResources().getColor(info.getNorma().getCollor()));

        glucoseValue.setTextColor(this.getContext().getResources().getColor(info.getNorma().getCollor()));
        glucoseNorma.setText(info.getNorma().getDescription());
    }


    /**
     * Rebuilds the workout rows from scratch with at most three rows. A longer list shows only its
     * first three items, and an empty list just clears the old rows. A non-null showAllClick
     * reveals the show-more control and attaches the listener; null makes it INVISIBLE, so it
     * still keeps its space.
     */
    public void setInfoWorkouts(List<ModelBlockInfoWorkouts> workoutsList, @Nullable View.OnClickListener showAllClick) { // внесение в активность сообщения, что заинтересовало пользователя на графике
        LayoutInflater myInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Seeded with the first item's type, so row 0 compares equal to itself. Its divider stays
        // hidden, but hideTypeName still shows its type label because of the position check. The
        // fallback 1 matters only for an empty list, where the loop exits at once.
        int previousExerciseType = 1;

        if (workoutsList.size() > 0) {
            previousExerciseType = workoutsList.get(0).getExerciseType();
        }

        // removeAllViewsInLayout drops the old rows without requesting a new layout; the addView
        // calls below do request one.
        if (workoutListLayout.getChildCount() > 0) {
            Log.d(TAG, "setInfoWorkouts: workoutListLayout.getChildCount() = " + workoutListLayout.getChildCount());
            workoutListLayout.removeAllViewsInLayout();
        }

        for (int it = 0; it < 3; it++) {

            if (it < workoutsList.size()) {
                int exerciseType = workoutsList.get(it).getExerciseType();

                // Inflated with a null parent, so the row's root layout attributes are not applied
                // and addView gives it the list's default layout parameters.
                ConstraintLayout myCRow = (ConstraintLayout) myInflater.inflate(R.layout.exersise_block, null);
                workoutListLayout.addView(myCRow);
                // Example for the types cardio, cardio, strength: row 0 shows its type label
                // without a divider, row 1 hides both, and row 2 shows the divider and label
                // because the type changed.
                setWorkoutsUI(myCRow, workoutsList.get(it), hideDevider(previousExerciseType, exerciseType), hideTypeName(previousExerciseType, exerciseType, it));
                previousExerciseType = exerciseType;
            } else {
                break;
            }
        }
        if (showAllClick != null) {
            showMoreExercisesCircles.setVisibility(VISIBLE);
            showMoreExercisesCircles.setOnClickListener(showAllClick);
        } else {
            showMoreExercisesCircles.setVisibility(INVISIBLE);
        }
    }

    /**
     * Способ обновления времени проведения тренировки в активном диалоге отображения детальной информации о блоке
     *
     * @param trainingDuration время запуска таймера и его текущее состояние
     */
    public void setTrainingDuration(String trainingDuration) {
        // Public and null-checked, so it can be called again and again to refresh a running
        // duration, even when no training text view exists.
        if (this.trainingDuration != null) {
            this.trainingDuration.setText(trainingDuration);
        }
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the three extended walking values and their labels. These views are used without null
     * checks, so the walking layout must define all six ids.
     */
    protected void hideInfoForLife() {
        walking.setVisibility(GONE);
        aeroWalking.setVisibility(GONE);
        running.setVisibility(GONE);

        walkingLabel.setVisibility(GONE);
        aeroWalkingLabel.setVisibility(GONE);
        runningLabel.setVisibility(GONE);


    }

    /**
     * Counterpart of hideInfoForLife. setInfo for walking calls it after the extended values are
     * written.
     */
    protected void showInfoForSport() {
        walking.setVisibility(VISIBLE);
        aeroWalking.setVisibility(VISIBLE);
        running.setVisibility(VISIBLE);

        walkingLabel.setVisibility(VISIBLE);
        aeroWalkingLabel.setVisibility(VISIBLE);
        runningLabel.setVisibility(VISIBLE);
    }

    // состояние когда стрелка вниз
    void bottomInfo(float myTouchX, float myTouchY) {
        // Places the popup below the touch. The arrow is set on the current background first, then
        // invalidate repaints it, and only then is the view moved.
        this.locationTriangleTop(); // задаем положение стрелки вниз
        this.invalidate();
        // отрисовка сообщения и стрелки вниз
        float setInfoPositionX = myTouchX - this.getWidth()/2;
        // Centres the popup on the touch x, then clamps it to the range 0 to CHART_WIDTH - width.
        // The right clamp runs last, so a popup wider than the chart ends with a negative x.
        // Example: width 200 and touch x 50 give -50, which is clamped to 0.
        if (setInfoPositionX<0){
            setInfoPositionX = 0;
        }
        if (setInfoPositionX  > CHART_WIDTH - this.getWidth() ){ // позиция сообщенмя не должна выходить за границы
            setInfoPositionX =  CHART_WIDTH - this.getWidth();
        }
        this.setX(setInfoPositionX);
        // The top edge sits zoomRadius + 20 below the touch point, just clear of the magnifier.
        this.setY(myTouchY + 20 + zoomRadius);
    }

    /**
     * Иницциализация рилатив лейаута, позволяющего отображать данные в разных формах
     */
    void init() {
        LayoutInflater myInflater = LayoutInflater.from(getContext());
        infoXmlLayoutTraining = myInflater.inflate(R.layout.blockinfo_for_zoomview_training, null);
        infoXmlLayoutWalking = myInflater.inflate(R.layout.blockinfo_for_zoomview_walking, null);

        // The flag is read from the field at this moment only, so a later setShowSportContent call
        // does not hide these indicators. Each indicator is optional and is hidden only if the
        // layout contains it.
        if (!isShowSportContent()) {
            View walkingFameIndicator = infoXmlLayoutWalking.findViewById(R.id.fame_for_first_line);
            if (walkingFameIndicator != null) {
                walkingFameIndicator.setVisibility(GONE);
            }
            walkingFameIndicator = infoXmlLayoutWalking.findViewById(R.id.fame_for_second_line);
            if (walkingFameIndicator != null) {
                walkingFameIndicator.setVisibility(GONE);
            }
            walkingFameIndicator = infoXmlLayoutWalking.findViewById(R.id.fame_for_third_line);
            if (walkingFameIndicator != null) {
                walkingFameIndicator.setVisibility(GONE);
            }
        }
        // The walking layout is never set GONE in init, so its background is the current one until
        // replaceView picks another.
        myViewBackgroundInfo = (BackgroundInfoView) infoXmlLayoutWalking.findViewById(R.id.back_id); // определили представление, контейнер его

        infoXmlLayoutCalories = myInflater.inflate(R.layout.blockinfo_for_zoomview_calories, null);
        infoXmlLayoutPressure = myInflater.inflate(R.layout.blockinfo_for_zoomview_pressure, null);
        infoXmlLayoutWorkout = myInflater.inflate(R.layout.blockinfo_for_zoomview_workouts, null);
        infoXmlLayoutGlucose = myInflater.inflate(R.layout.blockinfo_for_zoomview_glucose, null);
        // Every layout except walking starts GONE.
        infoXmlLayoutTraining.setVisibility(GONE);

        infoXmlLayoutCalories.setVisibility(GONE);
        infoXmlLayoutPressure.setVisibility(GONE);
        infoXmlLayoutWorkout.setVisibility(GONE);
        infoXmlLayoutGlucose.setVisibility(GONE);

        // All six are attached before the lookups below, because findViewById on this popup only
        // searches attached children.
        addView(infoXmlLayoutTraining);
        addView(infoXmlLayoutWalking);
        addView(infoXmlLayoutCalories);
        addView(infoXmlLayoutPressure);
        addView(infoXmlLayoutWorkout);
        addView(infoXmlLayoutGlucose);

        // Searches across all attached layouts; if two layouts reuse an id, the first child
        // containing it wins.
        trainingDuration = (TextView) findViewById(R.id.training_duration);
        trainingApproachQuantity = (TextView) findViewById(R.id.training_approach_quantity);
        trainingExerciseQuantity = (TextView) findViewById(R.id.training_exercise_quantity);
        trainingBurningCalories = (TextView) findViewById(R.id.training_burning_calories);
        trainingPulse = (TextView) findViewById(R.id.training_pulse);


        walkingQuantity = (TextView) findViewById(R.id.walking_quantity);
        walkingDistance = (TextView) findViewById(R.id.walking_distance);
        walkingBurnedCalories = (TextView) findViewById(R.id.walking_burned_calories);
        walking = (TextView) findViewById(R.id.walking);
        walkingLabel = (TextView) findViewById(R.id.walking_label);

        aeroWalking = (TextView) findViewById(R.id.aero_walking);
        aeroWalkingLabel = (TextView) findViewById(R.id.aero_walking_label);

        running = (TextView) findViewById(R.id.running);
        runningLabel = (TextView) findViewById(R.id.running_label);

        caloriesBurningCalories = (TextView) findViewById(R.id.calories_burning_calories);

        pressureTime = (TextView) findViewById(R.id.pressure_time);
        pressureSyst = (TextView) findViewById(R.id.pressure_syst);
        pressureDyast = (TextView) findViewById(R.id.pressure_dyast);
        pressurePulse = (TextView) findViewById(R.id.pressure_pulse);
        pressureCategory = (TextView) findViewById(R.id.pressure_category);
        pressureCategoryHigh = (TextView) findViewById(R.id.pressure_category_high);

        // The long-category view starts hidden. setPressureCategory decides which of the two
        // category views is shown.
        pressureCategoryHigh.setVisibility(View.GONE);

        // Workout and glucose views are looked up inside their own layouts, not across the whole
        // popup.
        workoutListLayout = (LinearLayout) infoXmlLayoutWorkout.findViewById(R.id.contentLL);
        showMoreExercisesCircles = (LinearLayout) infoXmlLayoutWorkout.findViewById(R.id.show_more);

        glucoseTime = (TextView) infoXmlLayoutGlucose.findViewById(R.id.glucose_time);
        glucoseFood = (TextView) infoXmlLayoutGlucose.findViewById(R.id.glucose_food);
        glucoseValue = (TextView) infoXmlLayoutGlucose.findViewById(R.id.glucose_value);
        glucoseNorma = (TextView) infoXmlLayoutGlucose.findViewById(R.id.glucose_norma);

    }

    // состояние когда стрелка справа
    void leftInfo(float myTouchX, float myTouchY) {
        // Places the popup left of the touch with the arrow on its right side. x is not clamped:
        // findLocatinInfoView picks this only when touch x exceeds width + 30 + zoomRadius, which
        // leaves x above 10.
        this.locationTriangleRight(); // задаем положение стрелки вправо
        this.invalidate();
        // отрисовка сообщения и стрелки вправо
        float setInfoPositionX = myTouchX - zoomRadius - 20 - this.getWidth();
        this.setX(setInfoPositionX);

        // Centred vertically on the touch, then clamped to CHART_HEIGHT - height and finally to 0,
        // so a popup taller than the chart is pinned to the top. Example: height 300, chart height
        // 800 and touch y 700 give 550, which is clamped to 500.
        float setInfoPositionY = myTouchY - this.getHeight() / 2;
        if (setInfoPositionY > CHART_HEIGHT - this.getHeight()) { // позиция сообщенмя не должна выходить за границы
            setInfoPositionY = CHART_HEIGHT - this.getHeight();
        }
        if (setInfoPositionY < 0) {
            setInfoPositionY = 0;
        }
        this.setY(setInfoPositionY);
    }

    // состояние когда стрелка слева
    void rightInfo(float myTouchX, float myTouchY) {
        // Mirror of leftInfo. The popup starts zoomRadius + 20 right of the touch, with no
        // horizontal clamp, because the caller already checked for room on the right; its right
        // edge then stays more than 10 px inside CHART_WIDTH. The vertical clamping is the same as
        // in leftInfo.
        this.locationTriangleLeft(); // задаем положение стрелки
        this.invalidate();
// отрисовка сообщения и стрелки влево
        this.setX(myTouchX + 20 + zoomRadius);
        float setInfoPositionY = myTouchY - this.getHeight() / 2;
        if (setInfoPositionY > CHART_HEIGHT - this.getHeight()) { // позиция сообщенмя не должна выходить за границы
            setInfoPositionY = CHART_HEIGHT - this.getHeight();
        }
        if (setInfoPositionY < 0) {
            setInfoPositionY = 0;
        }
        this.setY(setInfoPositionY);
    }

    // состояние когда стрелка вверх
    void topInfo(float myTouchX, float myTouchY) {
        // Places the popup above the touch with the arrow on the bottom; horizontal centring and
        // clamping match bottomInfo.
        this.locationTriangleBottom(); // задаем положение стрелки наверх
        this.invalidate();
        // отрисовка сообщения и стрелки вниз
        float setInfoPositionX = myTouchX - this.getWidth()/2;
        if (setInfoPositionX<0){
            setInfoPositionX = 0;
        }
        if (setInfoPositionX  > CHART_WIDTH - this.getWidth() ){ // позиция сообщенмя не должна выходить за границы
            setInfoPositionX =  CHART_WIDTH - this.getWidth();
        }
        this.setX(setInfoPositionX);

        // The bottom edge ends zoomRadius + 20 above the touch. findLocatinInfoView picks this
        // only when touch y exceeds height + 30 + zoomRadius, which keeps the top more than 10 px
        // below 0.
        this.setY(myTouchY - 20 - zoomRadius - this.getHeight());
    }

    /**
     * The walking and training setters append a space and a unit suffix to the raw string. A null
     * argument is shown as the text null followed by the suffix.
     */
    private void setAeroWalking(String aeroWalking) {
        if (this.aeroWalking != null) {
            this.aeroWalking.setText(aeroWalking + " ш");
        }
    }

    private void setCaloriesBurningCalories(String caloriesBurningCalories) {
        this.caloriesBurningCalories.setText(caloriesBurningCalories);
    }

    /**
     * Text longer than 8 characters goes to the separate long-category view, and the short view is
     * hidden. Text of up to 8 characters uses the short view. Example: a 10-character category is
     * shown in pressureCategoryHigh. The outer check covers only pressureCategory, and a null
     * category throws at length().
     */
    private void setPressureCategory(String pressureCategory) {
        if (this.pressureCategory != null) {
            if (pressureCategory.length() > 8) {
                this.pressureCategoryHigh.setText(pressureCategory);
                this.pressureCategoryHigh.setVisibility(VISIBLE);
                this.pressureCategory.setVisibility(GONE);

            } else {
                this.pressureCategory.setText(pressureCategory);
                this.pressureCategoryHigh.setVisibility(GONE);
                this.pressureCategory.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * Colours only the category view that is currently VISIBLE, so it relies on
     * setPressureCategory having run first. If neither view is visible, nothing is coloured.
     */
    private void setPressureCategoryColor(int pressureCategoryColor) {
        if ((this.pressureCategory != null) && (this.pressureCategory.getVisibility() == VISIBLE)) {
            this.pressureCategory.setTextColor(pressureCategoryColor);
        } else if ((this.pressureCategoryHigh != null) && (this.pressureCategoryHigh.getVisibility() == VISIBLE)) {
            this.pressureCategoryHigh.setTextColor(pressureCategoryColor);
        }
    }

    private void setPressureDyast(String pressureDyast) {
        if (this.pressureDyast != null) {
            this.pressureDyast.setText(pressureDyast);
        }
    }

    private void setPressureDyastColor(int pressureDyastColor) {
        if (this.pressureDyast != null) {
            this.pressureDyast.setTextColor(pressureDyastColor);
        }
    }

    private void setPressurePulse(String pressurePulse) {
        if (this.pressurePulse != null) {
            this.pressurePulse.setText(pressurePulse);
        }
    }

    private void setPressureSyst(String pressureSyst) {
        if (this.pressureSyst != null) {
            this.pressureSyst.setText(pressureSyst);
        }
    }

    private void setPressureSystColor(int pressureSystColor) {
        if (this.pressureSyst != null) {
            this.pressureSyst.setTextColor(pressureSystColor);
        }
    }

    private void setPressureTime(String pressureTime) {
        if (this.pressureTime != null) {
            this.pressureTime.setText(pressureTime);
        }
    }

    private void setRunning(String running) {
        if (this.running != null)
            this.running.setText(running + " ш");
    }

    private void setTrainingApproachQuantity(String trainingApproachQuantity) {
        if (this.trainingApproachQuantity != null) {
            this.trainingApproachQuantity.setText(trainingApproachQuantity);
        }
    }

    private void setTrainingBurningCalories(String trainingBurningCalories) {
        if (this.trainingBurningCalories != null) {
            this.trainingBurningCalories.setText(trainingBurningCalories + " кал");
        }
    }

    private void setTrainingExerciseQuantity(String trainingExerciseQuantity) {
        if (this.trainingExerciseQuantity != null) {
            this.trainingExerciseQuantity.setText(trainingExerciseQuantity);
        }
    }

    private void setTrainingPulse(String trainingPulse) {
        if (this.trainingPulse != null) {
            this.trainingPulse.setText(trainingPulse + " уд/мин");
        }
    }

    private void setWalking(String walking) {
        if (this.walking != null) {
            this.walking.setText(walking + " ш");
        }
    }

    private void setWalkingBurnedCalories(String walkingBurnedCalories) {
        if (this.walkingBurnedCalories != null) {
            this.walkingBurnedCalories.setText(walkingBurnedCalories + " ккал");
        }
    }

    private void setWalkingDistance(String walkingDistance) {
        if (this.walkingDistance != null) {
            this.walkingDistance.setText(walkingDistance + " м");
        }
    }

    private void setWalkingQuantity(String walkingQuantity) {
        if (this.walkingQuantity != null) {
            this.walkingQuantity.setText(walkingQuantity + " ш");
        }
    }

    // использовать для обновления строк в боковом списке упражнений
    private void setWorkoutsUI(View myCRow, ModelBlockInfoWorkouts myWorkout, boolean hideDevider, boolean hideTypeName) {
        // Views are looked up inside the row itself, so each inflated exersise_block must contain
        // all six ids.
        View blockTypeColor = myCRow.findViewById(R.id.exercise_devider);

        TextView typeTextView = (TextView) myCRow.findViewById(R.id.exercise_type);
        TextView name = (TextView) myCRow.findViewById(R.id.exercise_name);
        TextView timeDuration = (TextView) myCRow.findViewById(R.id.time_duration);
        TextView weightOrPower = (TextView) myCRow.findViewById(R.id.weight_power);
        TextView weigthPowerLabel = (TextView) myCRow.findViewById(R.id.weigth_power_label);
        String exerciseType;
        String unitMeasure;
        String measureLabel;

        // Only exerciseCardio gets the cardio label with a kcal unit and a burned label. Every
        // other type value is shown as strength training with a kg unit and a weight label.
        if (myWorkout.getExerciseType() == ModelBlockInfoWorkouts.exerciseCardio) {
            exerciseType = "Кардио";
            unitMeasure = "ккал";
            measureLabel = "Сожжено:";

        } else {
            exerciseType = "Силовые";
            unitMeasure = "кг";
            measureLabel = "Вес:";
        }

        // For a repeated type, both the divider and the type label are hidden. The next if then
        // decides the label alone, which gives a different result only for row 0, where the label
        // reappears.
        if (hideDevider) {
            blockTypeColor.setVisibility(GONE);
            typeTextView.setVisibility(GONE);
        } else {
            blockTypeColor.setVisibility(VISIBLE);
            typeTextView.setVisibility(VISIBLE);
        }
        if (hideTypeName) {
            typeTextView.setVisibility(GONE);
        } else {
            typeTextView.setVisibility(VISIBLE);
        }
        typeTextView.setText(exerciseType);
        name.setText(myWorkout.getExerciseName());
        // The duration gets its unit with no space. The value is rounded with Math.round, so 2.5
        // becomes 3 and 2.4 becomes 2, before its unit is appended.
        timeDuration.setText(myWorkout.getTimeDuration() + "мин");
        weightOrPower.setText(Math.round(myWorkout.getValue()) + unitMeasure);
        weigthPowerLabel.setText(measureLabel);
    }

    /**
     * True when the row repeats the previous row's type, which hides the divider inside a group of
     * one type.
     */
    private boolean hideDevider(int previousExerciseType, int currentExerciseType) {
        return (previousExerciseType == currentExerciseType);
    }

    /**
     * The same test, except that row 0 never hides its type name, so the list always starts with a
     * label.
     */
    private boolean hideTypeName(int previousExerciseType, int currentExerciseType, int listPosition) {
        return (previousExerciseType == currentExerciseType) && (listPosition != 0);
    }


}
