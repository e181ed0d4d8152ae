/*
 * Draws a 12-hour dial with two draggable thumbs joined by an arc and turns their positions into a
 * time window in minutes. Angles are degrees where one degree is two minutes, so an angle modulo
 * 720, times two, gives minutes of the day. Touch drags move unsnapped double angles. timeChange
 * then snaps them into the int angles that onDraw and the getters read, and reports minutes to the
 * TimeListener. setTimeInMinutes fills the same doubles from outside. Sizes and the track
 * rectangle are valid only after onSizeChanged has run invalidateSize.
 */
package com.quadaza.presentationLayer.newAlarm.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.example.onboarding.R;

public class WidgetsAlarmCircle extends View {

    private static final String TAG = "SmartAlarmEditFrg";

    private int centerX = 0;
    private int centerY = 0;
    private int height = 0;
    private int width = 0;

    // кисть линии, кружков-таймеров и точек циферблата
    private Paint painLineCircle,paintCircle,paintCircleSmallBagc,paintCircleSmallBagc2;
    private Path pathCircleLine = new Path();

    private TimeListener timeListener;
    /**
     * Track radius in the widget's own unit, which dp() scales by view height rather than by
     * screen density.
     */
    private int radiusBigCircle = 120; //в дп
    /**
     * Records which part of the dial the current gesture grabbed. It is set on ACTION_DOWN, read
     * on ACTION_MOVE, and used by onDraw to enlarge the grabbed thumb.
     */
    enum TouchElement{
        One, //Палец на кружке 1
        Two, //Палец на кружке 2
        Line, //Палец на линии между кружками
        Null //по умолчанию - нет пальца на экране

    };

    private TouchElement touchElement = TouchElement.Null;
    /**
     * Finger angle at the previous event, so getAngleDelta can return just the step since then.
     */
    private double bufAngle;
    /**
     * A multiple of 720 vanishes modulo 720, so this offset leaves the minutes unchanged and keeps
     * angles far above zero when thumbs are dragged backwards.
     */
    private int startTime = 36000; // оффсет угла, кратный 720

    public void drawCircleForAngle(Canvas canvas,float angle){
        drawCircleForAngle(canvas,angle,1.8f,paintCircleSmallBagc);
        drawCircleForAngle(canvas,angle,1.3f,paintCircleSmallBagc2);
    }

    public void drawCircleForAngle(Canvas canvas,float angle, float size, Paint paint){
        double rad;


        // Converts degrees to radians and turns back a quarter so that 0 is at the top. Because
        // canvas y points down, larger angles move clockwise; for example, 90 lands right of
        // centre.
        rad = 0.017453292519943295 * angle+(-Math.PI/2);

        canvas.drawCircle(
                (float) (centerX + dp(radiusBigCircle) * Math.cos(rad)),
                (float) (centerY + dp(radiusBigCircle) * Math.sin(rad)),
                dp(size),
                paint);
    }

    /**
     * The pair is accepted only when the half-minute gap p is at most 180 or lies from 540 to 720
     * in size. For example, 23:00 (1380) and 02:00 (120) give p = 60 - 690 = -630, which passes.
     */
    public void setTimeInMinutes(int minutesOne, int minutesTwo){

        // 18:00 - 24:00 можно
        // 23:00 - 02:00 можно
        // 23:00 - 03:00 - нельзя

        int p = minutesTwo/2-minutesOne/2;
        if(Math.abs(p)>180 && (Math.abs(p)<540 || Math.abs(p)>720)) {
            Log.e(TAG, "Не за setчена время в виджет");
        } else {
            // A smaller second time is taken as after midnight and is pushed one more day (720).
            // For example, 22:00 and 01:00 give 36660 and 36750.
            if(minutesOne < minutesTwo) {
                angleOneCircle = startTime + minutesOne/2;
                angleTwoCircle = startTime + minutesTwo/2;

                angleOneCircleDouble = startTime + minutesOne/2;
                angleTwoCircleDouble = startTime + minutesTwo/2;

            } else {
                angleOneCircle = startTime + minutesOne/2;
                angleTwoCircle = startTime + 720 + minutesTwo/2;

                angleOneCircleDouble = startTime + minutesOne/2;
                angleTwoCircleDouble = startTime + 720 + minutesTwo/2;
            }

            // Caps the window at 90 degrees (three hours). The int angles are rebuilt from these
            // doubles by timeChange.
            if (angleTwoCircleDouble - angleOneCircleDouble > 90) {
                angleTwoCircleDouble = angleOneCircleDouble + 90;
            }

            Log.d(TAG, "setTimeInMinutes: angleOneCircle"+angleOneCircle);
            Log.d(TAG, "setTimeInMinutes: angleTwoCircle"+angleTwoCircle);
         }
        // Runs even for a rejected pair, so the listener then receives the previous times again.
        timeChange();
        invalidate();
    }

