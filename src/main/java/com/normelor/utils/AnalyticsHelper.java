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
        Tracker mTracker = AnalyticsTracker.getTracker_(AnalyticsTracker.TrackerName.APP_TRACKER, activity);
        // The screen name stays set on the shared app tracker, so later hits from it also carry
        // this name until another screen is set.
        mTracker.setScreenName(name);
        mTracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public static void sendAnEvent(String categoryId, String actionId, Context activity) {

        Tracker t_ = AnalyticsTracker.getTracker_(AnalyticsTracker.TrackerName.APP_TRACKER, activity);
        t_.send(new HitBuilders.EventBuilder()
                .setCategory(categoryId)
                .setAction(actionId)
                .build());
    }

    public static void sendEcommerce(String screenname, Application application, Product product, ProductAction productAction, Context activity) {
        Tracker mTracker = AnalyticsTracker.getTracker_(AnalyticsTracker.TrackerName.APP_TRACKER, activity);
        // Set before sending, so the product hit below is recorded against this screen.
        mTracker.setScreenName(screenname);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        builder.addProduct(product)
                .setProductAction(productAction);

        mTracker.send(builder.build());

    }
}
