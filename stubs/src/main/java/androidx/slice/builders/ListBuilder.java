// Stand-in for androidx.slice.builders.ListBuilder (slice-builders, not served): builds a list
// slice (a header and rows, each with a title and actions) through the first commit's
// builders.impl.ListBuilder contract.
package androidx.slice.builders;

import android.content.Context;
import android.net.Uri;

import androidx.slice.Slice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ListBuilder {
    public static final long INFINITY = -1;
    public static final int ICON_IMAGE = 0;

    private final Slice.Builder mBuilder;
    private final androidx.slice.builders.impl.ListBuilder mImpl;

    /**
     * The context is never used here, while the library's builder picks the slice format from the
     * specs the host supports; this one always writes a single format.
     */
    public ListBuilder(Context context, Uri uri, long ttl) {
        mBuilder = new Slice.Builder(uri).addHints("list");
        mImpl = new Impl(mBuilder);
        mImpl.setTtl(ttl);
    }

    public ListBuilder setAccentColor(int color) {
        mImpl.setColor(color);
        return this;
    }

    public ListBuilder setHeader(HeaderBuilder header) {
        mImpl.setHeader(header);
        return this;
    }

    public ListBuilder addRow(RowBuilder row) {
        mImpl.addRow(row);
        return this;
    }

    public Slice build() {
        return mBuilder.build();
    }

    public static class HeaderBuilder {
        CharSequence mTitle;
        SliceAction mPrimaryAction;

        public HeaderBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public HeaderBuilder setPrimaryAction(SliceAction action) {
            mPrimaryAction = action;
            return this;
        }
    }

    public static class RowBuilder {
        CharSequence mTitle;
        SliceAction mPrimaryAction;
        final List<SliceAction> mEndItems = new ArrayList<>();

        public RowBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public RowBuilder setPrimaryAction(SliceAction action) {
            mPrimaryAction = action;
            return this;
        }

        public RowBuilder addEndItem(SliceAction action) {
            mEndItems.add(action);
            return this;
        }
    }

    /** Writes the list's parts into its slice: header and rows as sub-slices, in the order given. */
    private static final class Impl implements androidx.slice.builders.impl.ListBuilder {
        private final Slice.Builder mSlice;

        Impl(Slice.Builder slice) {
            mSlice = slice;
        }

        @Override
        public void setTtl(long ttlMs) {
            mSlice.addLong(ttlMs == INFINITY ? INFINITY : System.currentTimeMillis() + ttlMs, "millis", Collections.singletonList("ttl"));
        }

        @Override
        public void setHeader(HeaderBuilder header) {
            mSlice.addSubSlice(item(header.mTitle, header.mPrimaryAction, Collections.emptyList(), "list_item", "header"), null);
        }

        @Override
        public void setColor(int color) {
            mSlice.addInt(color, "color", null);
        }

        @Override
        public void addRow(RowBuilder row) {
            mSlice.addSubSlice(item(row.mTitle, row.mPrimaryAction, row.mEndItems, "list_item"), null);
        }

        private Slice item(CharSequence title, SliceAction primary, List<SliceAction> endItems, String... hints) {
            Slice.Builder item = new Slice.Builder(mSlice).addHints(hints);
            if (title != null) {
                item.addText(title, null, Collections.singletonList("title"));
            }
            if (primary != null) {
                primary.setPrimaryAction(item);
            }
            for (SliceAction end : endItems) {
                item.addSubSlice(end.buildSlice(new Slice.Builder(item)), null);
            }
            return item.build();
        }
    }
}
