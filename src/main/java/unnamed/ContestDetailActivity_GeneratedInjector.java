package unnamed;

/** The generated injector of the forum's ContestDetailActivity: its Hilt base casts the activity component to it. */
public interface ContestDetailActivity_GeneratedInjector {
}
