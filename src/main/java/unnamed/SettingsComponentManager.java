package unnamed;

/** The generated injector of the settings status page: its Hilt base casts the activity component to it. */
public interface SettingsComponentManager {
}
