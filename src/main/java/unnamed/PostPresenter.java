package unnamed;

/** The community post presenter, injected into the activities by Hilt (no member is called yet). */
public class PostPresenter {
}
