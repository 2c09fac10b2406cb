package com.normelor.common;

/**
 * Base of the process-wide managers; cleanUp releases what the manager holds.
 */
public abstract class BaseManager {

    public abstract void cleanUp();
}
