/*
 * Renders one support inquiry as a RecyclerView list. addHistory turns each question map and its
 * answer maps into QuestionAndAnswer entries, and each entry takes two adapter positions: a sub
 * header, then the question or answer row. After those rows come an optional rating sub header
 * with its rating form, then an optional guide footer; getItemCount and getItemViewType both work
 * them out from the same provider flags. The HistoryDetailDataProvider supplies the inquiry id,
 * types and permissions and runs downloads and evaluation requests. The _history map holds the
 * server rating, and once that rating is set the rating form becomes a read-only display.
 */
package com.samsung.android.voc.history;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocWebView;
import com.samsung.android.voc.common.ui.RoundedDecoration;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CareCategory;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.util.MapUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * View types: 0 question, 1 answer, 2 guide footer, 3 question sub header, 4 answer sub header, 5
 * rating form, 6 rating sub header. With n entries, the item count is 2n, plus 2 if rating rows
 * are shown, plus 1 if there is a footer.
 */
public class HistoryDetailAdapter extends RecyclerView.Adapter<HistoryDetailAdapter.HistoryDetailVH> {
    /**
     * Must be set through setProvider before the first addHistory or getItemCount, because both
     * read it without a null check.
     */
    private HistoryDetailDataProvider _dataProvider = null;
    /**
     * Inquiry map whose "rating" entry is read by getServerRating and replaced by setServerRating;
     * it may stay null, which means no rating was ever stored.
     */
    private Map<String, Object> _history = null;
    /**
     * Flat list in insertion order: each question is followed by its answers, so index k backs
     * positions 2k (sub header) and 2k+1 (row).
     */
    private List<QuestionAndAnswer> _qnaList = new ArrayList<>();
    private Activity _context;
    /**
     * When true, the last adapter position is always the guide footer, ahead of every other type
     * check.
     */
    private boolean _hasFooter = false;
    private RecyclerView mRecyclerView;
    private HistoryDetailFragment _parent;

    /**
     * One list entry: either a question (type 0) carrying date, product and category, or an answer
     * (type 1) carrying answer text and attachments; the id fields use -1 for "not known".
     */
    public static class QuestionAndAnswer {
        private int type;
        /**
         * Stays -1 when the answer map has no answerId; bindAnswer then shows none of its
         * attachments.
         */
        private int answerId = -1;
        private int productId = -1;
        private String category;
        private int categoryId = -1;
        private String date;
        private String question;
        private String answer;
        /**
         * Raw list holding the attachment maps; the getter exposes it as a list of maps, and it
         * stays null when no answerFileList was given.
         */
        private ArrayList attachmentList;

        public int getAnswerId() {
            return answerId;
        }

