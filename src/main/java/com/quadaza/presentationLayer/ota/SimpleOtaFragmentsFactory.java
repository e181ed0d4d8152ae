/*
 * Maps a string tag to a new fragment instance for OtaActivity.replaceFragment. An unknown tag
 * yields a plain empty Fragment rather than null.
 */
package com.quadaza.presentationLayer.ota;

import android.support.v4.app.Fragment;

import com.quadaza.presentationLayer.ota.otaInstallUpdate.OtaInstallUpdateFrg;
import com.quadaza.presentationLayer.ota.otaPressSensor.OtaPressSensorFrg;
import com.quadaza.presentationLayer.ota.otaUpdateConfirmation.OtaUpdateConfirmationFrg;

//фабрика фрагментов ОТА: принимает тэг и возвращает соответствующий фрагмент
public class SimpleOtaFragmentsFactory {


    /**
     * Tags are compared with equals against literals, so they must match exactly, as with
     * "OtaUpdateConfirmationFrg" sent by OtaInformationFrg. Only the congratulation screen's tag
     * comes from a constant.
     */
    public static Fragment createFragment(String tag) {

        //пустой фрагмент по умолчанию, если тэг неизвестен
        Fragment fragment = new Fragment();

        //выбираем фрагмент по тэгу
        if (tag.equals(OtaCongratulationFrg.FRAGMENT_TAG)) {
            fragment = OtaCongratulationFrg.newInstance();
        } else if (tag.equals("OtaInstallUpdateFrg")) {
            fragment = OtaInstallUpdateFrg.newInstance();
        } else if (tag.equals("OtaPressSensorFrg")) {
            fragment = OtaPressSensorFrg.newInstance();
        } else if (tag.equals("OtaUpdateConfirmationFrg")) {
            fragment = OtaUpdateConfirmationFrg.newInstance();
        }

        return fragment;
    }
}
