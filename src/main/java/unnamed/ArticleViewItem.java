package unnamed;

/** A row of the news and tips lists, told apart from the others as the list's differ asks. */
public interface ArticleViewItem {
    int getArticleViewType();

    boolean isSameItem(ArticleViewItem other);

    boolean isSameContents(ArticleViewItem other);

    Object getPayload(ArticleViewItem other);
}
