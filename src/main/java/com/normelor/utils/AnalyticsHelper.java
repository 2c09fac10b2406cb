/*
 * Sends Google Analytics hits through the app tracker from AnalyticsTracker: a screen view, a
 * category and action event, or a screen view with ecommerce product data. Each method fetches the
 * tracker with the given context and sends one hit.
 */
package com.normelor.utils;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

/**
 * Class used for analytics calls.
 */

public class AnalyticsHelper {
    public static void sendScreenName(String name, Context activity) {
        Tracker tracker = AnalyticsTracker.getTracker(AnalyticsTracker.TrackerName.APP_TRACKER, activity);
        // The screen name stays set on the tracker, so later hits also carry it until it is
        // changed.
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public static void sendAnEvent(String categoryId, String actionId, Context activity) {

        Tracker tracker = AnalyticsTracker.getTracker(AnalyticsTracker.TrackerName.APP_TRACKER, activity);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(categoryId)
                .setAction(actionId)
                .build());
    }

    public static void sendEcommerce(String screenname, Application application, Product product, ProductAction productAction, Context activity) {
        Tracker tracker = AnalyticsTracker.getTracker(AnalyticsTracker.TrackerName.APP_TRACKER, activity);
        tracker.setScreenName(screenname);

        // The product and its action go out on a screen-view hit, tied to the screen name set just
        // above.
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        builder.addProduct(product)
                .setProductAction(productAction);

        tracker.send(builder.build());

    }
}
