/*
 * Maps numeric device model ids to device categories and capability flags, and computes body
 * metrics. Most checks are fixed id lists. getTypeDeviceById is the central classifier:
 * isBracelet, isScale, isTonometer and isHRM call it with a null MAC. The firmware-gated checks
 * compare version strings through covertVersionToInt. BMI and BMR are stateless float formulas,
 * and getBMITextColor turns a BMI value into a color resource id. No state changes after
 * construction, so calls may come in any order.
 */
package com.quadaza.archClean.business.formuls.weight

import com.example.onboarding.R
import com.quadaza.archClean.business.globalInteractor.device.BraceletType

class BusinessFormul : IBusinessFormul {
    /**
     * Each behaviorId is the raw Int that the checks below compare against; callers pass that Int,
     * not the constant.
     */
    enum class DeviceBehaviorTypes(val behaviorId:Int) {
        LIFE(1),
        SPORT(2),
        LIFE01(3),
        LIFE05(4),
        BP_U80EH_BT(5),
        LIFE02(6),
        CHILD(7),
        SHKOLNIK(7),
        ACTIVE05(9),
        C030PULSE(10),
        CC310PULSE(11),

        SCALE(12),
        B020(13),
        B210(14),

        C325(17),
        C320(18),
        C025(19),
        C020(20)
    }
    /**
     * These thresholds are compared only after covertVersionToInt strips the dots, so this one
     * becomes 130 and the screen-orientation one becomes 151.
     */
    val DEVICE_1638_SUPPORT_VIBRO = "0.1.3.0"
    val DEVICE_1638_SUPPORT_SCREEN_ORIENTATION = "0.1.5.1"
    val COOL_MAP: Map<Int, Int> = hashMapOf<Int,Int>(7 to 5,6 to 4,4 to 1,3 to 0,2 to 3,1 to 2,7 to 4,6 to 5,9 to 1,10 to 1,
            11 to 5,13 to 1,14 to 5,15 to 1,16 to 3,17 to 5,18 to 5,19 to 1,20 to 1)

    /**
     * Because the MAC is null, ids 2 and 4 resolve to TYPE_V1. Either way, every id except 5, 8
     * and 12 counts as a bracelet, unknown ids included.
     */
    fun isBracelet(id:Int) : Boolean {
        val deviceType = getTypeDeviceById(id, null);
        return deviceType == BraceletType.TYPE_V2  ||  deviceType == BraceletType.TYPE_V1;
    }

    fun isSupportTelegramSkype(id:Int) : Boolean {
        return id in arrayOf(DeviceBehaviorTypes.C320.behaviorId, DeviceBehaviorTypes.C325.behaviorId, DeviceBehaviorTypes.C025.behaviorId, DeviceBehaviorTypes.C020.behaviorId)
    }
    fun  isSupportTextNotification(id:Int) : Boolean {
        return id in arrayOf(DeviceBehaviorTypes.C320.behaviorId, DeviceBehaviorTypes.C325.behaviorId, DeviceBehaviorTypes.C025.behaviorId, DeviceBehaviorTypes.C020.behaviorId)
    }

    fun  isSupportAutoPulse(id:Int) : Boolean {
        return id in arrayOf(DeviceBehaviorTypes.C320.behaviorId,DeviceBehaviorTypes.C325.behaviorId, DeviceBehaviorTypes.C030PULSE.behaviorId, DeviceBehaviorTypes.CC310PULSE.behaviorId, DeviceBehaviorTypes.C025.behaviorId, DeviceBehaviorTypes.C020.behaviorId)
    }

    fun  isSupportPulse(id:Int) : Boolean {
        return id in arrayOf(DeviceBehaviorTypes.C020.behaviorId,DeviceBehaviorTypes.C320.behaviorId,DeviceBehaviorTypes.C325.behaviorId, DeviceBehaviorTypes.C030PULSE.behaviorId, DeviceBehaviorTypes.CC310PULSE.behaviorId, DeviceBehaviorTypes.C025.behaviorId)
    }


    fun  isNoSportBraslet2(id:Int) : Boolean {
        return id in arrayOf(DeviceBehaviorTypes.C020
                .behaviorId,DeviceBehaviorTypes.ACTIVE05.behaviorId, DeviceBehaviorTypes.C030PULSE.behaviorId, DeviceBehaviorTypes.B020.behaviorId, DeviceBehaviorTypes.LIFE05.behaviorId, DeviceBehaviorTypes.C025.behaviorId)
    }


    fun  isScale(id:Int) : Boolean {
        val deviceType = getTypeDeviceById(id, null);
        return deviceType == BraceletType.SCALE;
    }

    fun  isTonometer(id:Int) : Boolean {
        val deviceType = getTypeDeviceById(id, null);
        return deviceType == BraceletType.BLOOD_PRESSURE;
    }

    fun  isHRM(id:Int) : Boolean {
        val deviceType = getTypeDeviceById(id, null);
        return deviceType == BraceletType.HRM;
    }