        public void setAnswerId(int answerId) {
            this.answerId = answerId;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCategory() {
            return category;
        }

        public int getCategoryId() {
            return categoryId;
        }

        /**
         * Looks up the display name together with the id. The name stays null when configuration
         * data is missing or has no category for this id, and the ask sub header then hides the
         * category label.
         */
        public void setCategoryId(int categoryId) {
            ConfigurationData configurationData = (ConfigurationData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
            CareCategory category = configurationData != null ? configurationData.getCategory(categoryId) : null;
            this.category = category != null ? category.name() : null;
            this.categoryId = categoryId;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        /**
         * Never returns null: null or empty answer text becomes "", so bindAnswer always passes a
         * string to the web view.
         */
        public String getAnswer() {
            return TextUtils.isEmpty(answer) ? "" : answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public ArrayList<Map<String, Object>> getAttachmentList() {
            return attachmentList;
        }

        /**
         * Reuses the existing list instance, clearing it first, so a second call replaces the
         * attachments instead of adding to them.
         */
        public void setAttachmentList(List<Map<String, String>> attachmentList) {
            if (this.attachmentList == null) {
                this.attachmentList = new ArrayList();
            } else {
                this.attachmentList.clear();
            }
            this.attachmentList.addAll(attachmentList);
        }
    }

    /**
     * Holds every view any layout might contain; findViewById gives null for views a layout lacks,
     * so each bind method touches only the fields its own layout supplies.
     */
    final class HistoryDetailVH extends RecyclerView.ViewHolder implements RoundedDecoration.IRoundedCornerItem {
        TextView categoryText;
        TextView dateText;
        ImageView againImageView;
        TextView questionText;
        VocWebView answerWebView;
        ViewGroup attachmentList;

        public HistoryDetailVH(View view) {
            super(view);
            categoryText = view.findViewById(R.id.product_and_category);
            dateText = view.findViewById(androidx.core.R.id.text2);
            againImageView = view.findViewById(androidx.core.R.id.icon);
            questionText = view.findViewById(R.id.question);
            answerWebView = view.findViewById(R.id.answer);
            attachmentList = view.findViewById(R.id.answer_attach_table);
        }

        /**
         * Questions, answers and the rating form get rounded corners; sub headers and the footer
         * do not.
         */
        @Override
        public boolean hasRoundedCorner() {
            return getItemViewType() == 1 || getItemViewType() == 0 || getItemViewType() == 5;
        }
    }

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException
     * here.
     */
    public HistoryDetailAdapter(boolean showGuideMessage, Context context) {
        this._hasFooter = showGuideMessage;
        this._context = (Activity) context;
    }

    public void setProvider(HistoryDetailDataProvider provider) {
        this._dataProvider = provider;
    }

    public void setParent(HistoryDetailFragment parent) {
        this._parent = parent;
    }

    public void setHistory(Map<String, Object> history) {
        this._history = history;
    }

    /**
     * Empties the entry list without notifying the view; the refresh comes from the
     * notifyDataSetChanged in a later addHistory.
     */
    public void init() {
        _qnaList.clear();
    }

    /**
     * The first entry is the first question added, so its category stands for the whole inquiry;
     * -1 when nothing has been added yet.
     */
    public int getCategoryId() {
        if (_qnaList == null || _qnaList.isEmpty()) return -1;
        return _qnaList.get(0).getCategoryId();
    }

    public String getCategory() {
        if (_qnaList == null || _qnaList.isEmpty()) return null;
        return _qnaList.get(0).getCategory();
    }

    /**
     * All maps are converted first and then a single full refresh is issued, because every
     * position after the first new entry moves.
     */
    public void addHistory(List<Map<String, Object>> historyList) {
        addAllQna(historyList);
        notifyDataSetChanged();
    }

    /**
     * Adds questions and their answers at the end of the list.
     *
     * @param historyList a list of questions with their answers.
     */
    private void addAllQna(@NonNull List<Map<String, Object>> historyList) {
        for (int i = 0; i < historyList.size(); ++i) {
            addQna(historyList.get(i));
        }
    }

    /**
     * Adds a question and its answers at the end of the list.
     *
     * @param vocMap the question with its answers.
     */
    private void addQna(@NonNull Map<String, Object> vocMap) {
        // Required keys are writeDateTime (a long in epoch milliseconds), question.body and
        // type.categoryId; a missing one fails with a cast or null error.
        QuestionAndAnswer qna = new QuestionAndAnswer();
        qna.setType(0);
        long writeDateTime = (long) vocMap.get("writeDateTime");
        Date date = new Date(writeDateTime);
        // Asks the locale for its preferred month/day/year order, then runs that pattern through
        // Utility.removeDateSeparatorChar before formatting the date.
        SimpleDateFormat format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd/yyyy"));
        String pattern = Utility.removeDateSeparatorChar(format.toPattern());
        qna.setDate(new SimpleDateFormat(pattern).format(date));
        Map<String, String> questionMap = (Map<String, String>) vocMap.get("question");
        qna.setQuestion(questionMap.get("body"));

        if (vocMap.containsKey("productId")) qna.setProductId((int) vocMap.get("productId"));

        // The inquiry id lives in the provider, not in the entry, so when several maps are added
        // the last feedbackId wins; downloads in bindAnswer depend on it.
        if (vocMap.containsKey("feedbackId")) {
            _dataProvider.setVocId((int) vocMap.get("feedbackId"));
        }

        HashMap<String, Object> typeMap = (HashMap<String, Object>) vocMap.get("type");
        qna.setCategoryId((int) typeMap.get("categoryId"));

        // The question goes in before its answers, which keeps each answer directly after its
        // question in the flat list.
        _qnaList.add(qna);

        if (vocMap.containsKey("answerList")) {
            List<Map<String, Object>> answerList = (ArrayList<Map<String, Object>>) vocMap.get("answerList");

            for (int i = 0; i < answerList.size(); i++) {
                QuestionAndAnswer answer = new QuestionAndAnswer();
                answer.setType(1);
                answer.setAnswer((String) answerList.get(i).get("answer"));
                // Without answerId the entry keeps -1, which later blocks its attachment rows.
                if (answerList.get(i).containsKey("answerId"))
                    answer.setAnswerId((int) answerList.get(i).get("answerId"));
                if (answerList.get(i).containsKey("answerFileList"))
                    answer.setAttachmentList((ArrayList) answerList.get(i).get("answerFileList"));
                _qnaList.add(answer);
            }
        }

        // Only when the very first question has no answers at all (the list size is still 1) and
        // the provider's type and subtype are both 2, a placeholder answer holding the wait
        // message is added so the question is not shown alone.
        if (_qnaList.size() == 1 && (_dataProvider.getSubType() == 2) && (_dataProvider.getType() == 2)) {
            QuestionAndAnswer waitAnswer = new QuestionAndAnswer();
            waitAnswer.setType(1);
            waitAnswer.setAnswer(_context.getString(R.string.wait_answer));
            _qnaList.add(waitAnswer);
        }
    }

    @NonNull
    @Override
    public HistoryDetailVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The answer layout is the default, so view type 1 and any unlisted type use it.
        int layoutId = R.layout.history_detail_ask_menu_item;
        switch (viewType) {
            case 0: // Question영역
                layoutId = R.layout.history_detail_question_item;
                break;
            case 2:
                layoutId = R.layout.voc_guide_message;
                break;
            case 3:
                layoutId = R.layout.history_detail_ask_sub_header;
                break;
            case 4:
                layoutId = R.layout.basic_subheader_no_text;
                break;
            case 5:
                layoutId = R.layout.history_detail_evaluation_item;
                break;
            case 6:
                layoutId = R.layout.basic_subheader_text;
                break;
            default: // 1: Answer영역
                break;
        }
        // Inflated with the parent but not attached, as RecyclerView requires; LayoutParams come
        // from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new HistoryDetailVH(view);
    }

    /**
     * Shows the trimmed question text as selectable. The category line is shown only for
     * mobile-device products, and when no product data matches the productId its visibility is
     * left as it is.
     */
    private void bindQuestion(HistoryDetailVH holder, int index) {
        QuestionAndAnswer qAndA = _qnaList.get(index);

        holder.questionText.setText(qAndA.getQuestion().trim());
        holder.questionText.setTextIsSelectable(true);

        ProductData productData = ProductDataManager.getInstance().getProductData(qAndA.getProductId());
        if (productData != null) {
            if (productData.getProductCategory().isMobileDevice())
                holder.categoryText.setVisibility(View.VISIBLE);
            else
                holder.categoryText.setVisibility(View.GONE);
        }
    }

    private void bindAnswer(HistoryDetailVH holder, int index) {
        QuestionAndAnswer qAndA = _qnaList.get(index);

        String answer = qAndA.getAnswer();
        // Renders the answer as HTML in the web view; empty answers arrive here as "".
        holder.answerWebView.loadPartialData(null, answer);

        List<Map<String, Object>> attachmentList = qAndA.getAttachmentList();
        if (null != attachmentList) {
            holder.attachmentList.setVisibility(View.VISIBLE);
            // Holders are recycled, so old rows are removed before this answer's attachments are
            // added.
            holder.attachmentList.removeAllViews();
            for (Map<String, Object> attachment : attachmentList) {
                if (attachment.containsKey("fileName") && attachment.containsKey("fileId")) {
                    final String fileName = (String) attachment.get("fileName");
                    final int fileId = (int) attachment.get("fileId");
                    // A row is built only when everything needed for the download request is
                    // known: a file name, fileId, the provider's inquiry id and this answer's id,
                    // none of them -1.
                    if (fileName != null && fileId != -1 && _dataProvider.getVocId() != -1 && qAndA.getAnswerId() != -1) {
                        View view = LayoutInflater.from(_context).inflate(R.layout.history_item_attach_row, holder.attachmentList, false);
                        TextView textView = view.findViewById(R.id.history_filename);
                        textView.setText(fileName);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Download
                                    _dataProvider.requestDownload(_dataProvider.getVocId(), qAndA.getAnswerId(), fileId);
                                } catch (Exception e) {
                                    //nop
                                }
                            }
                        });
                        holder.attachmentList.addView(view);
                    }
                }
            }
        } else {
            holder.attachmentList.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the index of the entry below this header. Shows that entry's date and the
     * category in square brackets, for example "[Battery]"; with no category the label stays
     * INVISIBLE, so it keeps its space.
     */
    private void bindAskSubHeader(HistoryDetailVH holder, int index) {
        QuestionAndAnswer qna = _qnaList.get(index);
        holder.dateText.setText(qna.getDate());
        if (TextUtils.isEmpty(qna.getCategory())) {
            holder.categoryText.setVisibility(View.INVISIBLE);
        } else {
            holder.categoryText.setText("[" + qna.getCategory() + "]");
            holder.categoryText.setVisibility(View.VISIBLE);
        }

        // The icon marks follow-up questions: every question after the first entry shows it.
        holder.againImageView.setVisibility(index != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the footer text: answered with ask-again allowed gives the done message; answered
     * without it gives nothing; unanswered with subtype other than 2 gives the asking guide;
     * unanswered with subtype 2 gives nothing. An empty message hides the text view.
     */
    private void bindGuide(HistoryDetailVH holder) {
        String msg;
        if (_dataProvider.hasAnswer()) {
            if (_dataProvider.isAskAgainAllowed())
                msg = _context.getString(R.string.guide_message_answer_done);
            else
                msg = "";
        } else if (_dataProvider.getSubType() != 2)
            msg = _context.getString(R.string.asking_guide_for_case);
        else
            msg = "";

        TextView guideMessage = holder.itemView.findViewById(R.id.guide_message_text);
        if (msg.isEmpty()) {
            guideMessage.setVisibility(View.GONE);
        } else {
            guideMessage.setVisibility(View.VISIBLE);
            guideMessage.setText(msg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryDetailVH holder, int position) {
        // Switches on the holder's own view type, which getItemViewType worked out from the same
        // position.
        switch (holder.getItemViewType()) {
            case 0: // Question
                bindQuestion(holder, getQnaIndex(position));
                break;
            case 1:
                bindAnswer(holder, getQnaIndex(position));
                break;
            case 2:
                bindGuide(holder);
                break;
            case 3:
                // A sub header sits at the even position just before its entry, so position + 1
                // maps it to that entry; for example position 4 gives (5 - 1) / 2 = entry 2.
                bindAskSubHeader(holder, getQnaIndex(position + 1));
                break;
            case 5:
                bindRating(holder.itemView, position);
                break;
            case 6:
                bindRatingSubHeader((TextView) holder.itemView);
                break;
            case 4:
            default:
                break;
        }
    }


    /**
     * Closes the soft keyboard through the given view's window token; a null context or view does
     * nothing.
     */
    private void hideKeyboard(Context context, View windowToken) {
        if (context != null && windowToken != null) {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(windowToken.getWindowToken(), 0);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    /**
     * Example with one question, two answers, rating rows and a footer (count 9): positions 0-8
     * give 3, 0, 4, 1, 4, 1, 6, 5, 2.
     */
    @Override
    public int getItemViewType(int position) {
        // Checked first, so the footer takes the last position even when the rating rows are
        // absent and that position would otherwise be read as a rating sub header.
        if (_hasFooter && (position == (getItemCount() - 1))) {
            return 2;
        } else if (position >= _qnaList.size() * 2) {
            if (position % 2 == 0)
                return 6;
            else
                return 5;
        } else if (position % 2 == 0) {//Sub Header view type
            if (_qnaList.get(getQnaIndex(position + 1)).getType() == 1)
                return 4;
            else
                return 3;
        }

        // Odd positions take the entry's own type, 0 or 1.
        return _qnaList.get(getQnaIndex(position)).getType();
    }

    /**
     * Integer division maps both 2k and 2k+1 to k once the header offset is removed: position 3
     * gives 1, and position 1 gives 0.
     */
    private int getQnaIndex(int position) {
        return (position - 1) / 2;
    }

    /**
     * Must agree with getItemViewType: both count two positions per entry, then the rating pair,
     * then the footer.
     */
    @Override
    public int getItemCount() {
        int viewCount = _qnaList.size() * 2;// * 2 is included Sub Header View
        // The rating rows appear only if the provider allows rating and either the inquiry already
        // has a stored rating above 0 or it has an answer.
        if (_dataProvider.isRateAllowed() && (getServerRating() > 0 || _dataProvider.hasAnswer()))
            viewCount += 2;

        if (_hasFooter)
            viewCount++;
        return viewCount;
    }

    /**
     * Caps the text length at mMax characters, shows a centered toast whenever input gets cut, and
     * does not split a surrogate pair at the cut.
     */
    public class LengthFilter implements InputFilter {
        private final Toast mToast;
        private final int mMax;

        public LengthFilter(int max) {
            // The toast text is formatted with 250, whatever max is passed.
            mToast = Toast.makeText(_context, String.format(_context.getResources().getString(R.string.evaluation_length_alert), 250), Toast.LENGTH_SHORT);
            mMax = max;
        }

        /**
         * Follows the InputFilter contract: null keeps the inserted text as typed, and a returned
         * sequence replaces it.
         */
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Room left once the replaced range is freed; for example max 250, current length 248
            // and nothing selected give keep = 2.
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
                return "";
            } else if (keep >= end - start) {
                return null;
            } else {
                com.samsung.android.voc.common.util.Log.error(start + "/" + end + "/" + dest + "/" + dstart + "/" + dend);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
                // Keeps only the first keep characters; inserting 5 characters with keep = 2 keeps
                // source[start, start+2).
                int newEnd = start + keep;
                // If the last kept character is the first half of a surrogate pair, it is dropped
                // too; if that leaves nothing, the whole insertion is rejected.
                if (Character.isHighSurrogate(source.charAt(newEnd - 1))) {
                    --newEnd;
                    if (newEnd == start) {
                        com.samsung.android.voc.common.util.Log.error(newEnd + "///");
                        return "";
                    }
                }

                return source.subSequence(start, newEnd);
            }
        }
    }

    /**
     * Returns the integer under rating.rating in the history map, or -1 when there is no history
     * map, no rating entry or no inner value.
     */
    private int getServerRating() {
        if (_history != null && _history.containsKey("rating"))
            return (Integer) MapUtil.getOrDefault((HashMap) _history.get("rating"), "rating", -1);

        return -1;
    }

    /**
     * Stores a new rating map in the history map so that later getServerRating, getItemCount and
     * the sub header all see the submitted rating; does nothing without a history map.
     */
    private void setServerRating(int rate) {
        if (_history != null) {
            HashMap<String, Integer> rating = new HashMap<>();
            rating.put("rating", rate);

            _history.put("rating", rating);
        }
    }

    /**
     * With a stored rating the form only shows it, read-only. Without one it wires up the stars,
     * the reason radio group, the description field and the send button; rebinding the item after
     * sending switches it to the read-only path.
     */
    private void bindRating(View holder, final int position) {
        RatingBar ratingBar = holder.findViewById(R.id.ratingBar);
        RadioGroup radioGroup = holder.findViewById(R.id.evaluation_radio_group);
        View evaluationTextView = holder.findViewById(R.id.evaluation_reason);
        Button evaluationSendButton = holder.findViewById(R.id.evaluation_send_button);
        EditText evaluationDescEditText = holder.findViewById(R.id.evaluation_description_edit_text);
        TextView evaluationDescTextView = holder.findViewById(R.id.evaluation_description_number_text);

        // Registered before both paths, so even the programmatic setRating calls below reach it;
        // those calls only hide the keyboard, because the form changes are made only when fromUser
        // is true.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            hideKeyboard(_context, evaluationDescEditText);
            if (fromUser) {
                // Rounds partial stars up and clamps the result to 1..5; for example 2.5 becomes 3
                // and 0 becomes 1.
                int rate = (int) Math.ceil(rating);
                if (rate <= 0)
                    rate = 1;
                else if (rate > 5)
                    rate = 5;

                ratingBar1.setRating(rate);
                setRatingText(holder, rate);

                // Low ratings need a reason, so send stays disabled until a radio option is
                // chosen, or until text is entered for the other option.
                if (rate <= 2) {//VISIBLE
                    radioGroup.setVisibility(View.VISIBLE);
                    evaluationTextView.setVisibility(View.GONE);
                    // evaluation 전송 버튼 비활성화
                    evaluationSendButton.setEnabled(false);
                } else {//GONE
                    radioGroup.setVisibility(View.GONE);
                    // clearCheck notifies the radio listener with -1, and that listener hides the
                    // reason view, so the view is made visible only afterwards; swapping these
                    // lines would leave it hidden.
                    radioGroup.clearCheck();
                    evaluationTextView.setVisibility(View.VISIBLE);
                    // evaluation 전송 버튼 활성화
                    evaluationSendButton.setEnabled(true);
                }
            }
        });

        // Stored rating present: the bar becomes an indicator the user cannot change, the inputs
        // and send button are hidden, and the method returns without wiring up the form.
        int rating = getServerRating();
        if (rating != -1) {
            ratingBar.setRating(rating);
            ratingBar.setIsIndicator(true);
            setRatingText(holder, rating);

            evaluationTextView.setVisibility(View.GONE);
            radioGroup.setVisibility(View.GONE);
            evaluationSendButton.setVisibility(View.GONE);

            return;
        }

        // A fresh bar reports 0, which falls outside 1..5 and so defaults to 5 stars.
        int rating2 = (int) Math.ceil(ratingBar.getRating());

        if (rating2 < 1 || rating2 > 5) {
            rating2 = 5;
        }

        evaluationDescEditText.setOnFocusChangeListener((view, b) -> {
            if (!b)
                hideKeyboard(_context, evaluationDescEditText);
        });

        evaluationDescTextView.setText(String.format(_context.getResources().getString(R.string.evaluation_description_number_text), 0, 250));
        evaluationDescEditText.setFilters(new InputFilter[]{new LengthFilter(250)});
        // The watcher is stored in the view's tag, so rebinding a recycled holder first removes
        // the previous watcher and watchers do not pile up on one field.
        TextWatcher oldWatcher = (TextWatcher) evaluationDescEditText.getTag(R.id.evaluation_description_edit_text);
        if (oldWatcher != null) {
            evaluationDescEditText.removeTextChangedListener(oldWatcher);
        }
        TextWatcher descWatcher = new TextWatcher() {
            int len = 0;

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Updates the counter as current length out of 250.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                evaluationDescTextView.setText(String.format(_context.getResources().getString(R.string.evaluation_description_number_text), s.length(), 250));
                len = count;

                //- 작성 중에 목록에서 선택하면...
                if (ratingBar.getRating() <= 2) {
                    // Only the other option (evaluation_radio2) depends on the typed text: with it
                    // selected, send is enabled only while the text is non-empty.
                    if (radioGroup.getCheckedRadioButtonId() == R.id.evaluation_radio2)
                    {
                        evaluationSendButton.setEnabled(s.length() > 0);
                    }
                }
            }

            public void afterTextChanged(Editable s) {
            }
        };
        evaluationDescEditText.addTextChangedListener(descWatcher);
        evaluationDescEditText.setTag(R.id.evaluation_description_edit_text, descWatcher);

        // Programmatic, so the listener does not adjust the form for this starting value.
        ratingBar.setRating(rating2);

        // Sends the whole stars value; 0 means nothing was chosen, so nothing is sent.
        evaluationSendButton.setOnClickListener(view -> {
            int rating1 = (int) ratingBar.getRating();
            if (rating1 == 0) {
                return;
            }
            String text = evaluationDescEditText.getText().toString();
            // For 1 or 2 stars with a preset option selected, that option's label is sent as the
            // reason instead of the typed text.
            if (rating1 <= 2) {//Radio Group Checked or edit text
                if (radioGroup.getCheckedRadioButtonId() != R.id.evaluation_radio2) {
                    RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    text = radioButton.getText().toString();
                }
            }

            Log.debug("rating: " + rating1 + ", reason: " + text);
            // The rating is stored locally before the request, so the rebind below already renders
            // the read-only state and the history tab title.
            setServerRating(rating1);
            // position - 1 is the rating sub header, so this rebinds both rating rows.
            notifyItemRangeChanged(position - 1, 2);
            _dataProvider.requestEvaluation(rating1, text);
            UsabilityLogger.eventLog("SFB2", "EFB13");

        });

        // A preset option hides the description and allows sending at once; the other option shows
        // the description and allows sending only if text is already present.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            if (i != R.id.evaluation_radio2) {//R.id.evaluation_radio2 is other
                evaluationTextView.setVisibility(View.GONE);
                hideKeyboard(_context, evaluationDescEditText);
                evaluationSendButton.setEnabled(true);
            } else {// Other는 EditText가 있으므로 텍스트 길이가 0보다 커야 전송 버튼 활성화
                evaluationTextView.setVisibility(View.VISIBLE);
                evaluationSendButton.setEnabled(evaluationDescEditText.length() > 0);
            }
        });
    }

    /**
     * Maps 1 to 5 stars to their labels; any other value leaves the current text in place.
     */
    private void setRatingText(View holder, int rate) {
        TextView ratingTextView = holder.findViewById(R.id.rating_text);
        switch (rate) {
            case 1:
                ratingTextView.setText(R.string.evaluation_rate_bad);
                break;
            case 2:
                ratingTextView.setText(R.string.evaluation_rate_unsatisfied);
                break;
            case 3:
                ratingTextView.setText(R.string.evaluation_rate_soso);
                break;
            case 4:
                ratingTextView.setText(R.string.evaluation_rate_satisfied);
                break;
            case 5:
                ratingTextView.setText(R.string.evaluation_rate_very_satisfied);
                break;
        }
    }

    /**
     * The title switches to the history tab title once a rating is stored; before that it is the
     * evaluation title.
     */
    private void bindRatingSubHeader(TextView textView) {
        textView.setText((getServerRating() != -1) ? R.string.myproduct_common_history_tab_title : R.string.evaluation_title);
    }
}
