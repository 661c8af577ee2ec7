package unnamed;

/** The generated injector of the forum's ContestPostDetailActivity: its Hilt base casts the activity component to it. */
public interface ContestPostDetailActivity_GeneratedInjector {
}
