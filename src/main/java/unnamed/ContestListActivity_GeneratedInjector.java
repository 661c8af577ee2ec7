package unnamed;

/** The generated injector of the forum's ContestListActivity: its Hilt base casts the activity component to it. */
public interface ContestListActivity_GeneratedInjector {
}
