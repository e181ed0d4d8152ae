/*
 * Holds one behavior record per device entry and picks, from a list of them, the ids to report.
 * findBPBehavior returns the first blood-pressure entry. getCurrentBehavioursForServer keeps every
 * non-bracelet id and reduces the bracelet entries to at most one id. Entries are classified only
 * by behaviorId through BusinessFormul or GetProfile, while changed and deviceState steer the
 * bracelet choice.
 */
package com.quadaza.domainLayer.behavior.models;

import com.example.onetraktcp.api.Profile;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BehaviorModel {
	private int behaviorId;
	private String behaviorName;
    private String marketingName;
    private int isActive;
    private String macAddress;
    private long changed;
    private String deviceType;
    private String deviceState;

	/**
	 * Scans in list order and returns the first non-null entry whose id BusinessFormul.isTonometer
	 * accepts, or null when none does; targets itself must not be null.
	 */
	public static BehaviorModel findBPBehavior(List<BehaviorModel> targets) {
		for (BehaviorModel behavior : targets) {
			if (behavior != null && behavior.isBPBehavior()) {
				return behavior;
			}
		}
		return null;
	}

    /**
     * Returns non-bracelet ids in input order, then one bracelet id if any bracelet entry exists;
     * a null list gives an empty list and null elements are skipped. For example, if 7 and 8 are
     * bracelet ids, entries 3, 7 (changed 100, other state) and 8 (changed 50, MOVED) give [3, 8].
     * With no bracelet in NONE_STATE or MOVED, the result is [3, 7], using the latest-changed one.
     */
    public static final List<Integer> getCurrentBehavioursForServer(List<BehaviorModel> behaviors) {
        List<Integer> result = new ArrayList<>();
        BusinessFormul businessFormul = new BusinessFormul();
        // A HashMap copy of COOL_MAP, only read below.
        Map<Integer, Integer> safeMap = new HashMap<>(businessFormul.getCOOL_MAP());
        Integer 	braceletID		= null,
                    latestBraceletID 		= null;
                    // Starts at Long.MIN_VALUE so the first bracelet with any larger changed value
                    // becomes the latest; the strict comparison keeps the earlier entry on ties.
                    long			latestChanged		= Long.MIN_VALUE;
        if (behaviors != null) {
            for (BehaviorModel behavior : behaviors) {
                if (behavior != null && !GetProfile.isBracelet(behavior.getBehaviorId())) {
                    result.add(behavior.getBehaviorId());
                } else if (behavior != null) {
                    if (latestChanged < behavior.getChanged()) {
                        latestBraceletID		= behavior.getBehaviorId();
                        latestChanged	= behavior.getChanged();
                    }
                    // The first bracelet in NONE_STATE or MOVED sets braceletID directly;
                    // deviceState is matched against the enum constant names.
                    if (braceletID == null && (Profile.UserDeviceStruct_v2.EnumState.NONE_STATE.name().equals(behavior.getDeviceState())
                            || Profile.UserDeviceStruct_v2.EnumState.MOVED.name().equals(behavior.getDeviceState()))) {
                        braceletID = behavior.getBehaviorId();
                    } else if (braceletID != null && (Profile.UserDeviceStruct_v2.EnumState.NONE_STATE.name().equals(behavior.getDeviceState())
                            || Profile.UserDeviceStruct_v2.EnumState.MOVED.name().equals(behavior.getDeviceState()))) {
                        // Later matching bracelets do not compete by their own id: that id is
                        // looked up in safeMap, and the mapped value replaces braceletID only when
                        // it is larger. Unmapped ids change nothing.
                        Integer buffer = safeMap.get(behavior.getBehaviorId());
                        if (buffer != null && buffer > braceletID) {
                            braceletID = buffer;
                        }
                    }
                }
            }
        }
        // A state-matched choice wins over the latest-changed fallback, so at most one bracelet id
        // is appended.
        if (braceletID != null) {
            result.add(braceletID);
        } else if (latestBraceletID != null) {
            result.add(latestBraceletID);
        }
        return result;
    }

	public int getBehaviorId() {
		return behaviorId;
	}

	public void setBehaviorId(int behaviorId) {
		this.behaviorId = behaviorId;
	}

	public String getBehaviorName() {
		return behaviorName;
	}

	public void setBehaviorName(String behaviorName) {
		this.behaviorName = behaviorName;
	}

	public long getChanged() {
		return changed;
	}

	public void setChanged(long changed) {
		this.changed = changed;
	}

	public String getDeviceState() {
		return deviceState;
	}

	public void setDeviceState(String deviceState) {
		this.deviceState = deviceState;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public int getIsActive() {
		return isActive;
	}

	public void setIsActive(int isActive) {
		this.isActive = isActive;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getMarketingName() {
		return marketingName;
	}

	public void setMarketingName(String marketingName) {
		this.marketingName = marketingName;
	}

	/**
	 * Each of these checks builds a new BusinessFormul and tests only behaviorId.
	 */
	public boolean isBPBehavior() {
		return new BusinessFormul().isTonometer(behaviorId);
	}

	public boolean isHRMBehavior() {
		return new BusinessFormul().isHRM(behaviorId);
	}

	public boolean isScaleBehavior() {
		return new BusinessFormul().isScale(behaviorId);
	}

	@Override
	public String toString() {
		return "BehaviorModel{" +
				"behaviorId=" + behaviorId +
				", deviceType='" + deviceType + '\'' +
				", behaviorName='" + behaviorName + '\'' +
				", marketingName='" + marketingName + '\'' +
				", isActive=" + isActive +
				", changed=" + changed +
				", macAddress='" + macAddress + '\'' +
				'}';
	}
}
