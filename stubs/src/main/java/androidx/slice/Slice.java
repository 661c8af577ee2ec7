// Stand-in for androidx.slice.Slice (slice-core, not served): a slice is a tree of items (texts,
// actions, sub-slices, numbers, icons), each with a subtype and hints, that a host reads from the
// bundle its provider answers (toBundle).
package androidx.slice;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class Slice {
    private final Uri mUri;
    private final String[] mHints;
    private final List<Bundle> mItems;

    Slice(Uri uri, String[] hints, List<Bundle> items) {
        mUri = uri;
        mHints = hints;
        mItems = items;
    }

    public Uri getUri() {
        return mUri;
    }

    /** "uri", "hints" and "items": each item a bundle with "format", "subtype", "hints" and its value. */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", mUri);
        bundle.putStringArray("hints", mHints);
        bundle.putParcelableArray("items", mItems.toArray(new Bundle[0]));
        return bundle;
    }

    public static class Builder {
        private final Uri mUri;
        private final List<String> mHints = new ArrayList<>();
        private final List<Bundle> mItems = new ArrayList<>();

        public Builder(Uri uri) {
            mUri = uri;
        }

        /** A builder for a sub-slice of the parent's slice. */
        public Builder(Builder parent) {
            this(parent.mUri);
        }

        public Builder addHints(String... hints) {
            mHints.addAll(Arrays.asList(hints));
            return this;
        }

        private Bundle item(String format, String subType, List<String> hints) {
            Bundle item = new Bundle();
            item.putString("format", format);
            item.putString("subtype", subType);
            item.putStringArray("hints", hints == null ? new String[0] : hints.toArray(new String[0]));
            mItems.add(item);
            return item;
        }

        public Builder addText(CharSequence text, String subType, List<String> hints) {
            item("text", subType, hints).putCharSequence("text", text);
            return this;
        }

        public Builder addInt(int value, String subType, List<String> hints) {
            item("int", subType, hints).putInt("int", value);
            return this;
        }

        public Builder addLong(long value, String subType, List<String> hints) {
            item("long", subType, hints).putLong("long", value);
            return this;
        }

        public Builder addIcon(IconCompat icon, String subType, List<String> hints) {
            item("image", subType, hints).putBundle("image", icon == null ? null : icon.toBundle());
            return this;
        }

        public Builder addSubSlice(Slice slice, String subType) {
            item("slice", subType, slice.mHints == null ? null : Arrays.asList(slice.mHints)).putBundle("slice", slice.toBundle());
            return this;
        }

        /** An action: the intent a tap sends, with the slice that shows it. */
        public Builder addAction(PendingIntent action, Slice slice, String subType) {
            Bundle item = item("action", subType, slice.mHints == null ? null : Arrays.asList(slice.mHints));
            item.putParcelable("action", action);
            item.putBundle("slice", slice.toBundle());
            return this;
        }

        public Slice build() {
            return new Slice(mUri, mHints.toArray(new String[0]), new ArrayList<>(mItems));
        }
    }
}
