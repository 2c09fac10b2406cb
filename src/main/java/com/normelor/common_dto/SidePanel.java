package com.normelor.common_dto;

/**
 * Side-panel entry of the app-level config; no field of it is read.
 */
public class SidePanel {
}
