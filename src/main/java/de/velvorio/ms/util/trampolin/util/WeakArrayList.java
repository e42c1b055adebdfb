/*
 * A list that holds its items through weak references, so being listed does not keep an item from
 * being garbage collected. Cleared entries are pruned lazily: size drops all of them before
 * counting, and the iterator drops those it passes. remove and contains just skip cleared entries.
 * Iteration yields only live items, but get(i) can return null, and indexes shift after pruning.
 */
package de.velvorio.ms.util.trampolin.util;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unused")
public class WeakArrayList<T> implements Iterable<T> {

    private ArrayList<WeakReference<T>> items = new ArrayList<WeakReference<T>>();

    public void add(T item) {
        items.add(new WeakReference<T>(item));
    }

    public boolean remove(T object) {
        for(WeakReference<T> reference : items) {
            if(reference.get() != null && reference.get().equals(object)) {
                // Removing inside the for-each is allowed only because the method returns at once,
                // before the loop's next step could throw ConcurrentModificationException.
                items.remove(reference);
                return true;
            }
        }

        return false;
    }

    public boolean contains(T object) {
        for(WeakReference<T> reference : items) {
            if(reference.get() != null && reference.get().equals(object)) {
                return true;
            }
        }

        return false;
    }

    public T get(int i) {
        // The index counts cleared entries too, so the result may be null.
        return items.get(i).get();
    }

    public int size() {
        removeReleased();
        return items.size();
    }

    private void removeReleased() {
        Iterator<WeakReference<T>> iterator = this.items.iterator();
        while(iterator.hasNext()) {
            if(iterator.next().get() == null) {
                iterator.remove();
            }
        }
    }

    @NonNull
    @Override
    public Iterator<T> iterator() {
        return new WeakIterator(items);
    }

    /**
     * Looks one live item ahead, so hasNext is only a null check, and holding that item in next
     * keeps it reachable until returned. It prunes cleared entries through the backing list's
     * iterator, so changing the list during iteration makes a later advance throw
     * ConcurrentModificationException.
     */
    private class WeakIterator implements Iterator<T> {

        private Iterator<WeakReference<T>> iterator;
        private T next = null;

        public WeakIterator(List<WeakReference<T>> list) {
            this.iterator = list.iterator();
            advance();
        }

        private void advance() {
            next = null;
            while(iterator.hasNext() && next == null) {
                next = iterator.next().get();
                if(next == null) {
                    iterator.remove();
                }
            }
        }

        @Override
        public boolean hasNext() {
            return next != null;
        }

        @Override
        public T next() {
            T result = next;
            advance();
            return result;
        }

        @Override
        public void remove() {
            // Removal through the iterator is not supported; use WeakArrayList.remove.
            throw new UnsupportedOperationException();
        }
    }
}
