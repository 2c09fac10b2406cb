/*
 * Holds one lazily built EcConfigManager whose EcConfig the SDK reads through getInstance. cleanUp
 * drops it, so the next getInstance starts from a fresh, empty EcConfig.
 */
package meldatro.eventconnectsdk.io;

import com.normelor.common.BaseManager;

import meldatro.eventconnectsdk.io.dto.EcConfig;

public class EcConfigManager extends BaseManager
{

    public static final String TAG = EcConfigManager.class.getSimpleName();

    public EcConfig mEcConfig;

    private static EcConfigManager sEcConfigManager;

    public static EcConfigManager getInstance()
    {
        if(sEcConfigManager == null)
        {
            sEcConfigManager = new EcConfigManager();
        }
        return sEcConfigManager;
    }

    public EcConfigManager()
    {
        mEcConfig = new EcConfig();
    }

    @Override
    public void cleanUp()
    {
        // Code that already holds the old instance keeps it. Only later getInstance calls see a
        // new one.
        sEcConfigManager = null;
    }
}
