package meldatro.emaxio.feed.io.dto;

/**
 * Marks the home-feed card that shows the app's feature tiles.
 */
public class AppFeaturesCardDto {
}
