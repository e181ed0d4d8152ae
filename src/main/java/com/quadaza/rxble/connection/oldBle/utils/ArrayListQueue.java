/*
 * Queue backed by an ArrayList: items are appended at the end and taken from index 0, giving
 * first-in-first-out order. Unlike the usual Queue contract, element and remove return null on an
 * empty list instead of throwing, so they behave like peek and poll.
 */
package com.quadaza.rxble.connection.oldBle.utils;

import java.util.ArrayList;
import java.util.Queue;

/**
 * Класс комбинированная очередь
 */
public class ArrayListQueue<E> extends ArrayList<E> implements Queue<E> {

    @Override
    public E element() {
        if (!isEmpty()) {
            return get(0);
        } else {
            return null;
        }
    }

    @Override
    public boolean offer(E e) {
        add(e);
        return true;
    }

    @Override
    public E peek() {
        if (!isEmpty()) {
            return get(0);
        } else {
            return null;
        }
    }

    @Override
    public E poll() {
        return remove();
    }

    @Override
    public E remove() {
        if (!isEmpty()) {
            // remove(0) shifts every remaining item down by one, so each removal takes time
            // proportional to the queue size.
            return remove(0);
        } else {
            return null;
        }
    }


}
