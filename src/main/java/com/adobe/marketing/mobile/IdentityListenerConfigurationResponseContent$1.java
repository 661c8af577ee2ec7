/*
 * Applies an event's privacy and configuration values to an IdentityExtension. It reads
 * "global.privacy" from the event data, falling back to a default status. On opt-out, it may first
 * pass the extension a ConfigurationSharedStateIdentity built from the configuration state. It
 * then compares the status with the extension's field o and, only on a change, stores and logs it
 * and either clears state for opt-out or queues an event. A non-empty "experienceCloud.org" value
 * finally replaces the extension's v.
 */
package com.adobe.marketing.mobile;

class IdentityListenerConfigurationResponseContent$1 implements Runnable {
   public final Event event;
   public final IdentityListenerConfigurationResponseContent content;

   public IdentityListenerConfigurationResponseContent$1(IdentityListenerConfigurationResponseContent content, Event event) {
      this.content = content;
      this.event = event;
   }

   @Override
   public final void run() {
      IdentityExtension extension = (IdentityExtension) this.content.a;
      Event event = this.event;
      if (event != null) {
         EventData eventData = event.g;
         if (eventData != null) {
            MobilePrivacyStatus defaultPrivacy = IdentityConstants.Defaults.a;
            // An absent key yields the default's string, so a missing entry resolves to the
            // default status rather than null.
            MobilePrivacyStatus status = MobilePrivacyStatus.a(eventData.e("global.privacy", defaultPrivacy.b));
            MobilePrivacyStatus optOut = MobilePrivacyStatus.OPT_OUT;
            if (status.equals(optOut)) {
               EventData configuration = extension.f(event, "com.adobe.module.configuration");
               EventData hubData = EventHub.r;
               // Runs only when the lookup returned data and that data has no "audience.server"
               // entry; a null result skips the block.
               if (configuration != null && !configuration.a.containsKey("audience.server")) {
                  ConfigurationSharedStateIdentity identity = new ConfigurationSharedStateIdentity();
                  identity.a(configuration);
                  // The identity is handed over only if the configuration itself also says
                  // opt-out.
                  if (identity.b.equals(optOut)) {
                     extension.z(identity);
                  }
               }
            }
            int eventNumber = event.i;
            MobilePrivacyStatus newStatus = MobilePrivacyStatus.a(eventData.e("global.privacy", defaultPrivacy.b));
            // Repeating the current status does nothing here, so duplicate events neither log nor
            // clear state again.
            if (extension.o != newStatus) {
               extension.o = newStatus;
               Log.c("IdentityExtension",
                     "processPrivacyChange : Processed privacy change request: [%d]. New privacy status is: (%s).",
                     eventNumber, extension.o.b);
               if (extension.o == optOut) {
                  // Opted out: drop the stored identifiers.
                  extension.g = null;
                  extension.h = null;
                  extension.j = null;
                  extension.k = null;
                  extension.n = null;
                  // The store can be null; the "ADOBEMOBILE_AID_SYNCED" key is removed only when
                  // one exists.
                  LocalStorageService.DataStore store = extension.r();
                  if (store != null) {
                     store.remove("ADOBEMOBILE_AID_SYNCED");
                  }
                  extension.C(null);
                  extension.y();
                  extension.b(eventNumber, extension.w());
                  extension.m();
               } else if (StringUtils.a(extension.g)) {
                  // Queues an event built from the same event number into p, then calls x.
                  Event queuedEvent = IdentityExtension.n(eventNumber);
                  extension.p.add(queuedEvent);
                  extension.x();
               }
               extension.t();
            }
            if (!StringUtils.a(eventData.e("experienceCloud.org", null))) {
               (extension.v = new ConfigurationSharedStateIdentity()).a(eventData);
               extension.x();
            }
         }
      }
   }
}
