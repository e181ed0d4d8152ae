/*
 * Copies the heart-rate monitor's stored pulse data into the app. start, guarded by a running
 * flag, first sends the phone's time to the monitor. When the monitor replies, mDateTimeMapper
 * turns the last stored record time into an offset, which is capped at 12. Blocks are then
 * downloaded from that offset down to 0, and each is handed to mPulseCleanBusiness. A failed
 * request or the last block clears the flag through stopSynk, and no result is reported to
 * callers.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.hrmAllSync;

import android.util.Log;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.pulse.IPulseCleanBusiness;
import com.quadaza.dataLayer.bleDevice.valsarexHRMImpl.GetDetailedHeartRateData;
import com.quadaza.dataLayer.bleDevice.valsarexHRMImpl.SetTimeHRM;
import com.quadaza.dataLayer.bleDevice.sender.SendToHeartRate;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class HRMAllSync implements IHRMAllSync {


	private static final String TAG = "HRMAllSync";

	private IDateTimeMapper mDateTimeMapper;
	private IPulseCleanBusiness mPulseCleanBusiness;
	private CompositeSubscription cSAll =new CompositeSubscription();

	private volatile AtomicBoolean running = new AtomicBoolean(false);


	public HRMAllSync(IDateTimeMapper mDateTimeMapper, IPulseCleanBusiness mPulseCleanBusiness) {
		this.mDateTimeMapper = mDateTimeMapper;
		this.mPulseCleanBusiness = mPulseCleanBusiness;
	}

	@Override
	public synchronized void start() {
		if(!running.get()){
			running.set(true);
			Log.d(TAG, "start: Старт синки HRM");
			startSync();
		}
	}


	/**
	 * Called after every failure and after block 0; clearing the flag lets start run again.
	 */
	public void stopSynk() {
		Log.d(TAG, "stopSynk: синка остановлена");
		cSAll.clear();
		running.set(false);
	}



	/**
	 * Requests block offset, stores it, then recurses with offset - 1 from onNext, so requests run
	 * in sequence. With offset 2 it fetches 2, 1 and 0, then stops.
	 */
	private void loadData(int offset) {
		Log.w(TAG, "loadData: Обновление данных с ччс загрузка за offset=" + offset);

		SendToHeartRate.sendCmdOtherFlow(new GetDetailedHeartRateData(offset)).subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<List<byte[]>>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						Log.d(TAG, "onError: ОШИБКА ПОЛУЧЕНИЯ МЕТРИК ЗА офсет =" + offset);
						// A failure ends the chain without requesting the remaining lower offsets.
						stopSynk();
					}

					@Override
					public void onNext(List<byte[]> bytes) {

						mPulseCleanBusiness.setBaseModel(bytes);
						Log.w(TAG, " bytes=" + bytes.size());
						Log.w(TAG, " Обновлено ччс offset=" + offset);
						if (offset > 0) {
							loadData(offset - 1);
						} else {
							Log.w(TAG, "onNext: СИНКА С HRM ПРОШЛА УСПЕШНА");
							stopSynk();
						}

					}
				});
	}

	private void startSync(){
		// The last record time is read before the time command is sent and is captured for the
		// reply callback.
		final long timeLastMetrics = mPulseCleanBusiness.getTime();
		Log.d(TAG, "getDetailedHeart: Отправка времени телефона");
		SendToHeartRate.sendCmdOtherFlow(new SetTimeHRM()).subscribeOn(Schedulers.io())
				.subscribe(	new Subscriber<List<byte[]>>() {
								@Override
								public void onCompleted() {
								}

								@Override
								public void onError(Throwable e) {
									Log.d(TAG, "onError: ОШИБКА ОТПРАВКИ ВРЕМЕНИ НА БРАСЛЕТ");
									stopSynk();
								}

								@Override
								public void onNext(List<byte[]> bytes) {
									Log.d(TAG, "onNext: Время начала рабочего дня");
									// The offset is worked out only after the monitor acknowledges
									// the new time.
									int offset  = mDateTimeMapper.getOffset(timeLastMetrics);
									// Capping at 12 means at most 13 blocks, 12 down to 0, are
									// fetched.
									if (offset > 12) {
										offset = 12;
									}
									// A negative offset ends the sync without downloading
									// anything.
									if(offset<0){
										Log.d(TAG, "onError: ОШИБКА ОФСЕТ МЕНЬШЕ 0");
										stopSynk();
									}else {
										loadData(offset);
									}
								}
							}
				);


	}
}
