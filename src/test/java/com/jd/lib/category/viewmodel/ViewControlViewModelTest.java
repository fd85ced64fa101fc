/*
 * Checks the two view models that drive placeholder views. ErrorViewControlViewModel shows the
 * bound empty, error or net error view for the error type set. LoadingControlViewModel adds and
 * removes a loading view in its main and secondary containers for four loading states. Both bind
 * their views with a LifecycleOwner that the test keeps in the resumed state.
 */
package com.jd.lib.category.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewControlViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LifecycleRegistry lifecycle;
    /**
     * The lambda reads the field on each call, so it returns the registry made in resume even
     * though the owner itself is made first.
     */
    private final LifecycleOwner owner = () -> lifecycle;

    @Before
    public void resume() {
        lifecycle = new LifecycleRegistry(owner);
        // With the owner resumed, any LiveData observer bound to it is active from the first bind.
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    private View goneView() {
        View view = new View(app);
        // Every view starts gone, so a view that turns visible was shown by the view model.
        view.setVisibility(View.GONE);
        return view;
    }

    @Test
    public void errorStateShowsTheViewOfItsTypeAndResetHidesAll() {
        ErrorViewControlViewModel viewModel = new ErrorViewControlViewModel();
        View empty = goneView();
        View error = goneView();
        View netError = goneView();
        viewModel.bindEmptyView(empty, owner);
        viewModel.bindErrorView(error, owner);
        viewModel.bindNetErrorView(netError, owner);

        // Type 2 shows the error view alone.
        viewModel.setErrorState(2, true);
        assertEquals(2, viewModel.getErrorType());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, netError.getVisibility());

        // Type 3 shows the net error view.
        viewModel.setErrorState(3, true);
        assertEquals(3, viewModel.getErrorType());
        assertEquals(View.VISIBLE, netError.getVisibility());

        // false clears the state whatever type is passed: the type reads 0 and all three views are
        // hidden.
        viewModel.setErrorState(1, false);
        assertEquals(0, viewModel.getErrorType());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, netError.getVisibility());
    }

    @Test
    public void loadingStatesAddAndRemoveTheLoadingViewOfEachContainer() {
        LoadingControlViewModel viewModel = new LoadingControlViewModel();
        FrameLayout main = new FrameLayout(app);
        FrameLayout right = new FrameLayout(app);
        main.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        viewModel.observeLoading(main, owner);
        viewModel.observeSecondaryLoading(right, owner);

        viewModel.setLoadingState(1);
        // Both states are set before a single idle. Each container then holds one loading view, so
        // the second call does not undo the first.
        viewModel.setLoadingState(3);
        // Runs the work queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.getVisibility());
        assertEquals(1, main.getChildCount());
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals(1, right.getChildCount());

        // State 2 removes and hides the main loading view but leaves the secondary one shown.
        viewModel.setLoadingState(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.getVisibility());
        assertEquals(0, main.getChildCount());
        assertEquals(View.VISIBLE, right.getVisibility());

        // State 4 does the same for the secondary container.
        viewModel.setLoadingState(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, right.getVisibility());
        assertEquals(0, right.getChildCount());
    }
}
