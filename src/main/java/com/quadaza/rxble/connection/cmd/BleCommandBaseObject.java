/*
 * Base for commands written to a device. It holds the bytes to send, collects the answers received
 * for it and notifies registered listeners. A subclass fills writeValue after the constructor
 * returns and decides what counts as an error answer and whether the command is a daemon. Answers
 * are appended through preParseAnswer. isCommandComplete becomes true when the expected count is
 * reached or an error is reported, and a caller then uses sendCallbacks to notify either the error
 * listeners or the success listeners, never both. prepareDaemonCommand clears the answers so the
 * same object can be reused. Equality and hashing use only the written bytes.
 */
package com.quadaza.rxble.connection.cmd;

import android.util.Log;

import com.quadaza.rxble.connection.oldBle.IOnBleCommandErrorCallback;
import com.quadaza.rxble.connection.oldBle.IOnBleCommandSuccessCallback;
import com.quadaza.rxble.connection.oldBle.device.BleDeviceBaseObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Базовый объект команды
 */
public abstract class BleCommandBaseObject {
    private BleDeviceBaseObject deviceExecuter;
    /**
     * Бинарное значение команды, отправляемое устройству
     */
    protected byte[] writeValue;
    /**
     * Starts false and is only ever set to true, by switchFirstAnswerProcessed. Clearing the
     * answers for reuse does not reset it.
     */
    private boolean firstAnswerProcessed = false;
    /**
     * Количество ожидаемых ответов на отправленную команду
     * зачастую равно '1'. Но может быть и другим для команд с получением нескольких ответов
     */
    private int amountOfAnswerCommands;
    /**
     * Список полученных ответов на отправленную команду
     */
    private List<byte[]> answersList;
    /**
     * Это id команды в очереди
     */
    private int idInQueue;

    private ArrayList<IOnBleCommandErrorCallback> onBleCommandErrorCallbacks = new ArrayList<>();
    private ArrayList<IOnBleCommandSuccessCallback> onBleCommandSuccessCallbacks = new ArrayList<>();


    /**
     * writeValue starts zero-filled at the given length. The answer list capacity is only an
     * initial size hint, but a negative amountOfAnswerCommands makes the ArrayList constructor
     * throw IllegalArgumentException.
     */
    protected BleCommandBaseObject(int amountOfAnswerCommands, int writeValueLength) {
        this.writeValue = new byte[writeValueLength];
        answersList = new ArrayList<>(amountOfAnswerCommands);
        this.amountOfAnswerCommands = amountOfAnswerCommands;
    }

    /**
     * Duplicates are detected by reference (==), not by equals. Adding the same instance twice
     * stores it once, while two distinct but equal callbacks are both stored. A null callback is
     * ignored.
     */
    public void addOnBleCommandErrorCallback(IOnBleCommandErrorCallback callback) {
        if (callback != null) {
            int i = 0;
            for (; i < onBleCommandErrorCallbacks.size(); i++) {
                if (onBleCommandErrorCallbacks.get(i) == callback) {
                    break;
                }
            }
            if (i >= onBleCommandErrorCallbacks.size()) {
                onBleCommandErrorCallbacks.add(callback);
            }
        }
    }

    /**
     * A null list and null elements are skipped. Each element goes through the single-callback
     * overload, so duplicates, whether within the list or against existing entries, are dropped.
     */
    public void addOnBleCommandErrorCallback(ArrayList<IOnBleCommandErrorCallback> callbacks) {
        if (callbacks != null) {
            for (IOnBleCommandErrorCallback callback : callbacks) {
                if (callback != null) {
                    addOnBleCommandErrorCallback(callback);
                }
            }
        }
    }


    /**
     * Uses the same reference-based duplicate check and null handling as the error-callback
     * overload.
     */
    public void addOnBleCommandSuccessCallback(IOnBleCommandSuccessCallback callback) {
        if (callback != null) {
            int i = 0;
            for (; i < onBleCommandSuccessCallbacks.size(); i++) {
                if (onBleCommandSuccessCallbacks.get(i) == callback) {
                    break;
                }
            }
            if (i >= onBleCommandSuccessCallbacks.size()) {
                onBleCommandSuccessCallbacks.add(callback);
            }
        }
    }

