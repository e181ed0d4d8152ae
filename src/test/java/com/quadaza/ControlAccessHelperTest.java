/*
 * Feeds behaviour-rule answers through GetRestrictions as if from the server. The rules are stored
 * and then loaded back from the database into ControlAccessHelper's static state. The tests read
 * the resulting access states and constants for components. They cover enabled, disabled, popup
 * and unknown actions, a component with no rule, and how an answer without the no-error rule
 * disables everything. After each test the static states and constants are cleared.
 */
package com.quadaza;

import com.example.onetraktcp.api.Packet.PacketProtocol;
import com.example.onetraktcp.api.Profile;
import com.evvirel.irepository.control_helper.Restrictions;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetRestrictions;
import com.talsanor.onetracklife.StartApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 'licence': the server's behaviour rules are stored and gate the app's components. */
@RunWith(StartApp.DeviceRunner.class)
public class ControlAccessHelperTest {

    /** The restrictions live in static fields the other tests of the run share. */
    @After
    public void forgetRules() {
        // Clearing both keeps one test's rules from deciding another test's checks.
        ControlAccessHelper.setStates(null);
        ControlAccessHelper.setConstants(null);
    }

    /**
     * One rule for a key, carrying a single ACTION restriction with the given value.
     */
    static Profile.DeviceBehaviorRulesStruct_v1 rule(String key, String action) {
        return Profile.DeviceBehaviorRulesStruct_v1.newBuilder().setRuleKey(key)
                .addRestrictions(Profile.RestrictionStruct_v1.newBuilder().setKey("ACTION").setValue(action)).build();
    }

    /** The rules answer as it arrives from the server, stored, then read back from the database. */
    static void receive(Profile.DeviceBehaviorRulesProtocol_v1 rules) throws Exception {
        PacketProtocol answer = PacketProtocol.newBuilder().setId(PacketProtocol.EnumID.BEHAVIOR_RULE_GET_v1)
                .setBody(rules.toByteString()).build();
        // The answer is parsed and processed as the operation would process it; the request list
        // plays no part in parsing.
        GetRestrictions.processResponse(new GetRestrictions(java.util.Collections.emptyList()).parse(answer), null);
        // The in-memory states are dropped, so the checks that follow see only what the blocking
        // load reads back from the database.
        ControlAccessHelper.setStates(null);
        ControlAccessHelper.blockingUpdateRestrictionsFromDB();
    }

    @Test
    public void rulesFromTheServerGateComponents() throws Exception {
        // Each rule tests one mapping. Lower-case is_not_error still counts as the no-error rule.
        // DISABLED and WRONG_BRACELET_POPUP give their states, and UNAVAILABLE_POPUP and an
        // unknown action both leave a component not enabled.
        receive(Profile.DeviceBehaviorRulesProtocol_v1.newBuilder()
                .addRules(rule("is_not_error", "ENABLED"))
                .addRules(rule("WEIGHT", "DISABLED"))
                .addRules(rule("IS_BRASLET_DEVICE", "WRONG_BRACELET_POPUP"))
                .addRules(rule("PULSE", "UNAVAILABLE_POPUP"))
                .addRules(rule("WATER", "no such action"))
                .addBehaviorConstances(Profile.DeviceBehaviorConstanceStruct_v1.newBuilder().setKey("MAX_OFFSET_WEEKS").setValue(4f))
                .build());

        assertEquals(ControlAccessHelper.STATE_DISABLED, ControlAccessHelper.checkAccessState(ControlAccessHelper.WEIGHT));
        assertEquals(ControlAccessHelper.STATE_SHOW_WRONG_BRACELET_POPUP,
                ControlAccessHelper.getInstance().checkAccessState(Restrictions.IS_BRASLET_DEVICE));
        assertFalse(ControlAccessHelper.getInstance().checkIfComponentEnabled(Restrictions.PULSE));
        assertFalse(ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.WATER));
        // a component the server says nothing about stays enabled
        assertTrue(ControlAccessHelper.getInstance().checkIfComponentEnabled(Restrictions.STEPS));
        // constants as StartActivity/Main load them back from the database
        ControlAccessHelper.setConstants(null);
        // updateFromDB loads in the background. The loop waits up to 200 rounds of 20 ms, idling
        // the main looper each round, until constants appear.
        ControlAccessHelper.updateFromDB();
        for (int i = 0; i < 200 && ControlAccessHelper.getConstants().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(4f, ControlAccessHelper.getConstant(ControlAccessHelper.MAX_OFFSET_WEEKS), 0f);
        // The answer carried no days constant, yet 1 is read back.
        assertEquals(1f, ControlAccessHelper.getConstant(ControlAccessHelper.MAX_OFFSET_DAYS), 0f);
    }

    @Test
    public void withoutTheNoErrorRuleEverythingIsDisabled() throws Exception {
        // Only WEIGHT is enabled and the no-error rule is missing, so WEIGHT and a component with
        // no rule are both disabled.
        receive(Profile.DeviceBehaviorRulesProtocol_v1.newBuilder().addRules(rule("WEIGHT", "ENABLED")).build());
        assertFalse(ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.WEIGHT));
        assertFalse(ControlAccessHelper.getInstance().checkIfComponentEnabled(Restrictions.STEPS));

        // a new answer replaces the stored rules
        receive(Profile.DeviceBehaviorRulesProtocol_v1.newBuilder().addRules(rule("IS_NOT_ERROR", "ENABLED")).build());
        assertTrue(ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.WEIGHT));
    }
}
