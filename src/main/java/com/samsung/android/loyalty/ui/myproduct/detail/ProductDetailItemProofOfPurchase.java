/*
 * Shows a product's proof-of-purchase image. Each bind stores the holder, context and Glide
 * manager, then downloads the stored image URI through a new ProductProofOfPurchase that this item
 * observes. update posts its UI work to the holder's views. Status 1 gives an error toast, and a
 * type 1 result loads the downloaded file as a thumbnail that opens a full-screen preview, rotated
 * by its EXIF orientation, when clicked.
 */
package com.samsung.android.loyalty.ui.myproduct.detail;

import android.app.Activity;
import android.content.Context;
import android.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.ui.myproduct.input.ProductProofOfPurchase;
import com.samsung.android.voc.common.ui.BaseActivity;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.report.util.ui.attach.AttachmentFile;
import com.samsung.android.voc.report.util.ui.attach.AttachmentFileList;
import com.samsung.android.voc.common.ui.viewer.PreviewFragment;
import com.samsung.android.voc.common.util.Log;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.UserEventLog;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

public class ProductDetailItemProofOfPurchase extends ProductDetailItem implements Observer {
    private String IMAGE_URI = "imageUri";
    /**
     * These fields are set on each display and read by update, so a result goes to the holder the
     * item was bound to most recently. update depends on display having run first.
     */
    private ProductDetailProofOfPurchaseViewHolder mHolder;
    private Context mContext;
    private RequestManager mGlideRequestManager;

    public ProductDetailItemProofOfPurchase(String imageUri) {
        this.map.put(IMAGE_URI, imageUri);
    }

    public void display(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, RecyclerView.ViewHolder viewHolder, int position, Context context, RequestManager glideRequestManager) {
        mHolder = (ProductDetailProofOfPurchaseViewHolder)viewHolder;
        mContext = context;
        mGlideRequestManager = glideRequestManager;
        // The cast requires the adapter's context to be an Activity.
        ProductProofOfPurchase pop = new ProductProofOfPurchase((Activity)context, null);
        // Each bind makes a new downloader and registers with it again, so rebinding the row
        // downloads the image again.
        pop.addObserver(this);
        pop.download((String)this.map.get(IMAGE_URI));
    }

    public void update(Observable observable, Object o) {
        ProductProofOfPurchase.Result result = (ProductProofOfPurchase.Result)o;
        if(result.getStatus() == 1) {
            // Posting through the view runs the toast on the UI thread, whichever thread delivered
            // the result.
            this.mHolder.itemView.post(new Runnable() {
                public void run() {
                    ToastUtil.debug(ProductDetailItemProofOfPurchase.this.mContext, R.string.loyalty_server_error_occurred, 0);
                }
            });
        } else {
            // Only type 1 results, which carry the local path of the downloaded image, are
            // handled.
            switch(result.getType()) {
                case 1:
                    final File file = new File(result.getImageUri());
                    Log.debug(result.getImageUri());
                    this.mHolder.image.post(new Runnable() {
                        public void run() {
                            // Glide decodes the file at 150x150 pixels, fitted inside while
                            // keeping its aspect ratio, and caches the source data on disk.
                            ProductDetailItemProofOfPurchase.this.mGlideRequestManager.load(file).override(150, 150).diskCacheStrategy(DiskCacheStrategy.DATA).fitCenter().into(ProductDetailItemProofOfPurchase.this.mHolder.image);
                            ProductDetailItemProofOfPurchase.this.mHolder.image.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MY_PRODUCT_DETAIL, UserEventLog.InteractionObjectID.MY_PRODUCT_DETAIL_IMAGE_FULL_VIEW);
                                    AttachmentFileList attachments = new AttachmentFileList();
                                    AttachmentFile attachment = new AttachmentFile();
                                    attachment.type = 0;
                                    attachment.path = file.getAbsolutePath();

                                    int exifOrientation = 0;
                                    try {
                                        ExifInterface exif = new ExifInterface(attachment.path);
                                        // A missing or non-numeric orientation tag makes this
                                        // throw. The catch leaves the orientation at 0, so the
                                        // image is shown unrotated.
                                        exifOrientation = Integer.parseInt(exif.getAttribute(ExifInterface.TAG_ORIENTATION));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    Log.debug("orientation=" + exifOrientation);
                                    int degree = 0;
                                    // EXIF orientation values 3, 6 and 8 mean the picture is
                                    // rotated 180, 90 and 270 degrees. Any other value gives 0.
                                    // For example, a file tagged 6 gets orientation 90.
                                    switch(exifOrientation) {
                                        case 3:
                                            degree += 180;
                                            break;
                                        case 6:
                                            degree += 90;
                                            break;
                                        case 8:
                                            degree += 270;
                                    }

                                    attachment.orientation = degree;
                                    attachments.add(attachment);
                                    // The context must be a BaseActivity for this cast. Its
                                    // manager swaps the preview in place of the fragment in the
                                    // loyalty container.
                                    BaseActivityManager baseActivityManager = ((BaseActivity)ProductDetailItemProofOfPurchase.this.mContext).getBaseActivityManager();
                                    PreviewFragment previewFragment = PreviewFragment.newInstance(attachments.getPathList(), 0, 3);
                                    baseActivityManager.replaceFragment(R.id.loyalty_container, previewFragment);
                                }
                            });
                        }
                    });
            }
        }

    }
}
