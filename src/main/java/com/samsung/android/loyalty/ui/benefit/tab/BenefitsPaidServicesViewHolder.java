/*
 * Holds the views of the paid-services card: a common header and a vertical list of rows, each
 * split into paid-service cells. `update` inflates or removes rows so the row count equals the
 * item count divided by the per-row resource value, rounded up. Each new row wraps itself in a
 * Row, which wraps every child in a PaidService. Both attach themselves as view tags, and
 * BenefitsItemPaidServices reads those tags back when binding.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.data.config.CommonData;

import java.util.ArrayList;
import java.util.List;

public class BenefitsPaidServicesViewHolder extends RecyclerView.ViewHolder {
    public BenefitsCommonHeaderViewHolder header;
    public LinearLayout listLayout;

    /**
     * A Row sets itself as the tag of its view, so the binding code can recover it from the layout
     * child. It creates one PaidService per child view, in child order.
     */
    public static class Row {
        public ViewGroup itemView;
        public List<PaidService> paidServices = new ArrayList<>();

        public Row(View itemView) {
            this.itemView = (ViewGroup)itemView;
            itemView.setTag(this);

            for(int i=0; i<this.itemView.getChildCount(); ++i) {
                paidServices.add(new PaidService(this.itemView.getChildAt(i)));
            }
        }
    }

    public static class PaidService {
        public View itemView;
        public View summaryView;
        public TextView firstInfoText;
        public TextView secondInfoTitleText;
        public TextView secondInfoText;
        public ImageView serviceImage;
        public View dimBackground;
        public TextView processingText;
        public TextView paidText;

        /**
         * The view references are looked up once here, so binding only sets text and visibility.
         */
        public PaidService(View itemView) {
            this.itemView = itemView;
            itemView.setTag(this);
            summaryView = itemView.findViewById(R.id.paid_service_summary);
            firstInfoText = (TextView)itemView.findViewById(R.id.text_paid_service_first_info);
            secondInfoTitleText = (TextView)itemView.findViewById(R.id.text_paid_service_second_info_title);
            secondInfoText = (TextView)itemView.findViewById(R.id.text_paid_service_second_info);
            serviceImage = (ImageView)itemView.findViewById(R.id.img_paid_service);
            dimBackground = itemView.findViewById(R.id.dim_background);
            processingText = (TextView)itemView.findViewById(R.id.processing_text);
            paidText = (TextView)itemView.findViewById(R.id.paid_text);
        }
    }

    public BenefitsPaidServicesViewHolder(View itemView) {
        super(itemView);
        header = new BenefitsCommonHeaderViewHolder(itemView.findViewById(R.id.paid_services_item_header));
        listLayout = (LinearLayout)itemView.findViewById(R.id.paid_services_item_list);
    }

    /**
     * Example with 3 cells per row: 5 items give ceil(5/3) = 2 rows and 6 items give 2 rows. 0
     * items give 0 rows, so every row is removed. Existing rows are kept as they are; rows are
     * only added at or removed from the end.
     */
    public void update(int numOfPaidServices) {
        int numOfPaidServicesPerRow = CommonData.getInstance().getAppContext().getResources().getInteger(R.integer.benefits_paid_service_count_per_row);
        int numOfRows = (int)Math.ceil((double)numOfPaidServices / numOfPaidServicesPerRow);
        if(numOfRows != listLayout.getChildCount()) {
            while(listLayout.getChildCount() < numOfRows) {
                listLayout.addView(View.inflate(CommonData.getInstance().getAppContext(), R.layout.benefits_paid_services_row, null));
                // The new Row is not stored anywhere else; it stays reachable through the tag it
                // sets on the row just added.
                new Row(listLayout.getChildAt(listLayout.getChildCount() - 1));
            }

            while(listLayout.getChildCount() > numOfRows) {
                listLayout.removeViewAt(listLayout.getChildCount() - 1);
            }
        }
    }
}
