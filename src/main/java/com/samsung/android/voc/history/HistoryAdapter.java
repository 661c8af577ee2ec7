/*
 * Feeds a RecyclerView with feedback history entries held as string-keyed maps, with a header row
 * at position 0 that asks the user to drag down to refresh and an optional loading row at the end.
 * The host wires in a HistoryDataProvider and an activity through setters, then appends pages with
 * addHistory and toggles the footer with setLoading; both redraw the whole list. For each data
 * row, binding reads the type, status, validation flag, answers, date, category and device out of
 * the map and shows or hides the row's views. A tap on a row lowers a badge count and opens
 * HistoryDetailActivity with arguments taken from the provider.
 */
package com.samsung.android.voc.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CareCategory;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.history.constant.FeedbackHistoryType;
import com.samsung.android.voc.history.constant.FeedbackType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.myproduct.data.ProductCategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryVH> {
    private static final String TAG = HistoryAdapter.class.getSimpleName();

    /**
     * Holds data rows only; adapter positions are one higher than indexes here because of the
     * header row.
     */
    List<Map<String, Object>> _historyList = new ArrayList<>();

    HistoryFragment _parent;
    Activity _mainActivity;
    HistoryDataProvider _dataProvider;

    FeedbackHistoryType _type;
    /**
     * When true, getItemCount adds one trailing loading row and getItemViewType reports it as type
     * 1.
     */
    private boolean _hasLoading;

    public HistoryAdapter(FeedbackHistoryType type) {
        _type = type;
        _hasLoading = false;
    }

    /**
     * Must be set before rows are tapped, since the click handler reads the type, page log and
     * detail arguments from it.
     */
    public void setProvider(HistoryDataProvider dataProvider) {
        _dataProvider = dataProvider;
    }

    public void setParent(HistoryFragment fragment) {
        _parent = fragment;
    }

    /**
     * Used for resources during binding and to start the detail screen, so it must be set before
     * any data row binds.
     */
    public void setMainActivity(Activity activity) {
        _mainActivity = activity;
    }

    public void setLoading(boolean isLoading) {
        _hasLoading = isLoading;
        notifyDataSetChanged();
    }

    /**
     * Clears rows without notifying the RecyclerView; the next addHistory or setLoading call
     * triggers the redraw.
     */
    public void init() {
        _historyList.clear();
    }

    /**
     * Appends after existing rows, so successive pages keep their order; entries are not checked
     * for duplicates.
     */
    public void addHistory(List<Map<String, Object>> histories) {
        _historyList.addAll(histories);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the header at position 0, type 1 the last position while loading, and 0 a data
        // row. With 3 histories and loading on, the count is 5: position 0 is type 2, positions 1
        // to 3 are type 0 and position 4 is type 1.
        if (position == 0) {
            return 2;
        }
        if (_hasLoading && position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public HistoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Data rows use history_row unless the view type selects the loading or header layout.
        int layout = R.layout.history_row;
        switch (viewType) {
            case 1:
                layout = R.layout.loading;
                break;
            case 2:
                layout = R.layout.basic_description_text;
                break;
            default:
        }

        View historyItem = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // The header layout's root is cast straight to TextView, so that layout must be a bare
        // TextView.
        if (viewType == 2) {
            ((TextView) historyItem).setText(R.string.drag_down_to_refresh);
        }
        return new HistoryVH(historyItem);
    }

    @Override
    public void onBindViewHolder(HistoryVH holder, int position) {
        // Header and loading rows carry no data and need no binding.
        if (holder.getItemViewType() != 0) {
            return;
        }
        // Shift past the header row: adapter position 1 reads the first history.
        int itemPos = position - 1;

        Map<String, Object> data = getHistory(itemPos);
        if (data == null) {
            return;
        }

        int typeId = 0;
        String subType = null;
        int categoryId = 0;
        boolean isOsBetaHistory = false;

        // The type entry holds mainType, which FeedbackType turns into a numeric id, plus subType
        // and an int categoryId; without a type entry typeId stays 0 and the row is cleared below.
        if (data.containsKey("type")) {
            HashMap<String, Object> typeObject = (HashMap<String, Object>) data.get("type");
            typeId = FeedbackType.getType((String) typeObject.get("mainType"));
            subType = (String) typeObject.get("subType");
            categoryId = (int) typeObject.get("categoryId");
        }

        String typeText = null;

        // Only types 1, 2, 3, 4 and 6 are shown. For any other type the holder's views are cleared
        // and this returns early.
        if (typeId == 1) {
            typeText = _mainActivity.getResources().getString(R.string.feedback_doubt);
        } else if (typeId == 2) {
            typeText = _mainActivity.getResources().getString(R.string.feedback_complain);
        } else if (typeId == 4) {
            typeText = _mainActivity.getResources().getString(R.string.feedback_suggestion);
        } else if (typeId == 3) {
            typeText = _mainActivity.getResources().getString(R.string.feedback_etc);
        } else if (typeId == 6) {
            typeText = _mainActivity.getResources().getString(R.string.feedback_critical);
        } else {
            // Every view is cleared because holders are recycled and may still show an earlier
            // row.
            holder.typeText.setText("");
            holder.questionText.setText("");
            holder.dateText.setText("");
            holder.prodCatModel.setVisibility(View.GONE);
            holder.categoryText.setVisibility(View.GONE);
            holder.delimiter.setVisibility(View.GONE);
            holder.attachImage.setVisibility(View.GONE);
            holder.badgeImage.setVisibility(View.GONE);
            holder.samsungIcon.setVisibility(View.GONE);
            holder.answeredText.setVisibility(View.GONE);
            holder.historyContainer.setOnClickListener(null);
            return;
        }

        setProdCatAndModel(data, holder);

        if (subType.equals("OSBETA")) {
            isOsBetaHistory = true;
        } else if (subType.equals("OSBETA_APP")) {
            isOsBetaHistory = true;
        }

        String lowDepth = null;
        // lowDepth is the name of the category matching categoryId in the global configuration; it
        // stays null when the configuration or category is absent, which hides the category label
        // and its delimiter.
        ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
        if(configurationData != null) {
            CareCategory category = configurationData.getCategory(categoryId);
            if(category != null) {
                lowDepth = category.name();
            }
        }

        String description = null;
        Map<String, Object> description_map = (Map<String, Object>) data.get("question");

        // Default title when the map has no question; otherwise the question body with every CR
        // and LF removed, so "a\r\nb" becomes "ab".
        String title = VocApplication.getVocApplication().getResources().getString(R.string.feedback_history_title_for_question);

        if (description_map != null) {
            description = (String) description_map.get("body");
            description = description.replaceAll("(\\n|\\r)", "");
            title = description;
        }

        holder.typeText.setText(typeText);
        holder.questionText.setText(title);

        if (!TextUtils.isEmpty(lowDepth)) {
            holder.categoryText.setText(lowDepth);
            holder.categoryText.setVisibility(View.VISIBLE);
            holder.delimiter.setVisibility(View.VISIBLE);
        } else {
            holder.categoryText.setVisibility(View.GONE);
            holder.delimiter.setVisibility(View.GONE);
        }

        // stat is the status index shifted up by one: OPENED gives 1, REVIEWED 2, and so on up to
        // CLOSED giving 6. A missing, null or unrecognized status leaves status at -1 and stat at
        // 0, which falls to the last branch and hides the answered label.
        int stat = 0;
        if (data.containsKey("status") && data.get("status") != null) {
            String statusString = (String) data.get("status");
            int status = -1;

            switch (statusString) {
                case "OPENED":
                    status = 0;
                    break;
                case "REVIEWED":
                    status = 1;
                    break;
                case "PROCESSING":
                    status = 2;
                    break;
                case "RESOLVED":
                    status = 3;
                    break;
                case "DISCARDED":
                    status = 4;
                    break;
                case "CLOSED":
                    status = 5;
                    break;
            }

            switch (status) {
                case 0:
                    stat = 1;
                    break;
                case 1:
                    stat = 2;
                    break;
                case 2:
                    stat = 3;
                    break;
                case 3:
                    stat = 4;
                    break;
                case 4:
                    stat = 5;
                    break;
                case 5:
                    stat = 6;
                    break;
            }
        }

        // A missing or null validation counts as true, which shows the badge on answered rows and
        // makes a tap lower the badge count.
        boolean validationStat = true;
        if (data.containsKey("validation") && data.get("validation") != null) {
            validationStat = (boolean) data.get("validation");
        }

        // Only the last entry of answerList is used as the answer; an empty or missing list leaves
        // answer null.
        ArrayList<Map<String, Object>> answerList = null;
        Map<String, Object> answer = null;
        if (data.containsKey("answerList") && data.get("answerList") != null) {
            answerList = (ArrayList<Map<String, Object>>) data.get("answerList");
            if (!answerList.isEmpty()) {
                answer = answerList.get(answerList.size() - 1);
            }
        }

        // Reset the optional icons first so a recycled holder never keeps them; the answered
        // branch below turns them back on as needed.
        holder.attachImage.setVisibility(View.GONE);
        holder.badgeImage.setVisibility(View.GONE);
        holder.samsungIcon.setVisibility(View.GONE);

        // Statuses up to PROCESSING show no answer markers. RESOLVED, DISCARDED and CLOSED show
        // the answered label only when an answer exists, the attachment icon when that answer
        // lists files, the icon unless isJPDevice reports true, and the badge when validation is
        // true.
        if (stat == 1 || stat == 2 || stat == 3) {
            holder.answeredText.setVisibility(View.GONE);
        } else if (stat == 4 || stat == 5 || stat == 6) {
            if (answer != null && answer.containsKey("answerFileList")) {
                ArrayList<String> answerFileList = (ArrayList<String>) answer.get("answerFileList");
                if (answerFileList != null && answerFileList.size() > 0) {
                    holder.attachImage.setVisibility(View.VISIBLE);
                }
            }

            if (answer != null) {
                holder.answeredText.setVisibility(View.VISIBLE);
            } else {
                holder.answeredText.setVisibility(View.GONE);
            }

            if (!SecUtilityWrapper.isJPDevice()) {
                holder.samsungIcon.setVisibility(View.VISIBLE);
            }

            if (validationStat) {
                holder.badgeImage.setVisibility(View.VISIBLE);
            } else {
                holder.badgeImage.setVisibility(View.GONE);
            }
        } else {
            holder.answeredText.setVisibility(View.GONE);
        }

        // Cleared first so a recycled holder shows no stale date when writeDateTime is absent; the
        // value is read as epoch milliseconds.
        holder.dateText.setText("");
        if (data.containsKey("writeDateTime")) {
            Long dateTimeMillis = (Long) data.get("writeDateTime");
            Date date = new Date(dateTimeMillis);
            // year is shown only for dates outside the current year
            String pattern = date.getYear() != new Date().getYear()
                    ? new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy")).toPattern()
                    : new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd")).toPattern();
            pattern = Utility.removeDateSeparatorChar(pattern);
            String formattedDate = new SimpleDateFormat(pattern).format(date);
            holder.dateText.setText(formattedDate);
        }

        ProductCategory productCategory = null;

        // valueOf needs the exact enum constant name; a null or unknown string throws, is logged,
        // and leaves productCategory null, so no category extra is sent to the detail screen.
        if (data.containsKey("productCategory")) {
            String productCategoryString = (String) data.get("productCategory");
            try {
                productCategory = ProductCategory.valueOf(productCategoryString);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        // Copies for the anonymous listener, which can only capture effectively final locals.
        boolean finalValidationStat = validationStat;
        ProductCategory finalProductCategory = productCategory;
        holder.historyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap on a valid row lowers by one either the OS beta or the general
                // feedback badge count, chosen by the provider's history type, whether or not the
                // detail screen opens below.
                if (finalValidationStat) {
                    if (_dataProvider.getType().equals(FeedbackHistoryType.OS_BETA_HISTORY)) {
                        BadgeManager.getInstance().setOsBetaFeedbackBadgeCount(
                                BadgeManager.getInstance().getOsBetaFeedbackBadgeCount() - 1);
                    } else {
                        BadgeManager.getInstance().setFeedbackBadgeCount(
                                BadgeManager.getInstance().getFeedbackBadgeCount() - 1);
                    }
                }
                // The detail screen opens only when the row has both parentId and type; parentId
                // and the numeric main type go into the provider's argument bundle, plus
                // productCategory when it was parsed and subType 2 for OS beta history, and the
                // result returns to the activity under request code 8808.
                if (data.containsKey("parentId") && data.containsKey("type")) {
                    int parentId = (int) data.get("parentId");
                    Map<String, Object> typeMap = (HashMap<String, Object>) data.get("type");
                    String typeString = (String) typeMap.get("mainType");
                    int historyType = FeedbackType.getType(typeString);

                    // Logs the tap against the provider's page, with parentId as the event value.
                    UsabilityLogger.eventLog(_dataProvider.getPageLog(), "EFB2", Integer.toString(parentId));

                    Intent next = new Intent(_mainActivity, HistoryDetailActivity.class);
                    Bundle extras = _dataProvider.getDetailArgument();
                    extras.putInt("parentId", parentId);
                    extras.putInt("historyType", historyType);

                    if (finalProductCategory != null) {
                        extras.putString("productCategory", finalProductCategory.name());
                    }

                    if (_dataProvider.getType().equals(FeedbackHistoryType.OS_BETA_HISTORY)) {
                        extras.putInt("subType", 2);
                    }

                    next.putExtras(extras);
                    _mainActivity.startActivityForResult(next, 8808);
                }
            }
        });

        if (itemPos == 0) {
            holder.historyContainer.setFocusable(true);
            holder.historyContainer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header row, plus one for the loading row when it is enabled.
        int count = _historyList.size() + 1;
        if (_hasLoading) count += 1;
        return count;
    }

    public Map<String, Object> getHistory(int position) {
        // Takes a data index, not an adapter position; it returns null only when the list is
        // empty.
        if (_historyList.size() == 0) {
            return null;
        }

        return _historyList.get(position);
    }

    public final class HistoryVH extends RecyclerView.ViewHolder implements RoundedDecoration.IRoundedCornerItem {
        View historyContainer;
        TextView typeText;
        TextView prodCatModel;
        TextView questionText;
        ImageView attachImage;
        TextView dateText;
        TextView categoryText;
        TextView answeredText;
        ImageView badgeImage;
        ImageView samsungIcon;
        TextView delimiter;

        public HistoryVH(View itemView) {
            super(itemView);
            historyContainer = itemView.findViewById(R.id.history_container);
            typeText = (TextView) itemView.findViewById(R.id.feedback_history_type_text_view);
            questionText = (TextView) itemView.findViewById(R.id.feedback_history_question_text_view);
            answeredText = (TextView) itemView.findViewById(R.id.feedback_history_answer_text_view);
            badgeImage = (ImageView) itemView.findViewById(R.id.history_badge_image_view);
            samsungIcon = (ImageView) itemView.findViewById(R.id.history_samsung_icon);
            dateText = (TextView) itemView.findViewById(R.id.feedback_history_date_text_view);
            categoryText = (TextView) itemView.findViewById(R.id.feedback_history_category_text_view);
            delimiter = (TextView) itemView.findViewById(R.id.feedback_history_delimiter);
            attachImage = (ImageView) itemView.findViewById(R.id.history_alert_image_view);
            prodCatModel = (TextView) itemView.findViewById(R.id.history_prod_cat_model_text_view);
        }

        @Override
        public boolean hasRoundedCorner() {
            // Only data rows report rounded corners to RoundedDecoration; the header and loading
            // rows are excluded.
            return getItemViewType() == 0;
        }
    }

    /**
     * Builds the "label | model" line: a productCategory key gives a label through getCategory,
     * using NONE when the value is null, and a non-empty modelName from the device map is
     * appended, with " | " only if a label came first. Label L and model M give "L | M", a model
     * alone gives "M", and an empty result hides the view.
     */
    private void setProdCatAndModel(Map<String, Object> data, HistoryVH holder) {
        String prodCatAndModel = "";
        if (data.containsKey("productCategory")) {
            String productCategoryString = (String) data.get("productCategory");
            ProductCategory productCategory = ProductCategory.NONE;
            if (productCategoryString != null) {
                productCategory = ProductCategory.getCategory(productCategoryString);
            }
            prodCatAndModel = _mainActivity.getResources().getString(productCategory.mCategoryNameRes);
        }
        if (data.containsKey("device")) {
            Map<String, Object> deviceMap = (Map<String, Object>) data.get("device");
            String modelName = null;
            if (deviceMap != null) {
                if (deviceMap.containsKey("modelName")) {
                    modelName = (String) deviceMap.get("modelName");
                    if (!TextUtils.isEmpty(modelName)) {
                        if (!TextUtils.isEmpty(prodCatAndModel)) {
                            prodCatAndModel += " | ";
                        }
                        prodCatAndModel += modelName;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(prodCatAndModel)) {
            holder.prodCatModel.setVisibility(View.GONE);
        } else {
            holder.prodCatModel.setVisibility(View.VISIBLE);
            holder.prodCatModel.setText(prodCatAndModel);
        }
    }
}
