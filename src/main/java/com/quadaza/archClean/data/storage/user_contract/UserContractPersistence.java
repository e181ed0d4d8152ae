/*
 * Reads and updates the locally stored user profile through the content provider. saveNickName
 * applies an update batch with one operation. getUser runs the user query, maps the first row into
 * a UserContractModel and wraps it in a ResponseRep with a success or not-found status. Integer
 * flag columns become booleans by comparison with 1.
 */
package com.quadaza.archClean.data.storage.user_contract;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.support.annotation.Nullable;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract.Contract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.user_contract.UserContractModel;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import rx.Observable;

public class UserContractPersistence implements IUserContractPersistence {

    @Override
    public boolean saveNickName(@NotNull String nickName) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        // The update has no selection, so the provider behind the content URI decides which rows
        // change; CHANGED is set to the current epoch milliseconds.
        batch.add(ContentProviderOperation.newUpdate(UserContract.getContentURI())
                .withValue(Contract.NICK_NAME.name(), nickName)
                .withValue(Contract.CHANGED.name(), System.currentTimeMillis())
                .build());
        // Apply the changes
        if (ValsaRexLifeApplication.getContext().getContentResolver() != null) {
            try {
                // applyBatch goes to the provider registered under this authority; a
                // RemoteException or OperationApplicationException is printed and reported as
                // false.
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
            } catch (RemoteException | OperationApplicationException e) {
                e.printStackTrace();
                return false;
            }
        }
        // True is also returned when the content resolver is null and no update was attempted.
        return true;
    }

    @Override
    public Observable<ResponseRep<UserContractModel>> getUser() {
        // The query runs when this method is called, before any subscription; the Observable only
        // carries a result that is already built.
        UserContractModel userContractModel =mapCursorToFirstUserContractModel(ManagerLoader
                        .submitProviderRequest(
                                new Loader(ValsaRexLifeApplication.getContext(), UserContract.getAllDataAboutUser())));
        if (userContractModel == null){
            return Observable.just(new ResponseRep(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null));
        }
        return Observable.just(new ResponseRep(TypeResponseRep.SUCCES, userContractModel));

    }

    /**
     * Reads the current row only, so the caller must position the cursor first, as
     * mapCursorToFirstUserContractModel does with moveToFirst.
     */
    public UserContractModel mapCursorToUserContractModel(Cursor cursor){

        UserContractModel userContractModel = new UserContractModel();
        userContractModel.setEmail(cursor.getString(cursor.getColumnIndex(Contract.EMAIL.name())));
        userContractModel.setName(cursor.getString(cursor.getColumnIndex(Contract.NAME.name())));
        userContractModel.setNickName(cursor.getString(cursor.getColumnIndex(Contract.NICK_NAME.name())));
        userContractModel.setLastName(cursor.getString(cursor.getColumnIndex(Contract.LAST_NAME.name())));
        userContractModel.setMiddleName(cursor.getString(cursor.getColumnIndex(Contract.MIDDLE_NAME.name())));
        // Flags are stored as integers: 1 gives true, and any other value, such as 0 or 2, gives
        // false.
        userContractModel.setMale(cursor.getInt(cursor.getColumnIndex(Contract.IS_MALE.name())) == 1);
        userContractModel.setBirthday(cursor.getLong(cursor.getColumnIndex(Contract.BIRTHDAY.name())));
        userContractModel.setCountryId(cursor.getInt(cursor.getColumnIndex(Contract.COUNTRY_ID.name())));
        userContractModel.setCity(cursor.getString(cursor.getColumnIndex(Contract.CITY.name())));
        userContractModel.setChanged(cursor.getLong(cursor.getColumnIndex(Contract.CHANGED.name())));
        userContractModel.setCountry(cursor.getString(cursor.getColumnIndex(Contract.COUNTRY.name())));
        userContractModel.setStartDay(cursor.getInt(cursor.getColumnIndex(Contract.START_DAY.name())));
        userContractModel.setEndDay(cursor.getInt(cursor.getColumnIndex(Contract.END_DAY.name())));
        userContractModel.setAgreementConfirmed(cursor.getInt(cursor.getColumnIndex(Contract.AGREEMENT_CONFIRMED.name())) == 1);
        return userContractModel;
    }

    @Nullable
    public UserContractModel mapCursorToFirstUserContractModel(Cursor cursor){
        UserContractModel userContractModel = null;
        // A null cursor or zero rows give null, which getUser reports as ERROR_NOT_FOUND_IN_DB;
        // otherwise only the first row is mapped and the cursor is closed.
        if (cursor == null){
            return null;
        }
        if(cursor.getCount() == 0){
            return null;
        }
        if(cursor.moveToFirst()){
            userContractModel = mapCursorToUserContractModel(cursor);
        }
        cursor.close();
        return userContractModel;
    }
}
