/*
 * Implements an int iterator over a stepped range with positive or negative steps, tracking the
 * next value plus a flag that turns false once end has been returned.
 */
package app.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

// Steps from first towards last; the end value is returned once before iteration stops.
public final class IntRangeIterator extends IntIterator {
    public final int step;
    public final int end;
    public boolean hasNext;
    public int next;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasNext = true;
        // The range is empty when first is already past last in the step's direction, e.g. first
        // 5, last 1, step 1; next is then parked at last and nextInt throws.
        if (step > 0 ? first > last : first < last) {
            hasNext = false;
        }
        this.hasNext = hasNext;
        next = !hasNext ? last : first;
    }

    @Override
    public boolean hasNext() {
        return hasNext;
    }

    @Override
    public int nextInt() {
        int value = next;
        // Stopping depends on end being hit exactly: first 1, last 7, step 3 yields 1, 4 and 7.
        if (value == end) {
            if (!hasNext) throw new NoSuchElementException();
            hasNext = false;
        } else {
            next = step + value;
        }
        return value;
    }
}
