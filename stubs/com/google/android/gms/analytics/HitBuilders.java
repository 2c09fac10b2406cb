// Stand-in for Google Analytics' hit builders: each builds the hit as a map of its parameters.
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Keys here are plain names such as "type" and "category", unlike Google Analytics, whose hits use
 * "&t" and "&ec".
 */
public class HitBuilders {

    public static class AppViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> mHit = new HashMap<>();

        public EventBuilder setCategory(String category) {
            mHit.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mHit.put("action", action);
            return this;
        }

        public Map<String, String> build() {
            mHit.put("type", "event");
            return mHit;
        }
    }

    public static class ScreenViewBuilder {
        private final Map<String, String> mHit = new HashMap<>();

        public ScreenViewBuilder addProduct(Product product) {
            mHit.put("product", String.valueOf(product));
            return this;
        }

        public ScreenViewBuilder setProductAction(ProductAction productAction) {
            mHit.put("productAction", String.valueOf(productAction));
            return this;
        }

        public Map<String, String> build() {
            mHit.put("type", "screenview");
            return mHit;
        }
    }
}
