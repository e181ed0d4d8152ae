/*
 * Contract for capability lookups by numeric device model id and for the BMI/BMR formulas; the
 * firmware-dependent checks accept a possibly null version string.
 */
package com.quadaza.archClean.business.formuls.weight

import com.quadaza.archClean.business.globalInteractor.device.BraceletType

interface IBusinessFormul {
        fun  getTypeDeviceById(id:Int, mac:String?) : BraceletType
        fun isColorIndicatorTypeDeviceById(id: Int) : Boolean
        fun calculateBMI(weight : Float, height:Float) : Float
        fun isHRMTypeDeviceById(id: Int) : Boolean
        fun isVibroTypeDeviceById(id:Int, versionFrimware:String?) : Boolean
        fun isVibroIndicatorTypeDeviceById(id: Int) : Boolean
        fun isOrientionScreenTypeDeviceById(id:Int, versionFrimware:String?) :Boolean
        fun calculateBMR( weight : Float,  height:Float,  isMale:Boolean,  age:Int) : Float
        /**
         * The return type is nullable here, though BusinessFormul returns a page for every id.
         */
        fun getGoodAccountUrl(id: Int) : String?
    }
