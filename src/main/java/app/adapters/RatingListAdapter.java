/*
 * Lists ratings, one card each with business type, star rating, comment and rating time.
 * onCreateViewHolder inflates the rating card, checks its five required children and packs them
 * into a FragmentBinding. The holder reads that binding's general-purpose fields back under
 * rating-specific names. onBindViewHolder copies one OrderRating into those views.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.melvonex.runworker.R;
import com.melvonex.runworker.entity.run.OrderRating;

import java.util.List;

import bindings.FragmentBinding;
import util.DateFormatter;

public final class RatingListAdapter extends RecyclerView.Adapter<RatingListAdapter.RatingViewHolder> {
    public final List<OrderRating> ratings;

    public RatingListAdapter(List<OrderRating> ratings) {
        this.ratings = ratings;
    }

    @NonNull
    @Override
    public RatingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the parent's context so the card follows the list's theme, and leaves attachment to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_rating, parent, false);
        // missingId follows each lookup, so a missing ratingBar would make the exception name
        // R.id.ratingBar.
        int missingId = R.id.divider;
        View divider = ViewBindings.findChildViewById(view, R.id.divider);
        if (divider != null) {
            missingId = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(view, R.id.ratingBar);
            if (ratingBar != null) {
                missingId = R.id.textBusinessType;
                TextView textBusinessType = ViewBindings.findChildViewById(view, R.id.textBusinessType);
                if (textBusinessType != null) {
                    missingId = R.id.textComment;
                    TextView textComment = ViewBindings.findChildViewById(view, R.id.textComment);
                    if (textComment != null) {
                        missingId = R.id.textRatingTime;
                        TextView textRatingTime = ViewBindings.findChildViewById(view, R.id.textRatingTime);
                        if (textRatingTime != null) {
                            // Reached only when all five children exist; the root must be a
                            // MaterialCardView for the cast.
                            FragmentBinding binding = new FragmentBinding((MaterialCardView) view, divider, ratingBar,
                                    textBusinessType, textComment, textRatingTime, 3);
                            return new RatingViewHolder(binding);
                        }
                    }
                }
            }
        }
        // A missing child stops holder creation here with the resource name in the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull RatingViewHolder holder, int position) {
        var rating = ratings.get(position);

        // Codes 1 to 4 name the business type; any other code shows unknown.
        holder.businessTypeText.setText(switch (rating.getBusinessType()) {
            case 1 -> R.string.business_buy;
            case 2 -> R.string.business_send;
            case 3 -> R.string.business_pick;
            case 4 -> R.string.business_do;
            default -> R.string.unknown;
        });
        // The rating value is handed to the RatingBar as is, with no scaling.
        holder.ratingBar.setRating(rating.getRating());
        holder.commentText.setText(rating.getComment());
        holder.ratingTimeText.setText(DateFormatter.format(rating.getTimestamp()));

        holder.itemView.setOnClickListener(v -> {
        });
    }

    @Override
    public int getItemCount() {
        return ratings.size();
    }

    /**
     * Reads the shared binding fields in their rating sense: typeOrTimeView is the business type,
     * ratingOrContentView the RatingBar, commentOrTitleView the comment and timeOrUnreadDotView
     * the time. The casts require views of those kinds.
     */
    public final class RatingViewHolder extends RecyclerView.ViewHolder {
        public final TextView businessTypeText;
        public final RatingBar ratingBar;
        public final TextView commentText;
        public final TextView ratingTimeText;

        public RatingViewHolder(FragmentBinding binding) {
            super(binding.getRoot());
            businessTypeText = (TextView) binding.typeOrTimeView;
            ratingBar = (RatingBar) binding.ratingOrContentView;
            commentText = (TextView) binding.commentOrTitleView;
            ratingTimeText = (TextView) binding.timeOrUnreadDotView;
        }
    }
}
