/*
 * Concrete FAQResult created by its nested Gson adapter, which maps a JSON object with the keys
 * faqCnt and faqList. Writing emits both keys in that order, with JSON null for a missing list;
 * reading takes the keys in any order and skips unknown ones. The int and list delegates are
 * fetched from Gson on first use and cached in volatile fields, so concurrent first uses may fetch
 * twice and whichever stored value is read is used.
 */
package com.samsung.android.voc.diagnosis.faq;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_FAQResult extends $AutoValue_FAQResult {

	static final class GsonTypeAdapter extends TypeAdapter<FAQResult> {
		private volatile TypeAdapter<Integer> intAdapter;
		private volatile TypeAdapter<List<FAQResult.Item>> listItemAdapter;
		private final Gson gson;

		GsonTypeAdapter(Gson gson) {
			this.gson = gson;
		}

		public void write(JsonWriter jsonWriter, FAQResult object) throws IOException {
			// A null result becomes JSON null, matching read, which returns null for a JSON null
			// token.
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			jsonWriter.beginObject();
			jsonWriter.name("faqCnt");
			TypeAdapter<Integer> intAdapter = this.intAdapter;
			if (intAdapter == null) {
				intAdapter = this.gson.getAdapter(Integer.class);
				this.intAdapter = intAdapter;
			}
			intAdapter.write(jsonWriter, object.faqCnt());
			jsonWriter.name("faqList");
			if (object.faqList() == null) {
				jsonWriter.nullValue();
			} else {
				TypeAdapter<List<FAQResult.Item>> listItemAdapter = this.listItemAdapter;
				if (listItemAdapter == null) {
					// The parameterized token asks Gson for a List<FAQResult.Item> adapter, whose
					// elements go through whatever adapter Gson resolves for FAQResult.Item.
					listItemAdapter = (TypeAdapter<List<FAQResult.Item>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, FAQResult.Item.class));
					this.listItemAdapter = listItemAdapter;
				}
				listItemAdapter.write(jsonWriter, object.faqList());
			}
			jsonWriter.endObject();
		}

		public FAQResult read(JsonReader jsonReader) throws IOException {
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			// Keys absent from the JSON leave these defaults, so a missing faqCnt reads as 0 and a
			// missing faqList as null.
			int faqCnt = 0;
			List<FAQResult.Item> faqList = null;
			while (jsonReader.hasNext()) {
				String _name = jsonReader.nextName();
				// An explicit JSON null is consumed without touching the field, so {"faqCnt":null}
				// also yields 0; a repeated key overwrites the earlier value.
				if (jsonReader.peek() == JsonToken.NULL) {
					jsonReader.nextNull();
				} else {
					switch (_name) {
						case "faqCnt": {
							TypeAdapter<Integer> intAdapter = this.intAdapter;
							if (intAdapter == null) {
								intAdapter = this.gson.getAdapter(Integer.class);
								this.intAdapter = intAdapter;
							}
							faqCnt = intAdapter.read(jsonReader);
							break;
						}
						case "faqList": {
							TypeAdapter<List<FAQResult.Item>> listItemAdapter = this.listItemAdapter;
							if (listItemAdapter == null) {
								listItemAdapter = (TypeAdapter<List<FAQResult.Item>>) this.gson.getAdapter(TypeToken.getParameterized(List.class, FAQResult.Item.class));
								this.listItemAdapter = listItemAdapter;
							}
							faqList = listItemAdapter.read(jsonReader);
							break;
						}
						default: {
							// skipValue consumes the whole value of an unknown key, nested objects
							// and arrays included, so the next loop pass starts at a name.
							jsonReader.skipValue();
						}
					}
				}
			}
			jsonReader.endObject();
			return new AutoValue_FAQResult(faqCnt, faqList);
		}

		public String toString() {
			return "TypeAdapter(FAQResult)";
		}
	}

	AutoValue_FAQResult(int faqCnt, List<FAQResult.Item> faqList) {
		super(faqCnt, faqList);
	}
}
