// Stand-in for Mobile Vision's detector: it holds its processor and is operational until released.
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {

    private Processor<T> mProcessor;
    private boolean mReleased;

    public void setProcessor(Processor<T> processor) {
        mProcessor = processor;
    }

    public boolean isOperational() {
        return !mReleased;
    }

    public void release() {
        mReleased = true;
        if (mProcessor != null) {
            mProcessor.release();
            mProcessor = null;
        }
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> mItems;

        public Detections(SparseArray<T> items) {
            mItems = items;
        }

        public SparseArray<T> getDetectedItems() {
            return mItems;
        }
    }
}
