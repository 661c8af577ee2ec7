/*
 * Builds one androidx Preference from settings chosen through chained calls. The description flag
 * wins over the switch flag: a description becomes a non-selectable plain Preference with the
 * pref_description layout, a switch becomes a SwitchPreferenceCompat, and anything else a plain
 * Preference. Title and summary are applied only when non-empty.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;

public final class PreferenceBuilder {
   private Context context;
   private boolean isDesc;
   private boolean isSwitch;
   private CharSequence title;
   private CharSequence summary;
   private String actionLinkUri;

   private PreferenceBuilder(Context context) {
      this.context = context;
   }

   /**
    * Package-private, so builders can only be created from within this package.
    */
   static PreferenceBuilder create(Context context) {
      return new PreferenceBuilder(context);
   }

   public PreferenceBuilder setDescription() {
      this.isDesc = true;
      return this;
   }

   public PreferenceBuilder setSwitch() {
      this.isSwitch = true;
      return this;
   }

   /**
    * The string resource is resolved right away with the stored context, not later in build.
    */
   public PreferenceBuilder setTitle(int title) {
      this.title = this.context.getString(title);
      return this;
   }

   public PreferenceBuilder setSummary(int summary) {
      this.summary = this.context.getString(summary);
      return this;
   }

   public Preference build() {
      Preference preference;
      if (this.isDesc) {
         preference = new Preference(this.context);
         preference.setLayoutResource(R.layout.pref_description);
         preference.setSelectable(false);
      } else if (this.isSwitch) {
         preference = new SwitchPreferenceCompat(this.context);
      } else {
         preference = new Preference(this.context);
      }

      // TextUtils.isEmpty treats null and "" alike, so an unset title or summary is simply not
      // applied.
      if (!TextUtils.isEmpty(this.title)) {
         preference.setTitle(this.title);
      }

      if (!TextUtils.isEmpty(this.summary)) {
         preference.setSummary(this.summary);
      }

      if (!TextUtils.isEmpty(this.actionLinkUri)) {
         // The listener returns true so the click counts as handled.
         preference.setOnPreferenceClickListener(clickedPreference -> {
            ActionUri.GENERAL.perform(this.context, this.actionLinkUri, null);
            return true;
         });
      }

      return preference;
   }
}
