/*
 * Runs a countdown on its own thread and calls the TimerCallback's timeout unless turnOff was
 * called before the wait ends.
 */
package com.quadaza.application.utils;

public class SleepThreadTimer extends Thread{

    private final long TIME;
    private boolean isOperationDone = false;
    private TimerCallback callback;

    public SleepThreadTimer(int timeMsec, TimerCallback callback){
        this.TIME = timeMsec;
        this.callback = callback;
    }

    public static SleepThreadTimer startSleepThreadTimer(int timeMsec, TimerCallback callback){
        SleepThreadTimer threadTimer = new SleepThreadTimer(timeMsec, callback);
        threadTimer.start();
        return threadTimer;
    }

    @Override
    public void run(){
        long DELAY = 500;
        // The wait runs in 500 ms steps with integer division: 20000 ms gives 40 sleeps, 1200 ms
        // gives only 2 (1000 ms), and anything under 500 gives none.
        long COUNT = TIME / DELAY;
        while(COUNT > 0) {
            try
            {
                sleep(DELAY);
            }
            catch(InterruptedException ex)
            {
                // An interrupt is only printed; the countdown goes on, so interrupting the thread
                // does not end the wait early.
                ex.printStackTrace();
            }
            COUNT--;
        }
        if(!isOperationDone) {
            callback.timeout();
        }
    }

    public void setCallback(TimerCallback callback){
        this.callback = callback;
    }

    /**
     * Only sets the flag; the thread still sleeps out its remaining steps, then skips the
     * callback.
     */
    public void turnOff(){
        isOperationDone = true;
        try {
            finalize();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
