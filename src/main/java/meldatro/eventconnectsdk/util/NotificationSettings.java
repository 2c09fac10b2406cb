/*
 * Holds a sender id in a public static field that is not final.
 */
package meldatro.eventconnectsdk.util;

public class NotificationSettings {
    public static String SenderId = "YOUR_FCM_SENDER_ID";
}
