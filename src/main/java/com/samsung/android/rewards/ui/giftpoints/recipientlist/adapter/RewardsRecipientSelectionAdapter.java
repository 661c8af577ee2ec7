/*
 * Shows gift recipients in a RecyclerView and reports a tapped contact to the listener. An empty
 * list is drawn as a single placeholder row: getItemCount returns 1 and getItemViewType returns 1,
 * which makes onCreateViewHolder inflate the no-item layout and onBindViewHolder set its text.
 * Each contact row shows the display name, a partly hidden real name, a formatted phone number, a
 * badge, and either a Glide-loaded round photo or a letter avatar. The list is held by reference,
 * so the caller's changes show only after a notify call.
 */
package com.samsung.android.rewards.ui.giftpoints.recipientlist.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.model.RewardsContactVO;
import com.samsung.android.rewards.utils.RewardsUtils;
import com.samsung.android.rewards.utils.RewardsStringUtil;

import java.util.ArrayList;

public class RewardsRecipientSelectionAdapter
        extends RecyclerView.Adapter<RewardsRecipientSelectionAdapter.ContactItemViewHolder> {

    private ArrayList<RewardsContactVO> mContactList;
    private Context mContext;
    private OnContactItemClickListener mListener;

    public RewardsRecipientSelectionAdapter(Context context, ArrayList<RewardsContactVO> contactList, OnContactItemClickListener listener) {
        mContactList = contactList;
        mContext = context;
        mListener = listener;
    }

    @Override
    public ContactItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The placeholder view is inflated without a parent, so it gets explicit layout params
        // that fill the whole list.
        if (viewType == 1) {
            view = View.inflate(parent.getContext(), R.layout.rewards_recyclerview_no_item, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.srs_contact_item, parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new ContactItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactItemViewHolder holder, int position) {

        // Type 0 means the list is non-empty, so position indexes a real contact.
        if (getItemViewType(position) == 0) {
            final RewardsContactVO item = mContactList.get(position);
            String display;
            if (TextUtils.isEmpty(item.realName)) {
                display = item.displayName;
            } else {
                // With a real name the row reads "displayName (masked realName)"; without one,
                // only the display name shows.
                display = item.displayName + " (" + RewardsStringUtil.hidePartOfHangulStr(item.getRealName()) + ")";
            }
            // The badge shows only when isNewMember is exactly the string "0"; null or any other
            // value hides it.
            holder.newBadge.setVisibility(TextUtils.equals("0", item.isNewMember) ? View.VISIBLE : View.GONE);
            holder.nameView.setText(display);
            holder.phoneNumberView.setText(RewardsUtils.makePhoneNumber(item.phoneNumber));
            setContactImage(item, holder);
            // The bound item is captured at bind time and handed to the listener on click.
            holder.itemView.setOnClickListener(v -> {
                mListener.onClicked(item);
            });

            // The last row hides its divider and every other row shows it; both branches are
            // needed because holders are recycled.
            if (position + 1 == mContactList.size()) {
                holder.boader.setVisibility(View.GONE);
            } else {
                holder.boader.setVisibility(View.VISIBLE);
            }
        } else {
            holder.noItem.setText(R.string.srs_no_recipients);
        }
    }

    /**
     * Letters are upper-cased and other characters such as digits are returned unchanged;
     * displayName must be non-empty, or charAt(0) throws.
     */
    private char getFirstCharacter(String displayName) {
        if (Character.isLetter(displayName.charAt(0))) {
            return Character.toUpperCase(displayName.charAt(0));
        } else {
            return displayName.charAt(0);
        }
    }

    private void setContactImage(final RewardsContactVO item, ContactItemViewHolder holder) {
        // A null thumbnail URI selects the letter avatar.
        if (item.photoThumbnailUri == null) {
            holder.contactImageLatter.setVisibility(View.VISIBLE);
            holder.contactImageLatter.setText(String.valueOf(getFirstCharacter(item.displayName)));
            // Clearing any pending Glide request and the bitmap keeps a recycled holder from
            // showing the photo of its previous contact.
            Glide.with(holder.itemView.getContext()).clear(holder.contactImage);
            holder.contactImage.setImageBitmap(null);
            holder.contactImage.setBackgroundResource(R.drawable.srs_contact_latter_bg);
        } else {
            holder.contactImageLatter.setVisibility(View.GONE);

            Glide.with(holder.itemView.getContext())
                    .load(item.photoThumbnailUri)
                    .fitCenter()
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.contactImage);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mContactList.isEmpty()) {
            return 1;
        }
        return 0;
    }


    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row is drawn.
        return mContactList.isEmpty() ? 1 : mContactList.size();
    }

    public interface OnContactItemClickListener {
        void onClicked(RewardsContactVO contact);
    }

    /**
     * One holder type serves both layouts, so views absent from the inflated layout are null:
     * noItem is used only for the placeholder and the rest only for contact rows.
     */
    class ContactItemViewHolder extends RecyclerView.ViewHolder {
        TextView noItem;
        ImageView contactImage;
        TextView nameView;
        TextView phoneNumberView;
        TextView contactImageLatter;
        TextView newBadge;
        View boader;

        ContactItemViewHolder(View view) {
            super(view);
            noItem = view.findViewById(R.id.srs_list_no_item);
            contactImage = view.findViewById(R.id.contact_image);
            nameView = view.findViewById(R.id.contact_name);
            phoneNumberView = view.findViewById(R.id.contact_number);
            contactImageLatter = view.findViewById(R.id.contact_image_latter);
            newBadge = view.findViewById(R.id.contact_newbadge);
            boader = view.findViewById(R.id.recipient_item_boader);
        }
    }
}
