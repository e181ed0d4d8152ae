/*
 * Clamps a float or int into the closed range from low to high, so 7 with range 0 to 5 gives 5.
 */
package com.quadaza.archClean.presentation.food.food_info_restaurant.view.collapsing_with_animation;

class MathUtils {
    /**
     * Assumes low is not above high; otherwise any amount below low returns low.
     */
    static float constrain(float amount, float low, float high) {
        if (amount < low) {
            amount = low;
        } else if (amount > high) {
            amount = high;
        }

        return amount;
    }

    static int constrain(int amount, int low, int high) {
        if (amount < low) {
            amount = low;
        } else if (amount > high) {
            amount = high;
        }

        return amount;
    }
}
