/*
 * Converts UserSearchResp values to and from a JSON object with the keys errorCode, error, status,
 * users and totalCount. The outer class passes the five values to its superclass, and the nested
 * adapter handles the JSON. It caches three delegate adapters taken from its Gson on first use:
 * Integer for the two counts, String for the two texts, and a List of UserInfo for users. Each
 * UserInfo element is encoded and decoded by whatever adapter Gson has for that type. Missing or
 * null int keys decode as 0, and missing or null object keys decode as null.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.samsung.android.voc.data.lithium.userinfo.UserInfo;

import java.io.IOException;
import java.util.List;

public final class AutoValue_UserSearchResp extends $AutoValue_UserSearchResp {

  /**
   * Passes errorCode, error, status, users and totalCount to the superclass unchanged and in
   * order.
   */
  public AutoValue_UserSearchResp(
      int errorCode,
      String error,
      String status,
      List<UserInfo> users,
      int totalCount) {
    super(errorCode, error, status, users, totalCount);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserSearchResp> {
    private final Gson gson;
    private volatile TypeAdapter<Integer> integerAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Holds the adapter for the whole list. Gson builds it from the parameterized type
     * List<UserInfo>, so the list elements are treated as UserInfo and not as generic maps.
     */
    private volatile TypeAdapter<List<UserInfo>> userInfoListAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter jsonWriter, UserSearchResp object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // errorCode and totalCount are primitive ints, so they are always written as numbers and
      // never as JSON null.
      jsonWriter.name("errorCode");
      TypeAdapter<Integer> integerAdapter = this.integerAdapter;
      if (integerAdapter == null) {
        this.integerAdapter = integerAdapter = this.gson.getAdapter(Integer.class);
      }
      integerAdapter.write(jsonWriter, object.errorCode());
      jsonWriter.name("error");
      if (object.error() == null) {
      	jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.error());
      }
      jsonWriter.name("status");
      if (object.status() == null) {
      	jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.status());
      }
      jsonWriter.name("users");
      // A null users list becomes a JSON null. A non-null list, even an empty one, goes through
      // the list adapter, so an empty list is written as [].
      if (object.users() == null) {
      	jsonWriter.nullValue();
      } else {
        TypeAdapter<List<UserInfo>> userInfoListAdapter = this.userInfoListAdapter;
        if (userInfoListAdapter == null) {
          // TypeToken.getParameterized returns a TypeToken of unknown type argument, so the
          // adapter it yields must be cast to the List<UserInfo> form. That cast is unchecked,
          // which the method's annotation suppresses.
          this.userInfoListAdapter = userInfoListAdapter = (TypeAdapter<List<UserInfo>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, UserInfo.class));
        }
        userInfoListAdapter.write(jsonWriter, object.users());
      }
      jsonWriter.name("totalCount");
      // integerAdapter0 reads and fills the same integerAdapter field as errorCode, so both counts
      // share one cached Integer adapter.
      TypeAdapter<Integer> integerAdapter0 = this.integerAdapter;
      if (integerAdapter0 == null) {
        this.integerAdapter = integerAdapter0 = this.gson.getAdapter(Integer.class);
      }
      integerAdapter0.write(jsonWriter, object.totalCount());
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public UserSearchResp read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      int errorCode = 0;
      String error = null;
      String status = null;
      // Stays null when users is absent or JSON null, so a caller must tell that case apart from
      // an empty list.
      List<UserInfo> users = null;
      int totalCount = 0;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and the key skipped before the switch. For example,
        // {"errorCode":3,"users":null,"x":[1]} gives errorCode 3, users null, totalCount 0, and
        // "x" skipped.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "errorCode": {
            TypeAdapter<Integer> integerAdapter = this.integerAdapter;
            if (integerAdapter == null) {
              this.integerAdapter = integerAdapter = this.gson.getAdapter(Integer.class);
            }
            errorCode = integerAdapter.read(jsonReader);
            break;
          }
          case "error": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            error = stringAdapter.read(jsonReader);
            break;
          }
          case "status": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            status = stringAdapter.read(jsonReader);
            break;
          }
          case "users": {
            TypeAdapter<List<UserInfo>> userInfoListAdapter = this.userInfoListAdapter;
            if (userInfoListAdapter == null) {
              this.userInfoListAdapter = userInfoListAdapter = (TypeAdapter<List<UserInfo>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, UserInfo.class));
            }
            users = userInfoListAdapter.read(jsonReader);
            break;
          }
          case "totalCount": {
            TypeAdapter<Integer> integerAdapter0 = this.integerAdapter;
            if (integerAdapter0 == null) {
              this.integerAdapter = integerAdapter0 = this.gson.getAdapter(Integer.class);
            }
            // totalCount is taken from the JSON as given. It is not derived from the size of
            // users, so the two can differ.
            totalCount = integerAdapter0.read(jsonReader);
            break;
          }
          default: {
            // Unknown keys are skipped whole, nested arrays and objects included.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserSearchResp(
          errorCode,
          error,
          status,
          users,
          totalCount);
    }
    
    @Override
    public String toString() {
      // Returns the label "TypeAdapter(UserSearchResp)" naming the handled type.
      return "TypeAdapter(" + "UserSearchResp" + ")";
    }
  }

}
