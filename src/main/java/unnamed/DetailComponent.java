package unnamed;

/** The generated injector of the benefits CampaignDetailActivity: its Hilt base casts the activity component to it. */
public interface DetailComponent {
}
