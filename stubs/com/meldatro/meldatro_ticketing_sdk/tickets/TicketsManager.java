// Stand-in for the ticketing SDK's manager: only its listener for saving a buyer form.
package com.meldatro.meldatro_ticketing_sdk.tickets;

import com.android.volley.VolleyError;
import com.meldatro.meldatro_ticketing_sdk.tickets.dto.SaveBuyerFormDataDto;

public class TicketsManager {

    public interface SaveBuyerFormDataListener {
        void onBuyerFormDataSaved(SaveBuyerFormDataDto response);

        void onBuyerFormDataSaveFailed(VolleyError error);
    }
}
