package com.quadaza.ui.fragment.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.example.onboarding.R;

import java.util.ArrayList;

/**
 * Вспомогательные функции отрисовки фрагмента
 *
 */
public final class FragmentHelp {
    /**
     * Возвращает текущую позицию
     *
     * @param view    вью которое хотим вернуть позицию
     * @param bmi     индекс массы тела
     * @param context текущий аппликейшен
     * @return текущая позиция
     */
    public static int buildLeftOffset(View view, double bmi, Context context) {
        // The scale covers BMI 11 to 45 in 34 equal steps. Example: with a 1080 px screen,
        // bmi_left_right_margin = 20 and v3_left_right_margin = 30, each step is (1080 − 2·50) /
        // 34 = 28 px. BMI 25 on a 40 px view then gives 20 + round(14·28 − 20) = 392. The view
        // must already be measured, or its half-width counts as 0.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float xdpi = context.getResources().getDisplayMetrics().xdpi;
        int modelScaleLength = wm.getDefaultDisplay().getWidth();
        int leftRightMargin = (int) context.getResources().getDimension(R.dimen.bmi_left_right_margin);
        // This is the sum of both margins. It is a separate variable from leftRightMargin, which
        // is added back alone in the result.
        int leftRighMargin = (int) context.getResources().getDimension(R.dimen.v3_left_right_margin) + leftRightMargin;

        // Integer division truncates the step to whole pixels, so the error grows toward the right
        // end of the scale.
        modelScaleLength = (modelScaleLength - 2 * leftRighMargin) / 34;
        return leftRightMargin + Math.round((float) (bmi - 11) * modelScaleLength - view.getMeasuredWidth() / 2);
    }

    /**
     * Возвращает текущий цвет в зависимости от bmi
     *
     * @param bmi     индекс массы тела
     * @param context текущий аппликейшен
     * @return целочисленное значение цвета
     */
    public static int getColorForBmi(double bmi, Context context) {
        // Each upper bound is exclusive: exactly 18.5 falls into the next band, and 35 and above
        // get the last color.
        if (bmi < 16) {
            return context.getResources().getColor(R.color.food);
        }
        else if (bmi < 18.5) {
            return context.getResources().getColor(R.color.burn);
        }
        else if (bmi < 25) {
            return context.getResources().getColor(R.color.bmi_gradien_3);
        }
        else if (bmi < 30) {
            return context.getResources().getColor(R.color.bmi_gradien_4);
        }
        else if (bmi < 35) {
            return context.getResources().getColor(R.color.burn);
        }

        return context.getResources().getColor(R.color.bmi_gradien_6);
    }

    /**
     * Возвращает левый отступ линии шкалы bmi
     *
     * @param context текущий аппликейшен
     * @return целочисленное значение отступа
     */
    public static int getLeftMarginForLine(Context context) {
        // This is the same combined margin that buildLeftOffset subtracts on each side.
        return (int) context.getResources().getDimension(R.dimen.bmi_left_right_margin) + (int) context.getResources()
                .getDimension(R.dimen.v3_left_right_margin);
    }

    /**
     * Возвращает левый отступ блока
     *
     * @param context текущий аппликейшен
     * @return целочисленное значение отступа
     */
    public static int getLeftMarginForBlock(Context context) {
        return (int) context.getResources().getDimension(R.dimen.v3_left_right_margin);
    }

    /**
     * Возвращает позиции значений bmi
     *
     * @param view    вью которое хотим вернуть позицию
     * @param context текущий аппликейшен
     * @return текущая позиция
     */
    public static ArrayList<Integer> getNumbersPositions(View view, Context context) {
        // The label positions come in this fixed order, from BMI 15 up to 40. Callers index the
        // list by that order.
        ArrayList<Integer> list = new ArrayList<Integer>();
        list.add(buildLeftOffset(view, 15, context));
        list.add(buildLeftOffset(view, 17.5, context));
        list.add(buildLeftOffset(view, 25, context));
        list.add(buildLeftOffset(view, 30, context));
        list.add(buildLeftOffset(view, 35, context));
        list.add(buildLeftOffset(view, 40, context));
        return list;
    }

    /**
     * Возвращает размер вью экрана без учета отступов
     *
     * @param context текущий аппликейшен
     * @return целочисленное значение размер вью экрана без учета отступов
     */
    public static int getWithWithoutMargins(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Gives the same usable width that buildLeftOffset divides into 34 steps.
        return wm.getDefaultDisplay().getWidth() - 2 * getLeftMarginForLine(context);
    }
}
