package meldatro.emaxio.feed.io.dto;

/**
 * Colours of the home feed cards; none is set yet, so the cards keep their layout colours.
 */
public class FeedColorsDto {
}
