/*
 * Builds the upload packet for exercises that the local provider reports as changed since the last
 * server sync, and handles the server's answer. getRequest walks the query cursor row by row. It
 * turns each row into either a cardio entry, with calorie-method and MET settings, or a plain
 * strength entry. It then wraps the whole ExercisesProtocol_v1 with the stored session through
 * ProtoPackageUtil. parse reads the reply; exercises the server rejects because their name already
 * exists have their ids handed to ExerciseContractPersistence through editExerciseWithError.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.database.Cursor;

import com.example.onetraktcp.api.Exercises;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.archClean.data.storage.exercises_contract.ExerciseContractPersistence;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Sends exercises changed after the last sync to the server
 */

public class SetExercises implements IRequestObject, Serializable {

    public SetExercises() {

    }

    @Override
    public Packet.PacketProtocol getRequest(){
        // Stays null, and is returned as null, when the provider gives no cursor or a cursor with
        // zero rows, so no packet is built for an empty change set.
        Packet.PacketProtocol message = null;
        Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(),
                ExerciseContract.getExercisesChangedAfterLastSinc()));
        if(cursor != null
                && cursor.getCount() != 0){
            Exercises.ExercisesProtocol_v1.Builder builder = Exercises.ExercisesProtocol_v1.newBuilder();
            // Rows are visited by absolute position, so each changed exercise becomes exactly one
            // entry, in either the cardio list or the strength list of the same builder.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                // The exercise id is sent as the datetime-ms id, the same field that parse later
                // reads from the server's error entries.
                long idExercise = cursor.getLong(cursor.getColumnIndex(
                        ExerciseContract.Contract.ID_EXERCISE.name()));
                // Only a TYPE value equal to the CARDIO constant's name counts as cardio; any
                // other text, or a null TYPE, sends the row as a strength exercise.
                boolean isCardio = ExercisesContractModel.ExerciseType.CARDIO.name()
                        .equals(cursor.getString(cursor.getColumnIndex(
                                ExerciseContract.Contract.TYPE.name())));
                if(isCardio){
                    // IS_ACTIVE_EXERCISE is treated as a flag: only the stored value 1 gives
                    // active, so 0 or any other number gives inactive. CHANGED_EXERCISE is a
                    // millisecond time turned into the protocol's date-time struct.
                    Exercises.CardioExerciseStruct_v1.Builder exerciseBuilder =  Exercises.CardioExerciseStruct_v1.newBuilder()
                            .setDatetimeMsId(idExercise)
                            .setName(cursor.getString(cursor.getColumnIndex(
                                    ExerciseContract.Contract.TITLE.name())))
                            .setDescription(cursor.getString(cursor.getColumnIndex(
                                    ExerciseContract.Contract.DESCRIPTION.name())))
                            .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(
                                    cursor.getLong(cursor.getColumnIndex(
                                            ExerciseContract.Contract.CHANGED_EXERCISE.name()
                                    ))
                            ))
                            .setIsActive(cursor.getInt(cursor.getColumnIndex(
                                    ExerciseContract.Contract.IS_ACTIVE_EXERCISE.name()
                            )) == 1);
                    // USE_MET equal to 1 selects the MET calorie method; 0 or any other value
                    // selects KCAL. The four MET levels are copied as stored floats. For example,
                    // a DEFAULT_INTENSITY of 0 later sets useIntensity true, while 3.5 sets it
                    // false.
                    Exercises.METStruct_v1.Builder mets =  Exercises.METStruct_v1.newBuilder()
                            .setCaloriesCalcMethod(cursor.getInt(cursor.getColumnIndex(
                                    ExerciseContract.Contract.USE_MET.name()
                            )) == 1 ? Exercises.METStruct_v1.enumCalcMethod.MET : Exercises.METStruct_v1.enumCalcMethod.KCAL)
                            .setMetLow(cursor.getFloat(cursor.getColumnIndex(
                                    ExerciseContract.Contract.LOW_INTENSITY.name()
                            )))
                            .setMetMedium(cursor.getFloat(cursor.getColumnIndex(
                                    ExerciseContract.Contract.MIDDLE_INTENSITY.name()
                            )))
                            .setMetHigh(cursor.getFloat(cursor.getColumnIndex(
                                    ExerciseContract.Contract.HIGH_INTENSITY.name()
                            )))
                            .setMetNoIntensity(cursor.getFloat(cursor.getColumnIndex(
                                    ExerciseContract.Contract.DEFAULT_INTENSITY.name()
                            )));
                    // intensities are used only when no default intensity is set
                    exerciseBuilder.setMets(mets.setUseIntensity(
                            cursor.getFloat(cursor.getColumnIndex(
                                    ExerciseContract.Contract.DEFAULT_INTENSITY.name()
                            )) == 0));
                    // The cardio builder is added only after its MET block is attached, so the
                    // entry carries both parts.
                    builder.addCardioExercises(exerciseBuilder);
                } else {
                    // Strength entries carry only the common fields: id, title, description,
                    // change time and active flag. No MET data is read for them.
                    Exercises.StrengthExerciseStruct_v1.Builder exerciseBuilder =  Exercises.StrengthExerciseStruct_v1.newBuilder()
                            .setDatetimeMsId(idExercise)
                            .setName(cursor.getString(cursor.getColumnIndex(
                                    ExerciseContract.Contract.TITLE.name())))
                            .setDescription(cursor.getString(cursor.getColumnIndex(
                                    ExerciseContract.Contract.DESCRIPTION.name())))
                            .setChanged(ValsaRexLifeUtils.buildDateTimeStruct(
                                    cursor.getLong(cursor.getColumnIndex(
                                            ExerciseContract.Contract.CHANGED_EXERCISE.name()
                                    ))
                            ))
                            .setIsActive(cursor.getInt(cursor.getColumnIndex(
                                    ExerciseContract.Contract.IS_ACTIVE_EXERCISE.name()
                            )) == 1);
                    builder.addStrengthExercises(exerciseBuilder);
                }
            }
            // The cursor is closed once all rows are copied into the builder, before the packet is
            // assembled.
            cursor.close();
            // The packet carries the session stored in preferences alongside the built exercise
            // list.
            message = ProtoPackageUtil.buildPackage(builder.build(), ValsaRexLifePreferences.getSession());
        }
        return message;
    }


    @Override
    public ResponseObject parse(Packet.PacketProtocol packet) throws Exception {
        // Only an EXERCISES_SET_v1 reply is inspected; any other packet id falls through to a
        // response with a null payload.
        switch (packet.getId()) {
            case EXERCISES_SET_v1:
                // A body whose UTF-8 text is exactly OK leads to the null-payload response. Any
                // other body is parsed as an ExerciseErrorProtocol_v1.
                if(!"OK".equals(packet.getBody().toStringUtf8())){
                    Exercises.ExerciseErrorProtocol_v1 errorProtocol = Exercises.ExerciseErrorProtocol_v1.parseFrom(packet.getBody());
                    if(errorProtocol.getErrorsList() != null){
                        List<Long> idExercisesError = new ArrayList<Long>();
                        // Only NAME_EXISTS errors are collected; other error codes are skipped.
                        // For example, errors (id 10, NAME_EXISTS) and (id 11, another code) give
                        // the list [10].
                        for(Exercises.ExerciseErrorStruct_v1 error : errorProtocol.getErrorsList()){
                            if(error.getError() == Exercises.ExerciseErrorStruct_v1.enumErroCode.NAME_EXISTS){
                                idExercisesError.add(error.getDatetimeMsId());
                            }
                        }
                        editExerciseWithError(idExercisesError);
                        // A non-null payload is returned once the error list is handled, even when
                        // no entry had NAME_EXISTS and the list is empty.
                        return new ResponseObject(new Object());
                    }
                }
                break;
        }

        return new ResponseObject(null);
    }

    private void editExerciseWithError(List<Long> idExercisesError) {
        // An empty id list skips the persistence call entirely.
        if(!idExercisesError.isEmpty()){
            // The update runs as an rx Observable whose subscriber does nothing on result,
            // completion or error, so neither the outcome nor a failure reaches parse's caller.
            new ExerciseContractPersistence().updateidExerciseWithError(idExercisesError)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }
                    });
        }
    }
}
