/*
 * Lazily created singleton that holds the side panel's EmaxioSidePanel list between a setter and a
 * getter. cleanUp drops the instance, so the next getInstance call creates a new manager whose
 * list is null until it is set again.
 */
package meldatro.eventconnectsdk;

import android.content.Context;

import com.normelor.common.BaseManager;
import com.normelor.common_dto.EmaxioSidePanel;

import java.util.List;

public class NavigationMenuManager extends BaseManager {

    private static NavigationMenuManager sNavigationMenuManager;
    List<EmaxioSidePanel> navigationMenuItemList;

    public static NavigationMenuManager getInstance() {
        if(sNavigationMenuManager == null) {
            sNavigationMenuManager = new NavigationMenuManager();
        }
        return sNavigationMenuManager;
    }

    public void setNavigationMenuItemList(List<EmaxioSidePanel> navigationMenuItemList) {
         this.navigationMenuItemList = navigationMenuItemList;
    }

    public List<EmaxioSidePanel> getNavigationMenuItemList(Context applicationContext) {
        // Null if no list has been set since this instance was created; the context argument plays
        // no part.
        return navigationMenuItemList;
    }

    @Override
    public void cleanUp() {
         sNavigationMenuManager = null;
    }
}
