package meldatro.emaxio.feed.io.dto;

/**
 * Branding of the participant lists: templateId 2 is the square-image template.
 */
public class EmaxioBrandingDto {

    public int templateId;
}
