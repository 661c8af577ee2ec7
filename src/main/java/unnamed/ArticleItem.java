package unnamed;

/** An article row of the news and tips lists (post, banner or for-you card): what the lists read of each. */
public interface ArticleItem extends ArticleViewItem {
    long id();

    String contentType();

    String type();

    String selection();

    String viewType();

    String title();

    String url();

    Boolean like();

    Long likeCount();
}
