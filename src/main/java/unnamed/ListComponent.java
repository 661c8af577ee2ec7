package unnamed;

/** The generated injector of the benefits CampaignListActivity: its Hilt base casts the activity component to it. */
public interface ListComponent {
}
