// Stand-in for the Citrus payment SDK's configuration: it keeps the colours its screens would use.
package com.citrus.sdk.classes;

public class CitrusConfig {

    private static CitrusConfig sInstance;
    private String mColorPrimary;
    private String mColorPrimaryDark;
    private String mAccentColor;

    public static synchronized CitrusConfig getInstance() {
        if (sInstance == null) {
            sInstance = new CitrusConfig();
        }
        return sInstance;
    }

    public void setColorPrimary(String colorPrimary) {
        mColorPrimary = colorPrimary;
    }

    public void setColorPrimaryDark(String colorPrimaryDark) {
        mColorPrimaryDark = colorPrimaryDark;
    }

    public void setAccentColor(String accentColor) {
        mAccentColor = accentColor;
    }
}