    public void addOnBleCommandSuccessCallback(ArrayList<IOnBleCommandSuccessCallback> callbacks) {
        if (callbacks != null) {
            for (IOnBleCommandSuccessCallback callback : callbacks) {
                if (callback != null) {
                    addOnBleCommandSuccessCallback(callback);
                }
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing with getClass means two different command classes with identical bytes are
        // never equal.
        if (o == null || getClass() != o.getClass()) return false;

        final BleCommandBaseObject baseObject = (BleCommandBaseObject) o;

        // The queue id, answers and callbacks are ignored, so two queued copies of the same
        // command compare equal.
        return Arrays.equals(writeValue, baseObject.writeValue);
    }

    /**
     * @return количество ожидаемых ответов.
     */
    public int getAmountOfAnswerCommands() {
        return amountOfAnswerCommands;
    }

    public void setAmountOfAnswerCommands(int amountOfAnswerCommands) {
        this.amountOfAnswerCommands = amountOfAnswerCommands;
    }

    protected abstract boolean isErrorAnswer();

    /**
     * Является ли команда демоном
     *
     * @return true - команда является демоном
     */
    public abstract boolean isCommandIsDaemon();

    /**
     * Ожидаемый ответ об ошибке
     *
     * @return массив значений
     */
    public abstract byte[] getErrorAnswerCommand();

    /**
     * Ожидаемый ответ об успешном выполнении
     *
     * @return массив значений
     */
    public abstract byte[] getOkAnswerCommand();

    /**
     * Список всех ответов, отправленных в ответ на данную команду
     *
     * @return список ответов
     */
    public List<byte[]> getAnswersList() {
        return answersList;
    }

    /**
     * Уникальный тип команды, для проверки одинаковы ли они
     *
     * @return тип команды всегда одинаков для одного и того же класса
     */
    public int getCommandTypeId() {
        // Derived from the runtime class name, so every instance of one subclass shares this value
        // whatever its bytes.
        return getClass().getName().hashCode();
    }

    /**
     * Это id команды в очереди.
     *
     * @return целое число.
     */
    public int getIdInQueue() {
        return idInQueue;
    }

    public void setIdInQueue(int idInQueue) {
        this.idInQueue = idInQueue;
    }

    /**
     * Returns the list itself, not a copy, so changes made through it change who is notified.
     */
    public ArrayList<IOnBleCommandErrorCallback> getOnBleCommandErrorCallbacks() {
        return onBleCommandErrorCallbacks;
    }

    public ArrayList<IOnBleCommandSuccessCallback> getOnBleCommandSuccessCallbacks() {
        return onBleCommandSuccessCallbacks;
    }

    public byte[] getWriteValue() {
        return writeValue;
    }

    /**
     * Uses only the command bytes, matching equals. The queue id is not mixed in.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(writeValue);
    }

    public boolean isCommandComplete() {
        // For example, with 3 expected answers and two stored, this is false unless isErrorAnswer
        // reports true. After the third answer it becomes true.
        return answersList.size() == getAmountOfAnswerCommands() ||
                isErrorAnswer();
    }

    public boolean isFirstAnswerProcessed() {
        return firstAnswerProcessed;
    }

    /**
     * Сохранение ответа в список ответов команды.
     *
     * @param value ответ
     */
    public void preParseAnswer(byte[] value) {
        // There is no length or content check, and the array is stored exactly as passed.
        answersList.add(value);
    }

    /**
     * Подготовка списка команды для повторного использования
     */
    public void prepareDaemonCommand() {
        // Only the answers are cleared. The callbacks, queue id and first-answer flag stay as they
        // are.
        answersList.clear();
    }

    public boolean removeOnBleCommandErrorCallback(IOnBleCommandErrorCallback callback) {
        return onBleCommandErrorCallbacks.remove(callback);
    }

    public boolean removeOnBleCommandSuccessCallback(IOnBleCommandSuccessCallback callback) {
        return onBleCommandSuccessCallbacks.remove(callback);
    }

    /**
     * isErrorAnswer is checked at the moment of the call to choose the listener list, and null
     * entries are skipped. Because of the for-each loop, adding or removing a callback from inside
     * a callback throws ConcurrentModificationException.
     */
    public void sendCallbacks() {
        Log.w("THREAD", "sendCallbacks: " + Thread.currentThread().toString());
        if (isErrorAnswer()) {
            for (IOnBleCommandErrorCallback callback : onBleCommandErrorCallbacks) {
                if (callback != null) {
                    callback.onBleCommandErrorAnswer(this, getAnswersList());
                }
            }
        } else {
            for (IOnBleCommandSuccessCallback callback : onBleCommandSuccessCallbacks) {
                if (callback != null) {
                    callback.onBleCommandSuccessAnswer(this, getAnswersList());
                }
            }
        }
    }

    /**
     * Chooses listeners the same way as the no-argument form, but passes the given list instead of
     * the stored answers.
     */
    public void sendCallbacks(List<byte[]> list) {
        Log.w("THREAD", "sendCallbacks: " + Thread.currentThread().toString());
        if (isErrorAnswer()) {
            for (IOnBleCommandErrorCallback callback : onBleCommandErrorCallbacks) {
                if (callback != null) {
                    callback.onBleCommandErrorAnswer(this, list);
                }
            }
        } else {
            for (IOnBleCommandSuccessCallback callback : onBleCommandSuccessCallbacks) {
                if (callback != null) {
                    callback.onBleCommandSuccessAnswer(this, list);
                }
            }
        }
    }

    /**
     * This is a one-way flag: nothing in this class sets it back to false.
     */
    public void switchFirstAnswerProcessed() {
        this.firstAnswerProcessed = true;
    }
}
