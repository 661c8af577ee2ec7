/*
 * Gives User a concrete value type and a Gson TypeAdapter that turns it into a JSON object with
 * ten named members and back. read walks the object's members in whatever order they arrive. It
 * hands each known name to the adapter for that member's type, consumes unknown names and explicit
 * nulls without storing them, and builds one AutoValue_User from the collected locals. write emits
 * all ten members in a fixed order and writes JSON null for absent references. Delegate adapters
 * come from the shared Gson on first use and are cached in volatile fields, so read and write
 * share one set of them.
 */
package com.samsung.android.voc.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Holds no state of its own: all ten values go straight to the $AutoValue_User superclass
 * constructor, in the same order that read passes them.
 */
public final class AutoValue_User extends $AutoValue_User {
    public AutoValue_User(final Subscription subscription, final List<String> userTypes, final String membersDeviceId, final String membersId, final String firstName, final String lastName, final AllowFeedback allowFeedback, final Collection collection, final List<Reminder> reminder, final boolean existFirstActivated) {
        super(subscription, userTypes, membersDeviceId, membersId, firstName, lastName, allowFeedback, collection, reminder, existFirstActivated);
    }

    /**
     * Bound to one Gson instance for its whole life; apart from the lazily cached delegate
     * adapters it keeps no per-call state, so one instance can serve many reads and writes.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<User> {
        /**
         * Each delegate cache starts null and is filled from gson.getAdapter the first time read
         * or write needs that type. volatile makes a filled cache visible to other threads; if two
         * threads miss at once, both look the adapter up and the later store simply replaces the
         * earlier one.
         */
        private volatile TypeAdapter<AllowFeedback> allowFeedback_adapter;
        private volatile TypeAdapter<Boolean> boolean__adapter;
        private volatile TypeAdapter<Collection> collection_adapter;
        /**
         * Every nested type (Subscription, AllowFeedback, Collection, Reminder lists) is resolved
         * through this Gson, so whatever adapters it has registered for those types apply here as
         * well.
         */
        private final Gson gson;
        private volatile TypeAdapter<List<Reminder>> list__reminder_adapter;
        private volatile TypeAdapter<List<String>> list__string_adapter;
        private volatile TypeAdapter<String> string_adapter;
        private volatile TypeAdapter<Subscription> subscription_adapter;

        public GsonTypeAdapter(final Gson gson) {
            this.gson = gson;
        }

