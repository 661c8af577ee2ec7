// Stand-in for the maker's UI fork widget androidx.apppickerview.widget.AppPickerView (SESL), which
// no registry serves: a RecyclerView of app entries (icon and label), one per given package name,
// in a grid (type 7 and up) or a list; the caller's OnBindListener fills each entry.
package androidx.apppickerview.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AppPickerView extends RecyclerView {
    private final List<String> mPackageNames = new ArrayList<>();
    private OnBindListener mOnBindListener;

    public AppPickerView(Context context) {
        super(context);
    }

    public AppPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Here order is ignored, so entries keep the given list's order, and type only picks a
     * 4-column grid or a list. The SESL widget sorts by label per order and adds type-specific
     * controls such as check boxes.
     */
    public void setAppPickerView(int type, List<String> packageNames, int order) {
        mPackageNames.clear();
        mPackageNames.addAll(packageNames);
        setLayoutManager(type >= 7 ? new GridLayoutManager(getContext(), 4) : new LinearLayoutManager(getContext()));
        setAdapter(new AppAdapter());
    }

    public void setOnBindListener(OnBindListener listener) {
        mOnBindListener = listener;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public interface OnBindListener {
        void onBindViewHolder(ViewHolder holder, int position, String packageName);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView appIcon;
        public final TextView appLabel;
        public final LinearLayout item;

        ViewHolder(LinearLayout item) {
            super(item);
            this.item = item;
            appIcon = new ImageView(item.getContext());
            appLabel = new TextView(item.getContext());
            appLabel.setGravity(Gravity.CENTER);
            item.addView(appIcon);
            item.addView(appLabel);
        }
    }

    private class AppAdapter extends RecyclerView.Adapter<ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String packageName = mPackageNames.get(position);
            PackageManager pm = getContext().getPackageManager();
            Drawable icon;
            try {
                icon = pm.getApplicationIcon(packageName);
                holder.appLabel.setText(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                icon = pm.getDefaultActivityIcon();
                holder.appLabel.setText(packageName);
            }
            holder.appIcon.setImageDrawable(icon);
            if (mOnBindListener != null) {
                mOnBindListener.onBindViewHolder(holder, position, packageName);
            }
        }

        @Override
        public int getItemCount() {
            return mPackageNames.size();
        }
    }
}
