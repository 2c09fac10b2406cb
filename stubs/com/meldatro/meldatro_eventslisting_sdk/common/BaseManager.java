// Stand-in for the events-listing SDK's manager base class (the maker's own SDK, not available).
package com.meldatro.meldatro_eventslisting_sdk.common;

public abstract class BaseManager {

    public abstract void cleanUp();
}
