/*
 * Holds the value types for an FAQ list reply: a count plus Items, each with its IDs, title, tags
 * and page. Gson reaches them through the static typeAdapter methods and the factory classes
 * returned by each create().
 */
package com.samsung.android.voc.diagnosis.faq;

import androidx.annotation.Keep;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;

import java.util.List;

@AutoValue
@Keep
public abstract class FAQResult {
	/**
	 * This key is the only field that toExtraInfo writes.
	 */
	private static final String FIELD_FAQID = "FaqID";

	public abstract int faqCnt();

	public abstract List<Item> faqList();

	@AutoValue
	@Keep
	public static abstract class Item {
		public abstract long symptomId();

		public abstract String productCategory();

		public abstract int faqId();

		public abstract String title();

		public abstract List<String> contentsTag();

		/** The FAQ's page; the auto checkup's result offers an FAQ only where it has one. */
		public abstract String url();

		/**
		 * Nothing in this code calls this method directly, so the unused warning is silenced; the
		 * adapter factory exposes it to Gson.
		 */
		@SuppressWarnings("unused")
		public static TypeAdapter<Item> typeAdapter(Gson gson) {
			return new AutoValue_FAQResult_Item.GsonTypeAdapter(gson);
		}

		public static abstract class TypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
			public static TypeAdapterFactory create() {
				return new AutoValueGson_FAQResult_Item_TypeAdapterFactory();
			}
		}
	}

	@SuppressWarnings("unused")
	public static TypeAdapter<FAQResult> typeAdapter(Gson gson) {
		return new AutoValue_FAQResult.GsonTypeAdapter(gson);
	}

	/**
	 * Writes a one-property JSON object holding only the FAQ ID; for an item with faqId 42 the
	 * result is {"FaqID":42}.
	 */
	public static String toExtraInfo(Item item) {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty(FIELD_FAQID, item.faqId());
		return jsonObject.toString();
	}

	public static abstract class TypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
		public static TypeAdapterFactory create() {
			return new AutoValueGson_FAQResult_TypeAdapterFactory();
		}
	}
}
