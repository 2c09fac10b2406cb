/*
 * Stateless helpers: a random default profile drawable id, an MD5 hex digest, a short toast, and
 * colour lookups from a resource array or a styled attribute.
 */
package meldatro.eventconnectsdk.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class EcUtility {
    private static final String TAG = EcUtility.class.getSimpleName();

    public static int getRandomProfileResource(Context context) {
        Random random = new Random();
        // nextInt(7) gives 0 to 6, and 0 is remapped to 4, so names run profile1 to profile6 with
        // profile4 twice as likely (2 in 7). A draw of 0 yields "profile4".
        int profileImageInt = random.nextInt(7);
        String profileImageString;
        if (profileImageInt == 0)
            profileImageInt = 4;
        profileImageString = "profile" + profileImageInt;
        // getIdentifier returns 0 when the package has no drawable by that name, so callers get 0
        // rather than an exception.
        int id = context.getResources().getIdentifier(profileImageString, "drawable", context.getPackageName());
        Log.d(TAG, "" + id);
        return id;
    }

    public static final String generateMD5(String str) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // getBytes() uses the platform default charset, and a null str throws
            // NullPointerException.
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns a byte of -1 into 255, giving "ff" rather than
                // "ffffffff". Padding turns 0x0a's "a" into "0a", so each byte yields exactly two
                // hex digits.
                String h = Integer.toHexString(0xFF & aMessageDigest);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void createToastMessage(Context context, String message) {
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }

    public static int generateRandomRgbColor(Context context, int arrayId) {
        Resources res = context.getResources();
        TypedArray colors = res.obtainTypedArray(arrayId);
        // Math.random() is in [0, 1), so the index lies between 0 and length-1; with 5 colours,
        // 0.93 gives index 4.
        int index = (int) (Math.random() * colors.length());
        int color = colors.getColor(index, Color.BLACK);
        colors.recycle();
        return color;
    }

    public static int fetchColorFromAttrs(Context c, int attr, int styleResId) {
        int[] attrs = new int[]{attr/* index 0 */};
        int color;
        TypedArray ta = c.obtainStyledAttributes(styleResId/* style resource */, attrs);
        color = ta.getColor(0 /* index */, /* default color if not set */
                Color.BLACK);
        Log.e(TAG, "COLOR: " + color);
        ta.recycle();
        return color;
    }
}
