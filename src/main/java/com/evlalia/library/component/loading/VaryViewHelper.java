/*
 * Swaps a replacement view into the slot a page view occupied in its parent, reusing the page
 * view's layout params, and swaps the page view back on restore. The slot (parent, index and
 * params) is captured on the first showLayout, so the page view must be in its final place by
 * then. currentView tracks whichever view is shown.
 */
package com.evlalia.library.component.loading;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows another layout in the place of a page's view, and puts the view back on restore.
 */
public class VaryViewHelper implements IVaryViewHelper {

    private View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View view) {
        this.view = view;
    }

    private void init() {
        params = view.getLayoutParams();
        if (view.getParent() != null) {
            parentView = (ViewGroup) view.getParent();
        } else {
            // A view with no parent falls back to the content container of its root view.
            parentView = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        }
        // If the view is not found among the children, viewIndex stays 0.
        for (int index = 0; index < parentView.getChildCount(); index++) {
            if (view == parentView.getChildAt(index)) {
                viewIndex = index;
                break;
            }
        }
        currentView = view;
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View view) {
        if (parentView == null) {
            init();
        }
        this.currentView = view;
        // 如果已经是那个view，那就不需要再进行替换操作了
        if (parentView.getChildAt(viewIndex) != view) {
            // A view shown elsewhere is detached first, because addView throws if the child
            // already has a parent.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            parentView.removeViewAt(viewIndex);
            // The page view's layout params are reused so the replacement fills the same area.
            parentView.addView(view, viewIndex, params);
        }
    }

    @Override
    public View inflate(int layoutId) {
        // Inflated without a parent, so layout params from the XML root are not kept, and
        // showLayout supplies the page view's params instead.
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null);
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }
}