        @Override
        public User read(final JsonReader jsonReader) throws IOException {
            // A top-level JSON null is consumed and yields a null User instead of an object,
            // matching what write emits for a null User.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            jsonReader.beginObject();
            // Defaults for members that are missing or null: existFirstActivated stays false and
            // every reference field stays null.
            boolean existFirstActivated = false;
            Subscription subscription = null;
            List<String> userTypes = null;
            String membersDeviceId = null;
            String membersId = null;
            String firstName = null;
            String lastName = null;
            AllowFeedback allowFeedback = null;
            Collection collection = null;
            List<Reminder> reminder = null;
            // Members may come in any order. If a name repeats, each case just overwrites its
            // local, so the last occurrence wins; for example, two "firstName" entries "A" then
            // "B" leave firstName as "B".
            while (jsonReader.hasNext()) {
                final String nextName = jsonReader.nextName();
                // An explicit null is consumed here so the member keeps its default. For example,
                // {"existFirstActivated": null} leaves the primitive false instead of reading a
                // null Boolean into it.
                if (jsonReader.peek() == JsonToken.NULL) {
                    jsonReader.nextNull();
                }
                else {
                    switch (nextName) {
                        case "existFirstActivated": {
                            // Reads the volatile cache once into a local, fills it on a miss, and
                            // then uses the local. The same pattern repeats in every case below
                            // and in write.
                            TypeAdapter<Boolean> booleanAdapter = this.boolean__adapter;
                            if (booleanAdapter == null) {
                                booleanAdapter = this.gson.getAdapter(Boolean.class);
                                this.boolean__adapter = booleanAdapter;
                            }
                            existFirstActivated = booleanAdapter.read(jsonReader);
                            break;
                        }
                        case "reminder": {
                            TypeAdapter<List<Reminder>> list__reminder_adapter = this.list__reminder_adapter;
                            if (list__reminder_adapter == null) {
                                // getParameterized keeps Reminder as the element type, so list
                                // entries are read with Gson's Reminder adapter and not as untyped
                                // maps. The cast only restates the type that the token already
                                // describes.
                                list__reminder_adapter = this.gson.getAdapter((TypeToken<List<Reminder>>)TypeToken.getParameterized(List.class, Reminder.class));
                                this.list__reminder_adapter = list__reminder_adapter;
                            }
                            reminder = list__reminder_adapter.read(jsonReader);
                            break;
                        }
                        case "collection": {
                            TypeAdapter<Collection> collection_adapter = this.collection_adapter;
                            if (collection_adapter == null) {
                                collection_adapter = this.gson.getAdapter(Collection.class);
                                this.collection_adapter = collection_adapter;
                            }
                            collection = collection_adapter.read(jsonReader);
                            break;
                        }
                        case "allowFeedback": {
                            TypeAdapter<AllowFeedback> allowFeedback_adapter = this.allowFeedback_adapter;
                            if (allowFeedback_adapter == null) {
                                allowFeedback_adapter = this.gson.getAdapter(AllowFeedback.class);
                                this.allowFeedback_adapter = allowFeedback_adapter;
                            }
                            allowFeedback = allowFeedback_adapter.read(jsonReader);
                            break;
                        }
                        // lastName, firstName, membersId and membersDeviceId all share the single
                        // string_adapter cache, so whichever of them arrives first fills it for
                        // the rest.
                        case "lastName": {
                            TypeAdapter<String> string_adapter = this.string_adapter;
                            if (string_adapter == null) {
                                string_adapter = this.gson.getAdapter(String.class);
                                this.string_adapter = string_adapter;
                            }
                            lastName = string_adapter.read(jsonReader);
                            break;
                        }
                        case "firstName": {
                            TypeAdapter<String> string_adapter = this.string_adapter;
                            if (string_adapter == null) {
                                string_adapter = this.gson.getAdapter(String.class);
                                this.string_adapter = string_adapter;
                            }
                            firstName = string_adapter.read(jsonReader);
                            break;
                        }
                        case "membersId": {
                            TypeAdapter<String> string_adapter = this.string_adapter;
                            if (string_adapter == null) {
                                string_adapter = this.gson.getAdapter(String.class);
                                this.string_adapter = string_adapter;
                            }
                            membersId = string_adapter.read(jsonReader);
                            break;
                        }
                        case "membersDeviceId": {
                            TypeAdapter<String> string_adapter = this.string_adapter;
                            if (string_adapter == null) {
                                string_adapter = this.gson.getAdapter(String.class);
                                this.string_adapter = string_adapter;
                            }
                            membersDeviceId = string_adapter.read(jsonReader);
                            break;
                        }
                        case "userTypes": {
                            TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
                            if (list__string_adapter == null) {
                                // Same parameterized lookup as for reminder, with String as the
                                // element type.
                                list__string_adapter = this.gson.getAdapter((TypeToken<List<String>>)TypeToken.getParameterized(List.class, String.class));
                                this.list__string_adapter = list__string_adapter;
                            }
                            userTypes = list__string_adapter.read(jsonReader);
                            break;
                        }
                        case "subscription": {
                            TypeAdapter<Subscription> subscription_adapter = this.subscription_adapter;
                            if (subscription_adapter == null) {
                                subscription_adapter = this.gson.getAdapter(Subscription.class);
                                this.subscription_adapter = subscription_adapter;
                            }
                            subscription = subscription_adapter.read(jsonReader);
                            break;
                        }
                        default: {
                            // Unknown names have their whole value skipped, nested objects and
                            // arrays included, so extra members in the input do not break parsing.
                            jsonReader.skipValue();
                            break;
                        }
                    }
                }
            }
            // endObject needs every member to have been consumed, which the loop guarantees by
            // reading, nulling or skipping each value.
            jsonReader.endObject();
            // Arguments must follow the constructor's parameter order. The four String fields sit
            // next to each other, so swapping two of them would still compile but would put the
            // wrong values in the wrong fields.
            return new AutoValue_User(subscription, userTypes, membersDeviceId, membersId, firstName, lastName, allowFeedback, collection, reminder, existFirstActivated);
        }

