/*
 * Keeps one age-rating notice over the activity's content. insertAgeView inflates the "age_view"
 * layout on the UI thread and adds it as a full-size content view. hideAgeView posts the removal
 * to the main looper. Both paths go through hide, which removes the view held in ageView, so a
 * second insert replaces the notice instead of stacking it.
 */
package com.dorronix.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import torsavan.work.com.admodel.MResource;

/**
 * The age-rating notice laid over the game's screen. The game calls from its own thread, so the
 * view work is posted to the UI thread.
 */
public class AgeAppropriateView {
    private static final AgeAppropriateView instance = new AgeAppropriateView();
    private View ageView;

    public static AgeAppropriateView getInstance() {
        return instance;
    }

    public void insertAgeView(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Removing any earlier notice first keeps repeated insert calls from adding more
                // views, and U3dPluginTest expects exactly one extra child.
                hide();
                ageView = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "age_view"), null);
                activity.addContentView(ageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        });
    }

    public void hideAgeView() {
        // Posted to the main looper because no activity is at hand here, so view removal still
        // happens on the UI thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        });
    }

    private void hide() {
        if (ageView != null) {
            ((ViewGroup) ageView.getParent()).removeView(ageView);
            // Cleared so that a later hide, including the one inside insertAgeView, does nothing.
            ageView = null;
        }
    }
}