    public interface TimeListener{
        //выполняется при каждом касании
        void touchEvent();
        // выполняется, когда время кружков поменялось; значения в минутах
        void timeChange(int TimeOne,int TimeTwo);
    }
    //угол в градусах для круга
    private int angleOneCircle = startTime + 0;
    /**
     * Snapped angles read by drawing and by the minute getters. The doubles below accumulate the
     * raw drag movement.
     */
    private int angleTwoCircle = startTime + 90;

    private double angleOneCircleDouble = startTime + 0;
    private double angleTwoCircleDouble = startTime + 180;

    /**
     * For example, 36660 % 720 = 660, and 660 * 2 = 1320 minutes, which is 22:00.
     */
    public int getTimeInMinutesOne(){
        return  (angleOneCircle%720)*2; // время в минутах
    }
    public int getTimeInMinutesTwo(){
        return (angleTwoCircle%720)*2;   // время в минутах
    }

    public WidgetsAlarmCircle(Context context) {
        super(context);
        init();
    }

    public WidgetsAlarmCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WidgetsAlarmCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * dp() depends on height, which is 0 while init runs, so the stroke width set there is redone
     * here along with the centre and the track bounds.
     */
    public void invalidateSize() {
        centerX = (getWidth()/2);
        centerY = (getHeight()/2);

        width = getWidth();
        height = getHeight();

        painLineCircle.setStrokeWidth(dp(4));

        rectFLineCircle = new RectF(centerX -  dp(radiusBigCircle),
                centerY -  dp(radiusBigCircle),
                centerX + dp(radiusBigCircle),
                centerY + dp(radiusBigCircle));

        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

            // Only touches within 60 scaled units of the track count. Any other touch clears the
            // grab and returns false, so a drag stops once the finger leaves the ring.
            if (ifTouchZone(event.getX(), event.getY())) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // приводим углы к одному обороту
                        int angleOneCircle = this.angleOneCircle%360;
                        int angleTwoCircle = this.angleTwoCircle%360;
                        //Проверяем нет ли нажатий на круг
                        if (Math.abs(getAngle(event) - angleOneCircle) < 12) {
                            touchElement = TouchElement.One;
                        } else if (Math.abs(getAngle(event) - angleTwoCircle) < 12) {
                            touchElement = TouchElement.Two;
                        } else if (getAngle(event) < angleTwoCircle && getAngle(event) > angleOneCircle) {
                            touchElement = TouchElement.Line;
                        } else {
                            // линия проходит через ноль
                            if (angleOneCircle > angleTwoCircle){
                                if(getAngle(event) < angleTwoCircle || getAngle(event) > angleOneCircle) {
                                    touchElement = TouchElement.Line;
                                } else {
                                    touchElement = TouchElement.Null;
                                }
                            } else {
                                touchElement = TouchElement.Null;
                            }
                        }

                        // Sets the delta baseline at the down point so the first move does not
                        // jump.
                        bufAngle = getAngle(event);

                        if (timeListener != null && touchElement != TouchElement.Null) {
                            timeListener.touchEvent();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchElement = TouchElement.Null;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        switch (touchElement) {
                            case One:
                                // Dragging thumb one pushes thumb two along instead of stopping at
                                // the limits.
                                angleOneCircleDouble += getAngleDelta(event);

                                /**
                                 * Следующие 2 условия держат разницу между кружками от 15 до 90
                                 */
                                //Нельзя сдвинуть кружки в одну позицию
                                if (angleTwoCircleDouble - angleOneCircleDouble < 15) {
                                    angleTwoCircleDouble = angleOneCircleDouble + 15;
                                }
                                //нельзя больше 90 между кружками
                                if (angleTwoCircleDouble - angleOneCircleDouble > 90) {
                                    angleTwoCircleDouble = angleOneCircleDouble + 90;
                                }
                                timeChange();
                                break;
                            case Two:
                                angleTwoCircleDouble += getAngleDelta(event);
                                if (angleTwoCircleDouble - angleOneCircleDouble < 15) {
                                    angleOneCircleDouble = angleTwoCircleDouble - 15;
                                }
                                if (angleTwoCircleDouble - angleOneCircleDouble > 90) {
                                    angleOneCircleDouble = angleTwoCircleDouble - 90;
                                }
                                timeChange();
                                break;
                            case Line:
                                // Both thumbs shift by the same step, so the window length stays
                                // the same.
                                double sdvig = getAngleDelta(event);
                                angleOneCircleDouble += sdvig;
                                angleTwoCircleDouble += sdvig;
                                timeChange();
                                break;
                            default:
                                break;
                        }

                        if (timeListener != null && touchElement != TouchElement.Null) {
                            timeListener.touchEvent();
                        }
                        break;
                }
                invalidate();
                return true;
                }
            touchElement = TouchElement.Null;
            invalidate();
            return false;
    }

    public void setTimeListener(TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    RectF rectFLineCircle  = new RectF(0,0,0,0);

    @Override
    protected void onDraw(Canvas canvas) {

        if (angleTwoCircle -angleOneCircle > 90){
            angleTwoCircle =  angleOneCircle +90;
        }


        // Draws 72 dots, one every 5 degrees. Each 30-degree dot, one per hour mark, gets the
        // larger two-tone form.
        for (int a = 0; a < 360; a+=5) {
            if(a%30==0){
                drawCircleForAngle(canvas,a);
            } else {
                drawCircleForAngle(canvas,a,1.3f,paintCircleSmallBagc);
            }
        }
        pathCircleLine.reset();

        // Canvas arcs start at three o'clock, so subtracting 90 aligns them with the top-based
        // angles. The sweep is the gap between the thumbs.
        pathCircleLine.addArc(rectFLineCircle,   angleOneCircle -90, angleTwoCircle - angleOneCircle);
        canvas.drawPath(pathCircleLine, painLineCircle);

        // The grabbed thumb is drawn with radius 9 instead of 6.
        drawCircleForAngle(canvas,angleOneCircle,touchElement ==TouchElement.One? 9:6, paintCircle);
        drawCircleForAngle(canvas,angleTwoCircle,touchElement ==TouchElement.Two? 9:6, paintCircle);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        invalidateSize();
    }

    //Есть ли клик на круг или нет
    Boolean ifTouchZone(float x, float y){
        double dis = Math.sqrt(Math.pow(centerX - x, 2)+Math.pow(centerY-y, 2));
        if (dis >  (dp(radiusBigCircle)-dp(60))&&
                dis <  (dp(radiusBigCircle)+dp(60))) {
            return true;
        } else return false;
    }

    private float dp(float value){
        // Scales the value by height / 290 and truncates it to whole pixels. For example, at
        // height 580 the radius 120 becomes 240, and at height 0 every result is 0.
        return (int) (value*(height/(float) 290));
    }

    private double getAngle(MotionEvent event){
        // угол касания в градусах, отсчёт от верха круга по часовой стрелке
        double angleDegrees = (Math.atan2(centerX-event.getX(), centerY-event.getY())/Math.PI/2*360);
        int angle = (int) angleDegrees;
        if (angle > 0) {
            angle = (-1*(angle-180))+180;
        } else {
            angle = angle*-1;
        }

        return  angle;
    }

    private double getAngleDelta(MotionEvent event){
        double angle = getAngle(event);
        double sdvig = angle-bufAngle;

        // Unwraps the step across the top. For example, going from 355 to 5 gives a raw -350,
        // which is corrected to +10, so a drag over zero keeps its direction.
        if (sdvig > 180) sdvig = sdvig-360;
        if (sdvig < -180) sdvig = 360+sdvig;

        // The baseline advances on every call, so the returned steps add up to the finger's total
        // travel.
        bufAngle = getAngle(event);

        return sdvig;
    }

    private void init(){
        painLineCircle = new Paint();

        painLineCircle.setColor(getResources().getColor(R.color.smart_alarm_line));
        painLineCircle.setStyle(Paint.Style.STROKE);
        painLineCircle.setStrokeWidth(dp(4));
        painLineCircle.setAntiAlias(true);


        paintCircle = new Paint();
        paintCircle.setColor(getResources().getColor(R.color.smart_alarm));
        paintCircle.setAntiAlias(true);

        paintCircleSmallBagc = new Paint();
        paintCircleSmallBagc.setColor(getResources().getColor(R.color.gray2));
        paintCircleSmallBagc.setAntiAlias(true);

        paintCircleSmallBagc2 = new Paint();
        paintCircleSmallBagc2.setColor(getResources().getColor(R.color.gray3));
        paintCircleSmallBagc2.setAntiAlias(true);
    }

    /**
     * Rounds a non-negative value to the nearest multiple of 5, with remainders 3 and 4 going up:
     * 37 gives 35 and 38 gives 40.
     */
    private int roundFive(int value) {
        //Округление до 5.
        int ostatok =   value%5;
        int rez = value -ostatok;
        if (ostatok>2) rez = rez +5;
        return rez;
    }
    private void timeChange(){
        // Snapping happens only here, so the ints move in 5-degree (10-minute) steps while the
        // doubles keep the fine movement.
        angleOneCircle = roundFive((int) angleOneCircleDouble);
        angleTwoCircle = roundFive((int) angleTwoCircleDouble);

        if (timeListener !=null){
            timeListener.timeChange((angleOneCircle%720)*2, (angleTwoCircle%720)*2);
        }
    }
}
