// Stand-in for Google Analytics' ecommerce Product, only named as a parameter type.
package com.google.android.gms.analytics.ecommerce;

public class Product {
}
