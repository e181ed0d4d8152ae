/*
 * Checks that a profile sent to the server comes back unchanged. Each test starts a fresh
 * StubServer and points the TCP layer at it. send() blocks until the asynchronous manager answers.
 * The test saves a user and a weight locally and snapshots the user row with row(). It then sends
 * SetProfile, deletes the local tables and applies GetProfile's answer. The restored row must
 * print the same as the snapshot.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.models.User;
import com.talsanor.onetracklife.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 'profile': the profile sent to the server (SetProfile) comes back the same (GetProfile). */
@RunWith(StartApp.DeviceRunner.class)
public class ProfileSyncTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // The port is the value start(0) returns, so every run connects to the port the stub
        // server actually bound.
        ConfigTCP.init(ValsaRexLifeConsts.SERVER_ADDRESS, server.start(0), ConfigTCP.iServerToDataBaseUpdate);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    static ResponseObject send(IRequestObject request) throws InterruptedException {
        // The latch turns the callback API into a blocking call, and the AtomicReference carries
        // the response from the callback's thread.
        CountDownLatch answered = new CountDownLatch(1);
        AtomicReference<ResponseObject> answer = new AtomicReference<>();
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(request), (r, response) -> {
            answer.set(response);
            answered.countDown();
        });
        // Fails the test if no answer arrives within 20 seconds, rather than returning null.
        assertTrue(answered.await(20, TimeUnit.SECONDS));
        return answer.get();
    }

    static String row(Uri uri, String... columns) {
        try (Cursor c = ValsaRexLifeApplication.getContext().getContentResolver().query(uri, columns, null, null, null)) {
            // Prints the row count and then the first row's values in column order, for example "1
            // rows: 61.5". Two snapshots are equal only if both the count and the values match.
            StringBuilder s = new StringBuilder().append(c.getCount()).append(" rows:");
            if (c.moveToFirst()) for (int i = 0; i < columns.length; i++) s.append(' ').append(c.getString(i));
            return s.toString();
        }
    }

    @Test
    public void savedProfileComesBackFromTheServer() throws Exception {
        // The same credentials are sent twice, first with true and then with false, before any
        // profile request.
        send(new Authorization("ann@example.org", "secret", true));
        send(new Authorization("ann@example.org", "secret", false));
        long now = System.currentTimeMillis();
        ContentResolver resolver = ValsaRexLifeApplication.getContext().getContentResolver();
        ContentValues user = new ContentValues();
        user.put(UserContract.Contract.NAME.name(), "Ann");
        user.put(UserContract.Contract.LAST_NAME.name(), "Lee");
        user.put(UserContract.Contract.NICK_NAME.name(), "ann");
        user.put(UserContract.Contract.IS_MALE.name(), 0);
        user.put(UserContract.Contract.BIRTHDAY.name(), 631152000000L);
        user.put(UserContract.Contract.COUNTRY.name(), "Россия");
        user.put(UserContract.Contract.COUNTRY_ID.name(), 1);
        user.put(UserContract.Contract.CITY.name(), "Москва");
        user.put(UserContract.Contract.CITY_ID.name(), 2);
        user.put(UserContract.Contract.START_DAY.name(), 420);
        user.put(UserContract.Contract.END_DAY.name(), 1380);
        user.put(UserContract.Contract.CHANGED.name(), now);
        user.put(UserContract.Contract.DAY_MODE_CHANGED.name(), now);
        resolver.insert(UserContract.getContentURI(), user);
        ContentValues weight = new ContentValues();
        weight.put(WeightValuesContract.Contract.VALUE.name(), 61.5f);
        weight.put(WeightValuesContract.Contract.TIMESTUMP_START.name(), now - 60000);
        weight.put(WeightValuesContract.Contract.CHANGED.name(), now - 60000);
        resolver.insert(WeightValuesContract.getContentURI(), weight);
        User.getInstance().changed();
        // The snapshot compares these columns only; CHANGED, DAY_MODE_CHANGED and COUNTRY are left
        // out of the comparison.
        String[] columns = {UserContract.Contract.NAME.name(), UserContract.Contract.LAST_NAME.name(),
                UserContract.Contract.NICK_NAME.name(), UserContract.Contract.IS_MALE.name(), UserContract.Contract.BIRTHDAY.name(),
                UserContract.Contract.COUNTRY_ID.name(), UserContract.Contract.CITY.name(), UserContract.Contract.START_DAY.name(),
                UserContract.Contract.END_DAY.name()};
        String sent = row(UserContract.getContentURI(), columns);

        assertTrue(send(new SetProfile()).getData() != null);
        // Empties both local tables, so anything present afterwards can only come from
        // GetProfile's answer.
        resolver.delete(UserContract.getContentURI(), null, null);
        resolver.delete(WeightValuesContract.getContentURI(), null, null);
        GetProfile.processResponse(send(new GetProfile()), null);

        assertEquals(sent, row(UserContract.getContentURI(), columns));
        // Exactly one weight row must come back, carrying the 61.5 that was saved.
        assertEquals("1 rows: 61.5", row(WeightValuesContract.getContentURI(), WeightValuesContract.Contract.VALUE.name()));
    }
}
