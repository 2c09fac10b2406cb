package meldatro.emaxio.feed.io.dto;

/**
 * A home-feed card paging through the media of one category.
 */
public class SwipeCardDto {

    public String categoryId;
    public String alias;
    public String type;
}
