package unnamed;

/** The generated injector of the benefits CouponDetailActivity: its Hilt base casts the activity component to it. */
public interface CouponDetailActivityInjector {
}
