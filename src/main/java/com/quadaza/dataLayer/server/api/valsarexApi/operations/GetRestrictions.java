/*
 * Sends the user's current behavior types to the server and stores the device behavior rules it
 * returns. The list passed in, or the stored behaviors by default, is reduced to a set of server
 * ids for the request. processResponse turns the rule structs into RestrictionsModel objects and a
 * key-to-float constants map. These go to both the behavior data store and ControlAccessHelper,
 * and the first-profile and should-sync preferences are then cleared.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.support.v4.util.ArrayMap;

import com.example.onetraktcp.ProgressOfProcessingResponse;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GetRestrictions implements IRequestObject, Serializable
{

    private static final String TAG = "GetRestrictions";

    /**
     * A restriction entry with this key sets the rule's action code. Every other entry is kept as
     * a plain key and value pair.
     */
    private static final String KEY_ACTION = "ACTION";
    private static final String KEY_ENABLED = "ENABLED";
    private static final String KEY_DISABLED = "DISABLED";
    private static final String KEY_UNAVAILABLE = "UNAVAILABLE_POPUP";
    private static final String KEY_WRONG_BRACER = "WRONG_BRACELET_POPUP";

    private List<BehaviorModel> list;

    public GetRestrictions(List<BehaviorModel> list)
    {
        this.list = list;
    }

    /**
     * With no argument, the behaviors currently held by the behavior data store are used.
     */
    public GetRestrictions()
    {
        this.list = Data.behavior().getBehavior();
    }


    @Override
    public Packet.PacketProtocol getRequest()
    {
        // An empty behavior list produces no packet at all, so the caller gets null.
        if (list.isEmpty())
            return null;
        Profile.BehaviorTypesProtocol_v1.Builder builder = Profile.BehaviorTypesProtocol_v1.newBuilder();
        Profile.BehaviorTypeStruct_v1.Builder builderBehavior = Profile.BehaviorTypeStruct_v1.newBuilder();
        List<Profile.BehaviorTypeStruct_v1> behaviors = new ArrayList<Profile.BehaviorTypeStruct_v1>();
        // The HashSet removes duplicate ids, so the request order follows set iteration, not the
        // list order.
        Set<Integer> behaviorModels = new HashSet<Integer>(BehaviorModel.getCurrentBehavioursForServer(list));
        for (Integer model : behaviorModels)
        {
            builderBehavior.setId(model);
            behaviors.add(builderBehavior.build());
            // Clearing the reused builder keeps each id in its own struct.
            builderBehavior.clear();
        }
        builder.addAllBehaviors(behaviors);
        return ProtoPackageUtil.buildPackage(builder.build(), ValsaRexLifePreferences.getSession());
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol responsePacket) throws Exception
    {
        Profile.DeviceBehaviorRulesProtocol_v1 deviceBehaviorRulesProtocol_v1;
        switch (responsePacket.getId())
        {
            case BEHAVIOR_RULE_GET_v1:
                deviceBehaviorRulesProtocol_v1 = Profile.DeviceBehaviorRulesProtocol_v1.parseFrom(responsePacket.getBody());
                return new ResponseObject(deviceBehaviorRulesProtocol_v1);
            // Unknown packet ids yield an empty rules protocol instead of null, so
            // processResponse's cast still works and stores empty rules and constants.
            default: return new ResponseObject(Profile.DeviceBehaviorRulesProtocol_v1.newBuilder().build());
        }
    }


    /**
     * process response packet and save on local storage
     *
     * @param responseObject response Object
     */
    public static void processResponse(ResponseObject responseObject, ProgressOfProcessingResponse progressOfProcessingResponse)
    {
        if (responseObject != null)
        {
            // On an error reply nothing is stored and the preferences stay unchanged, but the
            // listener below is still called with the error flag false.
            if (!responseObject.isError())
            {
                Profile.DeviceBehaviorRulesProtocol_v1 rulesProtocol = (Profile.DeviceBehaviorRulesProtocol_v1) responseObject.getData();
                List<Profile.DeviceBehaviorRulesStruct_v1> deviceRules = rulesProtocol.getRulesList();

                List<Profile.DeviceBehaviorConstanceStruct_v1> behaviorConstantsArray = rulesProtocol.getBehaviorConstancesList();


                Data.behavior().setRestrictions(mapStructToModels(deviceRules));

                Data.behavior().setBehaviorConstants(mapBehaviorConstantsStructToMap(behaviorConstantsArray));

                // Both flags are cleared only after the rules and constants have been stored.
                Prefs.FIRST_PROFILE_SET.set(false);
                Prefs.SHOULD_SYNC.set(false);

            }

            if (progressOfProcessingResponse != null)
            {
                progressOfProcessingResponse.onProgress("", null, false);
            }
        }
        else if (progressOfProcessingResponse != null)
            progressOfProcessingResponse.onProgress(null, null, true);
    }

    private static Map<String, Float> mapBehaviorConstantsStructToMap(List<Profile.DeviceBehaviorConstanceStruct_v1> behaviorConstantsArray)
    {
        // If a key repeats, the last value wins. The same map object is given to
        // ControlAccessHelper and returned to the caller.
        Map<String, Float> mapForControl = new ArrayMap<>();

        for (Profile.DeviceBehaviorConstanceStruct_v1 behaviorConst : behaviorConstantsArray)
        {
            mapForControl.put(behaviorConst.getKey(), behaviorConst.getValue());
        }

        ControlAccessHelper.setConstants(mapForControl);
        return mapForControl;
    }

    /**
     * Converts an ACTION value to a code: "ENABLED" gives 0, "DISABLED" gives 1,
     * "UNAVAILABLE_POPUP" gives 2 and "WRONG_BRACELET_POPUP" gives 3. Any other text, such as
     * "enabled" in lowercase, falls through to 1, the same as DISABLED.
     */
    private static int mapStringKeyToIntKey(String key)
    {
        int actionState;
        switch (key)
        {
            case KEY_ENABLED:
                actionState = 0;
                break;
            case KEY_DISABLED:
                actionState = 1;
                break;
            case KEY_UNAVAILABLE:
                actionState = 2;
                break;
            case KEY_WRONG_BRACER:
                actionState = 3;
                break;
            default:
                actionState = 1;
        }
        return actionState;
    }

    private static List<RestrictionsModel> mapStructToModels(List<Profile.DeviceBehaviorRulesStruct_v1> deviceRules)
    {
        List<RestrictionsModel> restrictionsArray = new ArrayList<>(deviceRules.size());
        HashMap<String, RestrictionsModel> mapForControl = new HashMap<>();
        for (Profile.DeviceBehaviorRulesStruct_v1 behavior : deviceRules)
        {

            RestrictionsModel restrictionsModel = new RestrictionsModel();
            // Rule keys are upper-cased, so "steps" and "STEPS" end up under the same key.
            String key = behavior.getRuleKey().toUpperCase();
            restrictionsModel.setKey(key);
            List<Profile.RestrictionStruct_v1> behaviorArray = behavior.getRestrictionsList();
            Map<String, String> values = new HashMap<>();

            for (int i = 0; i < behaviorArray.size(); i++)
            {
                String key_r = behaviorArray.get(i).getKey();
                String value_r = behaviorArray.get(i).getValue();
                // If ACTION appears more than once, the last one sets the action. Only the ACTION
                // entry is compared case-sensitively.
                if (key_r.equals(KEY_ACTION))
                {
                    restrictionsModel.setAction(mapStringKeyToIntKey(value_r));
                }
                else
                {
                    values.put(key_r, value_r);
                }
            }
            restrictionsModel.setValues(values);
            restrictionsArray.add(restrictionsModel);
            // For duplicate rule keys the returned list keeps every model, while the control map
            // keeps only the last one.
            mapForControl.put(key, restrictionsModel);
        }

        ControlAccessHelper.setStates(mapForControl);
        return restrictionsArray;
    }
}