    /**
     * A pure lookup on id. The mac matters only for ids 2 and 4, and any id not listed falls back
     * to TYPE_V1.
     */
    override fun  getTypeDeviceById(id:Int, mac:String?) : BraceletType {
        when (id) {
            7, 3, 1 ->  {  // L,  L01, Shkolnic
                return BraceletType.TYPE_V1;
            }

            2 , 4 ->  {  //SPort,  L05
                if (mac != null) {
                    // Colons are stripped and the text is uppercased before the search, so
                    // "c0:00:00:1a:2b:3c" becomes "C000001A2B3C", contains C00000 and yields
                    // TYPE_V2.
                    val isnewFirmvare = mac.replace(":", "").toUpperCase().contains("c00000".toUpperCase())
                    return if (isnewFirmvare) BraceletType.TYPE_V2 else BraceletType.TYPE_V1
                } else {
                    return BraceletType.TYPE_V1
                }
            }

            8 ->  {
                return BraceletType.HRM;
            }

            12 ->  {
                return BraceletType.SCALE;
            }

            5 ->  {  // diag
                return BraceletType.BLOOD_PRESSURE;
            }

            6, 9, 10, 11, 13, 14, 15, 16, 17, 18, 19, 20  -> {
                return BraceletType.TYPE_V2 ;
            }

            else -> return BraceletType.TYPE_V1;
        }
    }

    /**
     * Ids 10 and 11 depend on firmware; a null or unparsable version converts to 0 and so returns
     * false.
     */
    override fun isVibroTypeDeviceById(id:Int, versionFrimware:String?) : Boolean {
        when (id) {
            1 ,2 ,3 ,4 ,7, 13,14,15,16,17,18,19,20 ->  {
                return true;
            }

            10 ,11 ->  {
                return covertVersionToInt(versionFrimware) >= covertVersionToInt(DEVICE_1638_SUPPORT_VIBRO);
            }

            else -> return false;
        }
    }

    override fun isOrientionScreenTypeDeviceById(id:Int, versionFrimware:String?) :Boolean {
        when (id) {

            10 ,11 ->  {
                return covertVersionToInt(versionFrimware) >= covertVersionToInt(DEVICE_1638_SUPPORT_SCREEN_ORIENTATION);
            }

            else -> return false;
        }
    }

    fun  covertVersionToInt(version:String?) : Int {
        try {
            if (version != null) {
                val versionClear = version.replace(".", "")
                return Integer.parseInt(versionClear)
            }
        } catch (e : Exception) {

        }

        return  0
    }

    /**
     * Expects height in centimetres. Scaling by 10, truncating to Int and dividing by 10 cuts the
     * result to one decimal without rounding: 70 kg and 175 cm give 22.857, returned as 22.8.
     */
    override fun calculateBMI(weight : Float, height:Float) : Float {
        return (10000 * weight / (height * height) * 10).toInt() / 10f
    }

    /**
     * Returns an Android color resource id, not a color value. Upper band edges are inclusive, so
     * 18.5 maps to new_burn and 25 maps to km1. Values of 1 or less get gray3.
     */
    fun getBMITextColor( bmi:Float) : Int {
        if (bmi <= 1) {
            return R.color.gray3
        } else if (bmi <= 16) {
            return R.color.pulse
        } else if (bmi > 16 && bmi <= 18.5) {
            return R.color.new_burn
        } else if (bmi > 18.5 && bmi <= 25) {
            return R.color.km1
        } else if (bmi > 25 && bmi <= 30) {
            return R.color.new_burn
        } else if (bmi > 30 && bmi <= 35) {
            return R.color.new_balance
        } else if (bmi > 35 && bmi <= 40) {
            return R.color.pulse
        } else {
            return R.color.food
        }
    }


    /**
     * A sex-specific linear formula in weight, height and age. For a 70 kg, 175 cm, 30-year-old
     * male: 959 + 66 + 875 - 204 = 1696.
     */
    override fun calculateBMR( weight : Float,  height:Float,  isMale:Boolean,  age:Int) : Float {
        var result = 0f;
        if (isMale) {
            result = weight * 13.7f + 66.0f + 5 * height - age * 6.8f
        } else {
            result = weight * 9.6f + 655.0f + height * 1.8f - age * 4.7f
        }
        return result;
    }

    fun getBracletCofBattery(id:Int) : Int {
        return 20;
    }


    /**
     * Unlisted ids get the general bracelet page, so every id yields a non-null string.
     */
    override fun getGoodAccountUrl(id: Int) : String? {
        when (id) {
            3 -> return "https://tracker-vendor.example/products/upgrade/series-l01/"
            4 -> return "https://tracker-vendor.example/products/upgrade/series-l05/"
            9 -> return "https://tracker-vendor.example/products/upgrade/series-active/"
            10 -> return "https://tracker-vendor.example/products/upgrade/series-c/"
            19 , 20 -> return "https://tracker-vendor.example/products/upgrade/"
            1 -> return "https://tracker-vendor.example/products/upgrade/series-l/"
            13 -> return "https://tracker-vendor.example/products/upgrade/series-b/"
            else -> return "https://tracker-vendor.example/products/bracelets/"
        }
    }

   override fun isColorIndicatorTypeDeviceById(id: Int) = id == 6 || id == 9

   /**
    * Includes 8, which getTypeDeviceById also classifies as HRM, together with several TYPE_V2
    * model ids.
    */
   override fun isHRMTypeDeviceById(id: Int) = (id == 8 || id == 10 || id == 11  || id == 17|| id == 18|| id == 19|| id == 20)

   /**
    * The check is negated, so it is true for any id outside 1 to 4 and 7, including 0, negative
    * ids and unknown ids.
    */
   override fun isVibroIndicatorTypeDeviceById(id: Int) = id !in 1..4 && id != 7
}
