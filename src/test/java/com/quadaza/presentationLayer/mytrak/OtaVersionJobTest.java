/*
 * Feeds a server firmware answer through GetBraceletFirmWare.processResponse into the OTA server
 * version table. It then asks MyTrakPresenter whether the stored bracelet is offered an update,
 * for several bracelet versions and behavior ids. The table is emptied before each test and the
 * bracelet forgotten after, so every run starts from the same state. It also checks DeviceModel's
 * version comparison directly, and shows that deleting the downloaded firmware leaves no update
 * pending.
 */
package com.quadaza.presentationLayer.mytrak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.example.onetraktcp.api.Ota;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.controllers.FirmwareCheckCtrl;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetBraceletFirmWare;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;
import com.quadaza.archClean.data.storage.otaServerVersion.OtaServerVersionContract;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Job ota: the server's firmware list is stored and compared with the bracelet's version. */
@RunWith(StartApp.DeviceRunner.class)
public class OtaVersionJobTest {

    /**
     * Builds one server entry: the behavior id, its latest version, and any extra keys in the
     * order given; with no keys only the latest is set, as for id 1 below.
     */
    private static Ota.OTAByBehaviorsStruct_v1 behavior(int id, String latest, String... keys) {
        Ota.OTAByBehaviorsStruct_v1.Builder b = Ota.OTAByBehaviorsStruct_v1.newBuilder()
                .setBehaviorType(Profile.BehaviorTypeStruct_v1.newBuilder().setId(id))
                .setLatestKey(Ota.OTAStruct_v1.newBuilder().setVersionName(latest));
        for (String key : keys) b.addKeys(Ota.OTAStruct_v1.newBuilder().setVersionName(key));
        return b.build();
    }

    @Before
    public void emptyTables() {
        SmartAlarmJobTest.clearTables(OtaServerVersionContract.getContentURI());
    }

    @After
    public void forgetBracelet() {
        new SmartAlarmJobTest().forgetBracelet();
    }

    @Test
    public void serverFirmwareNewerThanTheBraceletsIsOffered() {
        String mac = "AA:BB:CC:DD:EE:01";
        SmartAlarmJobTest.storeBracelet(1, mac);
        // the server's OTA_GET_v2 answer: LIFE (1) latest 2.4.1; SPORT (2): V1 keys and the V2 latest
        GetBraceletFirmWare.processResponse(new ResponseObject(Ota.OTAByBehaviorsProtocol_v1.newBuilder()
                .addOtaProtocols(behavior(1, "2.4.1"))
                .addOtaProtocols(behavior(2, "3.0.5", "2.3.5", "2.2.9")).build()));

        MyTrakPresenter presenter = new MyTrakPresenter();
        ModelDeviceInfo.setModelDeviceInfo(mac, "2.3.9", 5, 0);
        // The pair holds whether an update is offered and the offered version as a number: server
        // "2.4.1" against the bracelet's "2.3.9" gives true and 241, the version's digits without
        // the dots.
        Pair<Boolean, Integer> offer = presenter.isHaveFrimware(1, mac);
        assertTrue(offer.first);
        assertEquals(241, (int) offer.second);

        ModelDeviceInfo.setModelDeviceInfo(mac, "2.4.1", 5, 0);
        // The same version on both sides is not an offer.
        assertFalse(presenter.isHaveFrimware(1, mac).first); // up to date
        ModelDeviceInfo.setModelDeviceInfo(mac, "", 5, 0);
        assertFalse(presenter.isHaveFrimware(1, mac).first); // version not read from the bracelet yet
        // Id 9 has no entry in the answer above, so no version is given at all.
        assertNull(presenter.isHaveFrimware(9, mac).second); // no firmware on the server for this device
        // SPORT: a V1 bracelet gets the 2.3.x key, a new-firmware (V2) one the latest
        ModelDeviceInfo.setModelDeviceInfo(mac, "2.3.4", 5, 0);
        // For id 2 this address, reporting "2.3.4", gets 235 from the "2.3.5" key rather than the
        // latest 305; the other address below gets the latest, 305.
        assertEquals(235, (int) presenter.isHaveFrimware(2, mac).second);
        assertEquals(305, (int) presenter.isHaveFrimware(2, "C0:00:00:12:34:56").second);

        assertTrue(DeviceModel.isServerFwNewerBracelet_Fw("2.3.5", "2.3.4"));
        // Surrounding spaces on the bracelet's side still count as the same version, so it is not
        // newer; a null bracelet version gives false.
        assertFalse(DeviceModel.isServerFwNewerBracelet_Fw("2.3.4", " 2.3.4 "));
        assertFalse(DeviceModel.isServerFwNewerBracelet_Fw("2.3.5", null));

        // a bracelet change drops the downloaded firmware
        Prefs.DOWNLOADED_FW_VERSION.set("2.4.1");
        // Once this runs after the downloaded version was set, isOtaUpdateNeeded reports false.
        new FirmwareCheckCtrl().deleteFile();
        assertFalse(FirmwareCheckCtrl.isOtaUpdateNeeded());
    }
}
