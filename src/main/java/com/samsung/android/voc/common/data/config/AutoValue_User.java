/*
 * Holds a User value of nine fields and converts it to and from a JSON object with Gson.
 * AutoValue_User forwards its constructor arguments to $AutoValue_User, and the nested
 * GsonTypeAdapter writes each field under a key equal to its accessor name, emitting JSON null for
 * null fields. read accepts the keys in any order, skips JSON nulls and unknown keys, and builds a
 * new AutoValue_User with absent fields left null. Nested values and lists go to adapters supplied
 * by the Gson instance, fetched on first use and cached per value type in fields that write and
 * read share.
 */
package com.samsung.android.voc.common.data.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import com.samsung.android.voc.data.config.Collection;

import java.util.List;

final class AutoValue_User extends $AutoValue_User {
  /**
   * Takes the nine values in the order read passes them and forwards them unchanged to the
   * superclass.
   */
  AutoValue_User(
      Subscription subscription,
      List<String> userTypes,
      String membersDeviceId,
      String membersId,
      String firstName,
      String lastName,
      AllowFeedback allowFeedback,
      Collection collection,
      List<Reminder> reminder) {
    super(
        subscription,
        userTypes,
        membersDeviceId,
        membersId,
        firstName,
        lastName,
        allowFeedback,
        collection,
        reminder);
  }

  /**
   * Serializes User objects field by field, handing the Subscription, AllowFeedback and Collection
   * values and the two lists to adapters from the Gson instance.
   */
  static final class GsonTypeAdapter extends TypeAdapter<User> {

    private final Gson gson;
    /**
     * Each adapter field stays null until its first use and is then reused by write and read;
     * volatile makes the filled value visible to other threads, and a concurrent first use may
     * fetch the adapter more than once, with the last assignment kept.
     */
    private volatile TypeAdapter<Subscription> subscriptionAdapter;
    /**
     * Kept apart from reminderListAdapter because the element types differ, and List<String> and
     * List<Reminder> need different adapters.
     */
    private volatile TypeAdapter<List<String>> userTypesAdapter;
    /**
     * Shared by the four String fields membersDeviceId, membersId, firstName and lastName.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<AllowFeedback> allowFeedbackAdapter;
    /**
     * Typed with the imported com.samsung.android.voc.data.config.Collection, not
     * java.util.Collection.
     */
    private volatile TypeAdapter<Collection> collectionAdapter;
    private volatile TypeAdapter<List<Reminder>> reminderListAdapter;

    GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, User object) throws IOException {
      // A null User becomes JSON null, and read turns a JSON null back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // For a non-null User all nine keys are written on every call, in this order, even when
      // their values are null.
      jsonWriter.name("subscription");
      if (object.subscription() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Subscription> subscriptionAdapter = this.subscriptionAdapter;
        if (subscriptionAdapter == null) {
          this.subscriptionAdapter = subscriptionAdapter = this.gson.getAdapter(Subscription.class);
        }
        subscriptionAdapter.write(jsonWriter, object.subscription());
      }
      jsonWriter.name("userTypes");
      if (object.userTypes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<String>> userTypesAdapter = this.userTypesAdapter;
        if (userTypesAdapter == null) {
          // The parameterized TypeToken carries the String element type but is typed TypeToken<?>,
          // so this cast is unchecked, which the method's @SuppressWarnings covers.
          this.userTypesAdapter = userTypesAdapter = (TypeAdapter<List<String>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
        }
        userTypesAdapter.write(jsonWriter, object.userTypes());
      }
      jsonWriter.name("membersDeviceId");
      if (object.membersDeviceId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.membersDeviceId());
      }
      jsonWriter.name("membersId");
      if (object.membersId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.membersId());
      }
      jsonWriter.name("firstName");
      if (object.firstName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.firstName());
      }
      jsonWriter.name("lastName");
      if (object.lastName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.lastName());
      }
      jsonWriter.name("allowFeedback");
      if (object.allowFeedback() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AllowFeedback> allowFeedbackAdapter = this.allowFeedbackAdapter;
        if (allowFeedbackAdapter == null) {
          this.allowFeedbackAdapter = allowFeedbackAdapter = this.gson.getAdapter(AllowFeedback.class);
        }
        allowFeedbackAdapter.write(jsonWriter, object.allowFeedback());
      }
      jsonWriter.name("collection");
      if (object.collection() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Collection> collectionAdapter = this.collectionAdapter;
        if (collectionAdapter == null) {
          this.collectionAdapter = collectionAdapter = this.gson.getAdapter(Collection.class);
        }
        collectionAdapter.write(jsonWriter, object.collection());
      }
      jsonWriter.name("reminder");
      if (object.reminder() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<List<Reminder>> reminderListAdapter = this.reminderListAdapter;
        if (reminderListAdapter == null) {
          // Same pattern with Reminder as the element type; List.class alone would not tell Gson
          // the element type.
          this.reminderListAdapter = reminderListAdapter = (TypeAdapter<List<Reminder>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Reminder.class));
        }
        reminderListAdapter.write(jsonWriter, object.reminder());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public User read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults for keys that are missing or null in the input; every field here is an object
      // type, so each defaults to null.
      Subscription subscription = null;
      List<String> userTypes = null;
      String membersDeviceId = null;
      String membersId = null;
      String firstName = null;
      String lastName = null;
      AllowFeedback allowFeedback = null;
      Collection collection = null;
      List<Reminder> reminder = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed before the switch, so {"firstName":null} leaves firstName null
        // and never calls the String adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys match only by their exact, case-sensitive names, and a repeated key overwrites the
        // earlier value.
        switch (_name) {
          case "subscription":
            TypeAdapter<Subscription> subscriptionAdapter = this.subscriptionAdapter;
            if (subscriptionAdapter == null) {
              this.subscriptionAdapter = subscriptionAdapter = this.gson.getAdapter(Subscription.class);
            }
            subscription = subscriptionAdapter.read(jsonReader);
            break;
          case "userTypes":
            TypeAdapter<List<String>> userTypesAdapter = this.userTypesAdapter;
            if (userTypesAdapter == null) {
              this.userTypesAdapter = userTypesAdapter = (TypeAdapter<List<String>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, String.class));
            }
            userTypes = userTypesAdapter.read(jsonReader);
            break;
          case "membersDeviceId":
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            membersDeviceId = stringAdapter.read(jsonReader);
            break;
          case "membersId":
            TypeAdapter<String> stringAdapter27 = this.stringAdapter;
            if (stringAdapter27 == null) {
              this.stringAdapter = stringAdapter27 = this.gson.getAdapter(String.class);
            }
            membersId = stringAdapter27.read(jsonReader);
            break;
          case "firstName":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              this.stringAdapter = stringAdapter3 = this.gson.getAdapter(String.class);
            }
            firstName = stringAdapter3.read(jsonReader);
            break;
          case "lastName":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              this.stringAdapter = stringAdapter4 = this.gson.getAdapter(String.class);
            }
            lastName = stringAdapter4.read(jsonReader);
            break;
          case "allowFeedback":
            TypeAdapter<AllowFeedback> allowFeedbackAdapter = this.allowFeedbackAdapter;
            if (allowFeedbackAdapter == null) {
              this.allowFeedbackAdapter = allowFeedbackAdapter = this.gson.getAdapter(AllowFeedback.class);
            }
            allowFeedback = allowFeedbackAdapter.read(jsonReader);
            break;
          case "collection":
            TypeAdapter<Collection> collectionAdapter = this.collectionAdapter;
            if (collectionAdapter == null) {
              this.collectionAdapter = collectionAdapter = this.gson.getAdapter(Collection.class);
            }
            collection = collectionAdapter.read(jsonReader);
            break;
          case "reminder":
            TypeAdapter<List<Reminder>> reminderListAdapter = this.reminderListAdapter;
            if (reminderListAdapter == null) {
              this.reminderListAdapter = reminderListAdapter = (TypeAdapter<List<Reminder>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, Reminder.class));
            }
            reminder = reminderListAdapter.read(jsonReader);
            break;
          // Unknown keys are skipped together with their entire value, nested objects included, so
          // extra fields in the input do not stop parsing.
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // An empty object {} reaches here with nothing assigned and yields a User with all nine
      // fields null.
      return new AutoValue_User(subscription, userTypes, membersDeviceId, membersId, firstName, lastName, allowFeedback, collection, reminder);
    }

    @Override
    public String toString() {
      // Returns the fixed label TypeAdapter(User), with no field contents.
      return new StringBuilder("TypeAdapter(").append("User").append(")").toString();
    }
  }
}
