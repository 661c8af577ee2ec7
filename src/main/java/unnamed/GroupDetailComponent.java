package unnamed;

/** The generated injector of the benefits CampaignGroupDetailActivity: its Hilt base casts the activity component to it. */
public interface GroupDetailComponent {
}
