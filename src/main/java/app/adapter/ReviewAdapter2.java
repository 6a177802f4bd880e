/*
 * Shows product reviews as rows in a list, one review per row, and sends taps in those rows to the
 * listener given to the constructor. onCreateViewHolder inflates a row and its holder looks up the
 * row's views once; onBindViewHolder then fills them from the review at that position. Each row
 * with photos gets its own horizontal ImageListAdapter that reports back to this adapter as its
 * ItemActionListener, and onItemAction passes those image taps on to the outer listener.
 * setReviews swaps the whole list and redraws every row.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.ReviewData;
import com.zalrorel.model.ZoomImage;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.ui.AppUtils;

import app.listener.ItemActionListener;

public class ReviewAdapter2 extends RecyclerView.Adapter<ReviewAdapter2.ReviewViewHolder> implements ItemActionListener {

    public final Context context;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public List<ReviewData> reviews;
    /**
     * Receives onAction calls tagged R.id.img_product_icon with a ReviewData, or R.id.image with a
     * ZoomImage.
     */
    public final ItemActionListener listener;

    public ReviewAdapter2(Context context, List<ReviewData> data, ItemActionListener listener) {
        this.context = context;
        this.reviews = data;
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws every row.
     */
    public void setReviews(List<ReviewData> reviews) {
        this.reviews = reviews;
        notifyDataSetChanged();
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    public static class ReviewViewHolder extends RecyclerView.ViewHolder {
        public final TextView descriptionTitle;
        public final TextView description;
        public final CircleImageView userImage;
        public final TextView userName;
        public final RecyclerView imageList;
        public final TextView date;
        public final TextView ratingStar;
        public final View divider;
        public final TextView imageName;
        public final View rowView;
        public final ImageView productIcon;

        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
            descriptionTitle = itemView.findViewById(R.id.descriptionTitle);
            description = itemView.findViewById(R.id.description);
            userImage = itemView.findViewById(R.id.image);
            userName = itemView.findViewById(R.id.userName);
            imageList = itemView.findViewById(R.id.recyclerviewPic);
            date = itemView.findViewById(R.id.date);
            productIcon = itemView.findViewById(R.id.img_product_icon);
            ratingStar = itemView.findViewById(R.id.ratingstar);
            divider = itemView.findViewById(R.id.viewline);
            imageName = itemView.findViewById(R.id.tv_image_name);
            rowView = itemView;
        }
    }

    /**
     * Tags the review with the product icon id, so the listener can tell it apart from image taps,
     * which come in tagged R.id.image.
     */
    private void onProductIconClick(ReviewData reviewData, View view) {
        listener.onAction(R.id.img_product_icon, reviewData);
    }

    @NonNull
    @Override
    public ReviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_review_product_details, parent, false);
        return new ReviewViewHolder(view);
    }

    // Only consumes the click on editable reviews
    public static void onEditClick(View view) {
    }

    /**
     * Called by each row's nested ImageListAdapter; types other than R.id.image are ignored, and
     * for R.id.image the object must be a ZoomImage or the cast throws.
     */
    @Override
    public void onItemAction(int type, Object object) {
        // Forwards image clicks from the nested image list
        if (type == R.id.image) {
            ZoomImage zoomImage = (ZoomImage) object;
            listener.onAction(R.id.image, zoomImage);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewViewHolder holder, int position) {
        ReviewData reviewData = reviews.get(position);
        // Only the last row hides its divider, e.g. with 5 reviews only position 4; INVISIBLE
        // keeps the row's height the same as the others.
        if (position == reviews.size() - 1) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.description.setSelected(true);
        holder.date.setText(reviewData.getReviewDate());
        holder.ratingStar.setText(String.valueOf(reviewData.getRatingStar()));
        // Every optional part sets its visibility in both branches because holders are reused, so
        // a row would otherwise keep what an earlier review showed; headline and text are
        // URL-decoded before display.
        if (!TextUtils.isEmpty(reviewData.getHeadline())) {
            holder.descriptionTitle.setVisibility(View.VISIBLE);
            holder.descriptionTitle.setText(AppUtils.urlDecode(reviewData.getHeadline()));
        } else {
            holder.descriptionTitle.setVisibility(View.GONE);
        }
        // Avatar choice: with an icon URL the image is loaded; with no URL but a name, only the
        // name's first character is shown, e.g. "abc" shows "a"; with neither, the image view is
        // shown and loaded with the same call.
        if (reviewData.getReviewerIconURL() != null) {
            holder.imageName.setVisibility(View.GONE);
            holder.userImage.setVisibility(View.VISIBLE);
            AppUtils.loadImage2(context, reviewData.getReviewerIconURL(), holder.userImage);
        } else if (!TextUtils.isEmpty(reviewData.getReviewerName())) {
            holder.imageName.setVisibility(View.VISIBLE);
            holder.userImage.setVisibility(View.GONE);
            AppUtils.setTextOrHide(holder.imageName, String.valueOf(reviewData.getReviewerName().toString().charAt(0)));
        } else {
            holder.imageName.setVisibility(View.GONE);
            holder.userImage.setVisibility(View.VISIBLE);
            AppUtils.loadImage2(context, reviewData.getReviewerIconURL(), holder.userImage);
        }
        holder.userName.setText(reviewData.getReviewerName());
        if (!TextUtils.isEmpty(reviewData.getReviewText())) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(AppUtils.urlDecode(reviewData.getReviewText()));
        } else {
            holder.description.setVisibility(View.GONE);
        }
        // Only reviews that allow editing get a row click handler.
        if (reviewData.getIsAllowedToEdit()) {
            holder.rowView.setOnClickListener(ReviewAdapter2::onEditClick);
        }
        // The click lambda captures this row's reviewData, so the listener gets the review that
        // was bound here.
        if (reviewData.getProductIcon() != null) {
            holder.productIcon.setVisibility(View.VISIBLE);
            AppUtils.loadImage2(context, reviewData.getProductIcon(), holder.productIcon);
            holder.productIcon.setOnClickListener(v -> onProductIconClick(reviewData, v));
        } else {
            holder.productIcon.setVisibility(View.GONE);
        }
        // A new ImageListAdapter and horizontal layout manager are made on each bind, with this
        // adapter passed as their listener so image taps arrive in onItemAction.
        if (reviewData.getImageIconURLs() != null && reviewData.getImageIconURLs().size() > 0) {
            holder.imageList.setVisibility(View.VISIBLE);
            ImageListAdapter adapter = new ImageListAdapter(context, reviewData.getImageIconURLs(), this);
            holder.imageList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            holder.imageList.setAdapter(adapter);
        } else {
            holder.imageList.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return reviews != null ? reviews.size() : 0;
    }
}
