/*
 * Draws a ring diagram: a filled background disc, a thin outline circle, coloured arcs for each
 * Sector starting at startSectorsAngle, and last an inner disc that hides the centre so only a
 * band of width sectorsLineWidth shows. Sectors come from XML attributes parsed as percent-colour
 * strings, from setSectors, or from setSectorWithOutPercentLimit, which splits one value above
 * 100% into a full lap plus a remainder. Every onDraw first turns percents into whole degrees,
 * then draws either those degrees or, while an animation runs, the growing degrees of the
 * animation entries. startAnimation posts an Animator that on each 16 ms tick has iUpdateAnimator
 * refill those entries and invalidates the view.
 */
package com.obletix.circlediagramlibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.quadaza.obletix.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Отрисовывает круг круговой диаграммы
 */
public class FoodCircleView extends View {

    /**
     * Length of the grow animation in milliseconds; the Animator splits it into 16 ms steps, so
     * 800 gives 50 steps and anything under 16 gives 0 steps, which shows the full sectors after
     * one tick.
     */
    private long animationDuration = 0;

    /**
     * Current grow animation, replaced by each startAnimation and cleared by stopAnimation.
     */
    private Animator animator = null;

    /**
     * Each view has its own flag, so starting or stopping animation on one view does not switch
     * another between the animated and the static drawing path.
     */
    private volatile AtomicBoolean animationFlag = new AtomicBoolean(false);

    private int backgroundCircleColor = Color.BLACK;
    private int backgroundContentColor = Color.WHITE;

    private int emptyDiagramCircleColor = Color.GRAY;

    /**
     * Stroke width in pixels of the outline circle seen where no sector is drawn; an XML dimension
     * overrides it.
     */
    private int emptyDiagramCircleWidth = 3;

    /**
     * Colour at the far end of the sweep gradient laid over the second sector when
     * sectorWithOutPercentLimit is set.
     */
    private Integer endGradientColor = Color.parseColor("#99FFFFFF");

    /**
     * Selects between stroked arcs with round caps and filled arcs in onDraw.
     */
    private FoodCircleViewStyle endsType = FoodCircleViewStyle.ROUNDED_ENDS;

    /**
     * When non-null, degrees come straight from each sector's percent without rescaling, sectors
     * are drawn in list order, and the sector at index 1 gets a sweep gradient.
     */
    private SectorWithOutPercentLimit sectorWithOutPercentLimit = null;

    /**
     * Sectors in drawing order around the circle; onDraw rewrites their degrees and, if percents
     * sum above 1, their percents too.
     */
    private ArrayList<Sector> sectors = new ArrayList<>();

    /**
     * Animation entries, index-aligned with sectors, whose degrees grow during animation; null
     * before startAnimation and after stopAnimation.
     */
    private ArrayList<Sector> sectorsForAnimation = null;

    /**
     * Spreads the angle reached at this step over the entries in order: each earlier sector is
     * filled to its full degrees before the next one starts, and later ones stay at 0. E.g.
     * degrees 90 and 180, 10 steps, step 5: total 270, target 135, so entry 0 gets 90 and entry 1
     * gets 45.
     */
    private IUpdateAnimator iUpdateAnimator = new IUpdateAnimator() {
        @Override
        public void updateData(int stepCount, int currStep) {

            // Returns early for a tick still queued after stopAnimation, or when sectors were
            // swapped for a list of another size.
            if ((sectorsForAnimation == null) || (sectors==null)) return;
            if (sectorsForAnimation.size()!=sectors.size()) return;
            int maxDegrees=0;

            for (int i=0;i<sectorsForAnimation.size();i++){
                maxDegrees+=sectors.get(i).getDegrees();
            }

            // Linear share of the total for this step; at step stepCount + 1 it exceeds the total,
            // which fills every entry.
            float changeDeegrees = ((float)(maxDegrees)/(float)(stepCount))*(currStep);

            float deegrees =0;

            int i =0;

            // Walks the sectors until the accumulated angle meets the target or the list ends.
            while ((Math.abs(changeDeegrees - deegrees)>1e-9) && (i<sectorsForAnimation.size())){

            // A sector larger than what is left takes only the rest, truncated to whole degrees;
            // otherwise it is filled in full.
            if (sectors.get(i).getDegrees() - Math.abs(changeDeegrees - deegrees)>0){
                sectorsForAnimation.get(i).setDegrees((int)(Math.abs(changeDeegrees - deegrees)));
                deegrees+=Math.abs(changeDeegrees - deegrees);
            } else {
                sectorsForAnimation.get(i).setDegrees(sectors.get(i).getDegrees());
                deegrees+=sectors.get(i).getDegrees();
              }
                i++;
            }

            // Sectors past the reached angle are hidden by zero degrees.
            while (i<sectorsForAnimation.size()){
                sectorsForAnimation.get(i).setDegrees(0);
                i++;
            }

        }
    };

