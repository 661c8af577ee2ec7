package unnamed;

/** The generated injector of the forum's badge list activity: its Hilt base casts the activity component to it. */
public interface BadgeListActivityInjector {
}
