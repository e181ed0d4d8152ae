/*
 * Checks three weight formulas of one formula object: body-mass index from kilograms and
 * centimetres, the colour resource chosen for a BMI value, and the basal metabolic rate for a man
 * and a woman of the same age.
 */
package com.quadaza.archClean.business.formuls.weight;

import com.example.onboarding.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Job weight: BMI from kg and cm (cut to one decimal), its colour band, and the BMR shown with it. */
public class BmiRulesTest {

    @Test
    public void bmiBandsAndBmr() {
        BusinessFormul formul = new BusinessFormul();
        // 70 / 1.75² = 22.857…, so 22.8 shows the value is cut to one decimal, not rounded up to
        // 22.9.
        assertEquals(22.8f, formul.calculateBMI(70f, 175f), 0.0001f);
        assertEquals(R.color.pulse, formul.getBMITextColor(15.9f));
        // 18.5 gets the same colour as 27 and not the colour of 15.9, so a band's lower edge
        // belongs to that band.
        assertEquals(R.color.new_burn, formul.getBMITextColor(18.5f));
        assertEquals(R.color.km1, formul.getBMITextColor(22.8f));
        assertEquals(R.color.new_burn, formul.getBMITextColor(27f));
        assertEquals(R.color.new_balance, formul.getBMITextColor(32f));
        assertEquals(R.color.food, formul.getBMITextColor(41f));
        assertEquals(1696f, formul.calculateBMR(70f, 175f, true, 30), 0.01f);
        assertEquals(1387f, formul.calculateBMR(60f, 165f, false, 30), 0.01f);
    }
}