        @Override
        public void write(final JsonWriter jsonWriter, final User user) throws IOException {
            // A null User is written as JSON null, which read turns back into null.
            if (user == null) {
                jsonWriter.nullValue();
                return;
            }
            // write emits a name for every member, including null ones. Whether a name with a null
            // value actually appears in the output depends on the JsonWriter's serializeNulls
            // setting.
            jsonWriter.beginObject();
            jsonWriter.name("subscription");
            // Each reference member follows the same shape: write null when the getter returns
            // null, otherwise fetch or reuse the cached adapter and delegate to it. Member order
            // here differs from the switch order in read, which does not matter because read
            // accepts any order.
            if (user.subscription() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Subscription> subscription_adapter = this.subscription_adapter;
                if (subscription_adapter == null) {
                    subscription_adapter = this.gson.getAdapter(Subscription.class);
                    this.subscription_adapter = subscription_adapter;
                }
                subscription_adapter.write(jsonWriter, user.subscription());
            }
            jsonWriter.name("userTypes");
            if (user.userTypes() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<List<String>> list__string_adapter = this.list__string_adapter;
                if (list__string_adapter == null) {
                    list__string_adapter = this.gson.getAdapter((TypeToken<List<String>>)TypeToken.getParameterized(List.class, String.class));
                    this.list__string_adapter = list__string_adapter;
                }
                list__string_adapter.write(jsonWriter, user.userTypes());
            }
            jsonWriter.name("membersDeviceId");
            if (user.membersDeviceId() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, user.membersDeviceId());
            }
            jsonWriter.name("membersId");
            if (user.membersId() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, user.membersId());
            }
            jsonWriter.name("firstName");
            if (user.firstName() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, user.firstName());
            }
            jsonWriter.name("lastName");
            if (user.lastName() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<String> string_adapter = this.string_adapter;
                if (string_adapter == null) {
                    string_adapter = this.gson.getAdapter(String.class);
                    this.string_adapter = string_adapter;
                }
                string_adapter.write(jsonWriter, user.lastName());
            }
            jsonWriter.name("allowFeedback");
            if (user.allowFeedback() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<AllowFeedback> allowFeedback_adapter = this.allowFeedback_adapter;
                if (allowFeedback_adapter == null) {
                    allowFeedback_adapter = this.gson.getAdapter(AllowFeedback.class);
                    this.allowFeedback_adapter = allowFeedback_adapter;
                }
                allowFeedback_adapter.write(jsonWriter, user.allowFeedback());
            }
            jsonWriter.name("collection");
            if (user.collection() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<Collection> collection_adapter = this.collection_adapter;
                if (collection_adapter == null) {
                    collection_adapter = this.gson.getAdapter(Collection.class);
                    this.collection_adapter = collection_adapter;
                }
                collection_adapter.write(jsonWriter, user.collection());
            }
            jsonWriter.name("reminder");
            if (user.reminder() == null) {
                jsonWriter.nullValue();
            }
            else {
                TypeAdapter<List<Reminder>> list__reminder_adapter = this.list__reminder_adapter;
                if (list__reminder_adapter == null) {
                    list__reminder_adapter = this.gson.getAdapter((TypeToken<List<Reminder>>)TypeToken.getParameterized(List.class, Reminder.class));
                    this.list__reminder_adapter = list__reminder_adapter;
                }
                list__reminder_adapter.write(jsonWriter, user.reminder());
            }
            // existFirstActivated is a primitive, so it has no null branch and is always written
            // as a boxed Boolean through the cached boolean adapter.
            jsonWriter.name("existFirstActivated");
            TypeAdapter<Boolean> booleanAdapter = this.boolean__adapter;
            if (booleanAdapter == null) {
                booleanAdapter = this.gson.getAdapter(Boolean.class);
                this.boolean__adapter = booleanAdapter;
            }
            booleanAdapter.write(jsonWriter, user.existFirstActivated());
            jsonWriter.endObject();
        }

        @Override
        public String toString() {
            // Gives the adapter a readable name, "TypeAdapter(User)", for logs and debugging.
            return new StringBuilder().append("TypeAdapter(").append("User").append(")").toString();
        }
    }
}
