package unnamed;

/** Why the news and tips list could not be loaded; its error row holds it. */
public class ArticleLoadException extends Exception {
}