    /**
     * Ring width in pixels: stroke width of rounded arcs, inset of the inner disc, and the base of
     * the gradient's angle offset.
     */
    private int sectorsLineWidth = 2;

    /**
     * Null means the gradient starts from the sector's own colour; XML sets it only when the
     * attribute is present.
     */
    private Integer startGradientColor = null;

    /**
     * Start of the first sector in Canvas arc degrees: 0 is 3 o'clock and angles grow clockwise.
     */
    private int startSectorsAngle =0;

    /**
     * Created in code, so no XML attributes are read and the field defaults stand.
     */
    public FoodCircleView(Context context) {
        super(context);
    }

    public FoodCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initXmlParams(context,attrs);
    }

    public FoodCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initXmlParams(context,attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FoodCircleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initXmlParams(context, attrs);
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Like most setters here it does not invalidate; the new value shows at the next redraw.
     */
    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public int getBackgroundCircleColor() {
        return backgroundCircleColor;
    }

    public void setBackgroundCircleColor(int backgroundCircleColor) {
        this.backgroundCircleColor = backgroundCircleColor;
    }

    public int getBackgroundContentColor() {
        return backgroundContentColor;
    }

    public void setBackgroundContentColor(int backgroundContentColor) {
        this.backgroundContentColor = backgroundContentColor;
    }

    public int getEmptyDiagramCircleColor() {
        return emptyDiagramCircleColor;
    }

    public void setEmptyDiagramCircleColor(int emptyDiagramCircleColor) {
        this.emptyDiagramCircleColor = emptyDiagramCircleColor;
    }

    public int getEmptyDiagramCircleWidth() {
        return emptyDiagramCircleWidth;
    }

    public void setEmptyDiagramCircleWidth(int emptyDiagramCircleWidth) {
        this.emptyDiagramCircleWidth = emptyDiagramCircleWidth;
    }

    public Integer getEndGradientColor() {
        return endGradientColor;
    }

    public void setEndGradientColor(Integer endGradientColor) {
        this.endGradientColor = endGradientColor;
    }

    public SectorWithOutPercentLimit getSectorWithOutPercentLimit() {
        return sectorWithOutPercentLimit;
    }

    /**
     * A non-null value replaces sectors with one or two generated sectors, which also redraws;
     * null only redraws and keeps the current sectors.
     */
    public void setSectorWithOutPercentLimit(SectorWithOutPercentLimit sectorWithOutPercentLimit) {
        this.sectorWithOutPercentLimit = sectorWithOutPercentLimit;
        if (this.sectorWithOutPercentLimit != null){
            createSectorsForSectorWithOutPercentLimit();
        } else {
            invalidate();
        }
    }

    public ArrayList<Sector> getSectors() {
        return sectors;
    }

    /**
     * Stores the list itself, not a copy, so later changes by the caller and onDraw's degree pass
     * act on the same Sector objects.
     */
    public void setSectors(ArrayList<Sector> sectors) {
        this.sectors = sectors;
        invalidate();
    }

    public int getSectorsLineWidth() {
        return sectorsLineWidth;
    }

    public void setSectorsLineWidth(int sectorsLineWidth) {
        this.sectorsLineWidth = sectorsLineWidth;
    }

    public Integer getStartGradientColor() {
        return startGradientColor;
    }

    public void setStartGradientColor(Integer startGradientColor) {
        this.startGradientColor = startGradientColor;
    }

    public int getStartSectorsAngle() {
        return startSectorsAngle;
    }

    public void setStartSectorsAngle(int startSectorsAngle) {
        this.startSectorsAngle = startSectorsAngle;
    }

    /**
     * Stops any previous run first, builds one animation entry per sector from clone(), sets the
     * flag, then posts the first tick to the view.
     */
    public void startAnimation(){

        stopAnimation();

        // With a duration the Animator starts at step 0, so its first run is step 1.
        animator = new Animator(this,true, getAnimationDuration());
        animator.setiUpdateAnimator(iUpdateAnimator);
        sectorsForAnimation = new ArrayList<Sector>();

        for (int i=0;i<sectors.size();i++){
            sectorsForAnimation.add(sectors.get(i).clone());
        }

        animationFlag.set(true);
        post(animator);
    }

    /**
     * Clearing the old animator's flag keeps it from posting again; a tick already queued still
     * runs once, but finds sectorsForAnimation null and only invalidates.
     */
    public void stopAnimation(){
        if (animator!=null)
            animator.setFlag(false);

        if (sectorsForAnimation!=null){
            sectorsForAnimation.clear();
        }

        sectorsForAnimation = null;
        this.animator = null;
        animationFlag.set(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        try {

            // Degrees are recomputed from percents on every draw, so percent changes made through
            // the live list appear here.
            calcDegreesForEachSector();
            // Draws inside the top-left square whose side is the smaller view dimension, e.g.
            // 300x200 gives radius 100 and a 200x200 area.
            int radius = Math.min(this.getHeight(), this.getWidth()) / 2;

            Rect mBigRect = new Rect();
            mBigRect.set(0, 0, radius * 2, radius * 2);

            Rect mSmallRect = new Rect();
            // The inner disc drawn last over this rect covers all but the outer band of width
            // sectorsLineWidth.
            mSmallRect.set(sectorsLineWidth, sectorsLineWidth, radius * 2 - sectorsLineWidth, radius * 2 - sectorsLineWidth);

            Paint paintForBackgroundCircle = new Paint();
            paintForBackgroundCircle.setStyle(Paint.Style.FILL);
            paintForBackgroundCircle.setAntiAlias(true);
            paintForBackgroundCircle.setColor(backgroundCircleColor);

            //Рисуем полностью весь фоновый круг
            canvas.drawOval(new RectF(mBigRect), paintForBackgroundCircle);

            //Рисуем линию круга которая видна если нет ни одного заполненного сектора
            paintForBackgroundCircle.setStyle(Paint.Style.STROKE);
            paintForBackgroundCircle.setColor(emptyDiagramCircleColor);
            paintForBackgroundCircle.setStrokeWidth(emptyDiagramCircleWidth);
            // Centred in the ring band, where sector arcs will cover it; integer division drops
            // half a pixel for odd widths.
            canvas.drawCircle(radius, radius, radius - sectorsLineWidth / 2, paintForBackgroundCircle);

            Rect mInnerRect = new Rect();
            // Inset by half the ring width because a stroke straddles its path, so a stroke of
            // sectorsLineWidth fills the band from mSmallRect out to mBigRect.
            mInnerRect.set(sectorsLineWidth / 2, sectorsLineWidth / 2, radius * 2 - sectorsLineWidth / 2, radius * 2 - sectorsLineWidth / 2);

            Paint paintForSectors = new Paint();

            paintForSectors.setAntiAlias(true);

            int startIndex = 0;
            int deltaIndex = 1;
            int stopIndex = sectors.size();
            int deltaAngle = 1;
            int angle = startSectorsAngle;

            // Filled arcs are drawn on the whole rect with useCenter false; the inner disc drawn
            // afterwards covers their middle.
            if (endsType == FoodCircleViewStyle.DIRECT_ENDS){
                paintForSectors.setStyle(Paint.Style.FILL);
                mInnerRect = mBigRect;
            } else if (endsType == FoodCircleViewStyle.ROUNDED_ENDS){
                paintForSectors.setStyle(Paint.Style.STROKE);
                paintForSectors.setStrokeWidth(sectorsLineWidth);
                paintForSectors.setStrokeCap(Paint.Cap.ROUND);

                // Round caps reach past an arc's ends, so sectors are drawn from last to first and
                // each earlier sector is painted over the start of the next, leaving its rounded
                // end on top. Example: start 0, degrees 90, 180, 90 gives 270 for the last sector,
                // then 90, then 0.
                if (sectorWithOutPercentLimit==null){

                    startIndex =  sectors.size()-1;
                    deltaIndex = -1;
                    stopIndex = -1;
                    deltaAngle = -1;

                    angle = startSectorsAngle;

                    for (int i=0;i<sectors.size()-1;i++){
                        angle+=sectors.get(i).getDegrees();
                    }
                }

            } else {
                mInnerRect = mBigRect;
            }


            // Static drawing unless the flag is set and entries exist; && binds before ||, so null
            // entries alone pick this path.
            if ((animationFlag!=null) && (!animationFlag.get()) || (sectorsForAnimation == null)){

                int sectorInnerAngle = angle;

                // The loop condition follows the direction chosen above: counting up to size or
                // down past -1.
                for (int i = startIndex; (stopIndex<0) ? (i>stopIndex) : (i<stopIndex); i+=deltaIndex) {
                    if (sectors.get(i).getDegrees() > 0) {

                        // Only the sector at index 1, the remainder of a value above 100%, gets
                        // the gradient; the shader is cleared at the end of each pass.
                        if (sectorWithOutPercentLimit!=null){
                            if (i==1){
                                setShaderSettings(paintForSectors, sectors.get(i), radius);
                            }
                        }

                        paintForSectors.setColor(sectors.get(i).getColor());
                        canvas.drawArc(new RectF(mInnerRect), sectorInnerAngle, sectors.get(i).getDegrees(), false, paintForSectors);
                        if (i>0)
                            paintForSectors.setColor(sectors.get(i-1).getColor());
                    }

                        // Moves to the next sector's start: forward by this sector's size, or back
                        // by the previous sector's size when drawing in reverse.
                        if (deltaAngle>0) {
                            sectorInnerAngle += sectors.get(i).getDegrees();
                        } else {
                            if (i-1>=0)
                                sectorInnerAngle -= sectors.get(i-1).getDegrees();
                        }

                        paintForSectors.setShader(null);
                }

            } else {

                int sectorInnerAngle = angle;
                for (int i = startIndex; (stopIndex<0) ? (i>stopIndex) : (i<stopIndex); i+=deltaIndex) {
                    // A sector is skipped until its entry has grown past 0.
                    if ((sectors.get(i).getDegrees() > 0) && (sectorsForAnimation.get(i).getDegrees()>0)) {

                        if (sectorWithOutPercentLimit!=null){
                            if (i==1){
                                setShaderSettings(paintForSectors,sectors.get(i),radius);
                            }
                        }

                        paintForSectors.setColor(sectors.get(i).getColor());
                        // The arc sweeps the entry's growing degrees but starts where the full
                        // sector starts, because the angle below still advances by full sizes.
                        canvas.drawArc(new RectF(mInnerRect), sectorInnerAngle, sectorsForAnimation.get(i).getDegrees(), false, paintForSectors);
                        if (i>0)
                            paintForSectors.setColor(sectors.get(i-1).getColor());
                    }

                        if (deltaAngle>0) {
                            sectorInnerAngle += sectors.get(i).getDegrees();
                        } else {
                            if (i-1>=0)
                                sectorInnerAngle -= sectors.get(i-1).getDegrees();
                        }

                        paintForSectors.setShader(null);
                }
            }

            //Рисуем внутренний круг поверх секторов
            paintForBackgroundCircle.setStyle(Paint.Style.FILL);
            paintForBackgroundCircle.setShader(null);
            paintForBackgroundCircle.setColor(backgroundContentColor);
            // Painted last so it hides the inner parts of arcs and the centre of filled arcs.
            canvas.drawOval(new RectF(mSmallRect), paintForBackgroundCircle);

        } catch (Exception e){
            // Any failure while drawing is logged and the flag is cleared, so later draws take the
            // static path.
            e.printStackTrace();
            if (animationFlag != null){
                animationFlag.set(false);
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only padding and the suggested minimum set the wanted width; with wrap_content the view
        // asks for little more than its padding.
        int desiredWidth = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();

        int width = resolveSizeAndState(desiredWidth, widthMeasureSpec, 1);

        int insideWidth = MeasureSpec.getSize( width ) - getPaddingBottom() - getPaddingTop();

        // Height is resolved against the resolved width size, and both sides take the smaller
        // result, so the measured width and height are equal.
        int height = resolveSizeAndState(MeasureSpec.getSize(width), heightMeasureSpec, 0);

        setMeasuredDimension(Math.min(width,height), Math.min(width,height));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Turns each sector's percent into whole degrees. Absolute percents summing above 1 are
     * rescaled in place to sum to 1, e.g. 2, 1, 1 become 0.5, 0.25, 0.25 and 180, 90, 90 degrees;
     * sums up to 1 are kept, so 0.5 and 0.25 give 180 and 90 and leave a 90 degree gap.
     */
    private void calcDegreesForEachSector(){

        if (sectorWithOutPercentLimit==null){
            //вычисляем сумму процентов всех секторов
            float procentForNormalizeMax = 0;
            for (int i = 0; i < sectors.size(); i++) {
                procentForNormalizeMax += Math.abs(sectors.get(i).getPercent());
            }

            //Нормализация массивов с процентными значениями секторов
            if (procentForNormalizeMax > 1){
                float normalizeDivider = procentForNormalizeMax;
                for (int i = 0; i < sectors.size(); i++) {
                    sectors.get(i).setPercent(Math.abs(sectors.get(i).getPercent())/normalizeDivider);
                }
            }

            int fullDegrees = 0;
            int maxDegrees = -1;
            int posOfMax = -1;

            for (int i = 0; i < sectors.size(); i++) {
                sectors.get(i).setDegrees((int) (360 * sectors.get(i).getPercent()));
                fullDegrees += sectors.get(i).getDegrees();

                // Strict < keeps the first of equally large sectors.
                if (maxDegrees < sectors.get(i).getDegrees()) {
                    maxDegrees = sectors.get(i).getDegrees();
                    posOfMax = i;


                }
            }

            //Добавляем в самый большой сектор недостачу градусов до 360-и что бы корректно обрисовать диаграмму
            if ((procentForNormalizeMax == 1) && (fullDegrees != 360)) {
                // Runs only when the given percents summed to exactly 1: procentForNormalizeMax
                // still holds the sum before rescaling, so rescaled sets keep their truncated
                // total.
                if (posOfMax>-1)
                    sectors.get(posOfMax).setDegrees(maxDegrees + (360 - fullDegrees));
            }
        } else {
            // Generated lap and remainder sectors map straight to degrees, e.g. 1 and 0.5 give 360
            // and 180.
            for (int i = 0; i < sectors.size(); i++) {
                sectors.get(i).setDegrees((int) (360 * sectors.get(i).getPercent()));
            }
        }
    }

    /**
     * A value above 1 becomes a full-lap sector plus one holding the fraction, e.g. 1.5 gives 1
     * and 0.5, and 2.5 also gives 1 and 0.5, so one lap plus the fraction is drawn. Values up to 1
     * give one sector of the same colour.
     */
    private void createSectorsForSectorWithOutPercentLimit(){
        ArrayList<Sector> newSectors = new ArrayList<>();

        if (sectorWithOutPercentLimit.getPercent() > 1){
            newSectors.add(new Sector(sectorWithOutPercentLimit.getColor(),1));
            newSectors.add(new Sector(sectorWithOutPercentLimit.getColor(),sectorWithOutPercentLimit.getPercent()%1));
        } else {
            newSectors.add(new Sector(sectorWithOutPercentLimit.getColor(),sectorWithOutPercentLimit.getPercent()));
        }

        setSectors(newSectors);
    }

    /**
     * Point at the given Canvas angle on a circle around (x, y); with y growing downwards, 90
     * degrees lands below the centre.
     */
    private PointF getPointOnCircle(float x,float y, float radius, float angleInDegrees) {
        // Convert from degrees to radians via multiplication by PI/180
        float x1 = x + (float)(radius * Math.cos(Math.toRadians(angleInDegrees)));
        float y1 = y + (float)(radius * Math.sin(Math.toRadians(angleInDegrees)));

        return new PointF(x1, y1);
    }

    private void initXmlParams(Context context, AttributeSet attrs) {
        // Each read below falls back to the field's current value, so attributes left out keep the
        // field defaults.
        TypedArray a = context.obtainStyledAttributes( attrs, R.styleable.FoodCircle, 0, 0 );

        try {
            sectorsLineWidth = a.getDimensionPixelSize(R.styleable.FoodCircle_sectorsLineWidth,sectorsLineWidth);
            backgroundCircleColor = a.getColor(R.styleable.FoodCircle_backgroundCircleColor, backgroundCircleColor);
            backgroundContentColor = a.getColor(R.styleable.FoodCircle_backgroundContentColor, backgroundContentColor);
            startSectorsAngle = a.getInteger(R.styleable.FoodCircle_startSectorsAngle, startSectorsAngle);

            // Only an explicit attribute sets a start colour; otherwise it stays null and the
            // gradient starts from the sector colour.
            if (a.hasValue(R.styleable.FoodCircle_startGradientColor)){
                startGradientColor = a.getColor(R.styleable.FoodCircle_startGradientColor, Color.parseColor("#00FFFFFF"));
            }

            if (endGradientColor==null)
                endGradientColor = Color.parseColor("#99FFFFFF");

            endGradientColor = a.getColor(R.styleable.FoodCircle_endGradientColor,endGradientColor);

            emptyDiagramCircleWidth = a.getDimensionPixelSize(R.styleable.FoodCircle_emptyDiagramCircleWidth,emptyDiagramCircleWidth);

            emptyDiagramCircleColor = a.getColor(R.styleable.FoodCircle_emptyDiagramCircleColor, emptyDiagramCircleColor);

            // Resource id of a string array, or -1 when sectorsData is absent or is a plain
            // string.
            int arrayResId = a.getResourceId(R.styleable.FoodCircle_sectorsData, -1);

            String[] array = null;

            // A string-array reference yields one entry per sector; a plain string gives a single
            // sector.
            if ((arrayResId > 0) && (!this.isInEditMode())) {
                array = getResources().getStringArray(arrayResId);
            } else if (!this.isInEditMode()) {
                String str = a.getString(R.styleable.FoodCircle_sectorsData);
                if (str!=null) {
                    array = new String[]{str};
                }
            } else {
                // The layout editor gets a fixed one-sector sample instead of the real data.
                array = new String[]{"0.6-#FF0000"};
            }

            parseParams(array);

        } finally {
            // Recycled in finally so the TypedArray is returned even when parsing throws.
            a.recycle();
        }
    }

    /**
     * Each entry is split on '-', e.g. "0.6-#FF0000" into 0.6 and #FF0000, which go to Sector with
     * the colour first; sectors are appended to the current list. A leading minus, as in
     * "-0.5-#FF0000", yields three parts and throws.
     */
    private void parseParams(String[] params) {

        if (params == null) return;

        for (int i = 0; i < params.length; i++) {

            String[] parts = params[i].split("-");

            if (parts.length != 2) {
                throw new IllegalArgumentException(i + "-я строка аргументов имеет неверный формат");
            }

            sectors.add(new Sector(parts[1], parts[0]));
        }
    }

    /**
     * @param paint  кисть
     * @param sector сектор, для которого задаётся градиент
     * @param radius радиус
     */
    private void setShaderSettings(Paint paint,Sector sector, int radius) {

        // Half the ring width, the reach of a rounded cap beyond the arc end.
        float coeffRingWidth = sectorsLineWidth / 2.0f;

        //получаем сколько в градусах занимает ширина полоски
        float coeffRingWidthAngle = (float) (coeffRingWidth / (radius * 2 * Math.PI) * 360);

        // Colour stops: start colour at 0 and end colour at the sector's percent of a full turn;
        // SweepGradient holds the last colour beyond it.
        int colors[] = {startGradientColor!=null?startGradientColor:sector.getColor(), endGradientColor};

        float pos[] = {0f, sector.getPercent()};


        paint.setShader(new SweepGradient(radius, radius, colors, pos));
        Matrix gradientMatrix = new Matrix();
        paint.getShader().getLocalMatrix(gradientMatrix);
        // SweepGradient begins at 0 degrees (3 o'clock); rotating by 270 minus the cap angle moves
        // its start to just before 12 o'clock, e.g. width 20 and radius 100 give 10 / (200 * pi) *
        // 360, about 5.7 degrees, so the start sits near 264.3.
        gradientMatrix.postRotate(270 - coeffRingWidthAngle, radius, radius);
        paint.getShader().setLocalMatrix(gradientMatrix);
    }

    public enum FoodCircleViewStyle{
        ROUNDED_ENDS, //Скругленные концы диаграммы
        DIRECT_ENDS, //Прямые концы диаграммы
    }

    /**
     * Called by the Animator on each tick with the step count and the current step.
     */
    private interface IUpdateAnimator{
        void updateData(int stepCount,int currStep);
    }

    /**
     * Posts itself on the view every 16 ms; each run advances one step, updates the animation
     * degrees and redraws, until flag is cleared or the step after stepCount has run.
     */
    private class Animator implements Runnable{

        /**
         * 1000/60 in integer math is 16 ms, a little over 60 ticks per second.
         */
        private final long UPDATE_DELEY = 1000/60;

        private int currStep = 1;
        private long duration = 0;
        private boolean flag = false;
        private IUpdateAnimator iUpdateAnimator = null;
        private int stepCount = 1;
        private View view = null;

        /**
         * Without a duration, stepCount stays 1 and currStep starts at 1.
         */
        Animator(){

        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public IUpdateAnimator getiUpdateAnimator() {
            return iUpdateAnimator;
        }

        public void setiUpdateAnimator(IUpdateAnimator iUpdateAnimator) {
            this.iUpdateAnimator = iUpdateAnimator;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        Animator(View view, boolean flag){
            this.view = view;
            this.flag = flag;
        }

        Animator(View view){
            this.view  = view;
        }

        Animator(View view, boolean flag,long duration){

            this.view = view;
            this.flag = flag;
            this.duration = duration;
            // Integer division: 1000 ms gives 62 steps.
            this.stepCount = (int)(duration/UPDATE_DELEY);
            this.currStep = 0;
        }

        @Override
        public void run() {

            currStep++;

            if (view!=null){
                // Data is updated before invalidate, so the redraw sees this step's degrees.
                iUpdateAnimator.updateData(stepCount,currStep);
                view.invalidate();

                // Reposts while flag holds and currStep has not passed stepCount, so run executes
                // stepCount + 1 times in all, the last filling every sector.
                if ((flag)&&(currStep<=stepCount)){
                    view.postDelayed(this,UPDATE_DELEY);
                }
            }

        }
    }

}
