package unnamed;

/** The generated injector of the forum's my page activity: its Hilt base casts the activity component to it. */
public interface CommunityMyPageActivityInjector {
}
