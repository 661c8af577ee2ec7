package unnamed;

/** The generated injector of the benefits CouponListActivity: its Hilt base casts the activity component to it. */
public interface CouponListActivityInjector {
}
