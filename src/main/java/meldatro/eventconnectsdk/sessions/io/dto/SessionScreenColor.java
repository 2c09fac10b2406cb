package meldatro.eventconnectsdk.sessions.io.dto;

/**
 * Colours of the agenda screens; none is set yet, so the screens keep their layout colours.
 */
public class SessionScreenColor {
}
