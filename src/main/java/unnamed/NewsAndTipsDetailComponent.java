package unnamed;

/** The generated Hilt component the article screen's base injects from (ActivityComponentImpl). */
public interface NewsAndTipsDetailComponent {
}
