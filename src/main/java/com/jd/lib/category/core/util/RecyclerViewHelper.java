/*
 * Stateless static helpers: one list setup step, a LiveData update that picks setValue or
 * postValue by the calling thread, and visibility toggles that skip a null view.
 */
package com.jd.lib.category.core.util;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for the lists, the LiveData flags and the containers of the category page.
 */
public final class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /**
     * The left list keeps its size whatever its items, and a selection change redraws without
     * item animations.
     */
    public static void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
    }

    /**
     * Sets the value at once on the main thread, so that it can be read back right away, and posts
     * it from any other thread.
     */
    public static <T> void updateLiveData(MutableLiveData<T> liveData, T value) {
        // A null LiveData is ignored rather than throwing, so callers may pass a field that was
        // never created.
        if (liveData == null) {
            return;
        }
        // LiveData allows setValue only on the main thread, and postValue there would hand the
        // value over on a later loop turn, so the current thread decides which one is used.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    public static void showContainer(View container) {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden container also gives up its layout space.
     */
    public static void hideContainer(View container) {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }
}
