package meldatro.eventconnectsdk.io;

import com.android.volley.VolleyError;

/**
 * A failed request, carrying the Volley error as its cause.
 */
public class MeldatroError extends Exception {

    public MeldatroError(VolleyError error) {
        super(error);
    }
}
