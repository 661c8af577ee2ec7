/*
 * Immutable value pairing a rewards terms id and title, both required. The constructor checks the
 * title first and throws NullPointerException naming the null field. Equality compares both fields
 * through the accessors of any ShowRewardsTerms.
 */
package com.samsung.android.voc.disclaimer;

final class AutoValue_DisclaimerEvent_VM_ShowRewardsTerms extends DisclaimerEvent.VM.ShowRewardsTerms {

  private final String termsTitle;
  private final String termsId;

  AutoValue_DisclaimerEvent_VM_ShowRewardsTerms(
      String termsId,
      String termsTitle) {
    if (termsTitle == null) {
      throw new NullPointerException("Null termsTitle");
    }
    this.termsTitle = termsTitle;
    if (termsId == null) {
      throw new NullPointerException("Null termsId");
    }
    this.termsId = termsId;
  }

  @Override
  String termsTitle() {
    return termsTitle;
  }

  @Override
  String termsId() {
    return termsId;
  }

  @Override
  public String toString() {
    return "ShowRewardsTerms{"
        + "termsTitle=" + termsTitle + ", "
        + "termsId=" + termsId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DisclaimerEvent.VM.ShowRewardsTerms) {
      DisclaimerEvent.VM.ShowRewardsTerms that = (DisclaimerEvent.VM.ShowRewardsTerms) o;
      return (this.termsTitle.equals(that.termsTitle()))
           && (this.termsId.equals(that.termsId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field multiplies by 1,000,003 and XORs in the field's hash, title
    // first and then id, so swapping the values changes the result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= termsTitle.hashCode();
    h$ *= 1000003;
    h$ ^= termsId.hashCode();
    return h$;
  }

}
