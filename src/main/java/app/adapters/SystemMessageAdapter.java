/*
 * Lists system messages, each card showing title, content and formatted time. Holders come from
 * FragmentBinding.inflate. Each bind reads three values from the message through its component
 * accessors and reports taps through an optional listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.runworker.entity.run.SystemMessage;

import java.util.List;

import bindings.FragmentBinding;
import listeners.OnItemClickListener;
import util.DateFormatter;

public final class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.MessageViewHolder> {
    public final List<SystemMessage> messages;
    public OnItemClickListener listener;

    public SystemMessageAdapter(List<SystemMessage> messages) {
        this.messages = messages;
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FragmentBinding binding = FragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MessageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        var message = messages.get(position);

        // Components four, five and six are taken as time, title and content; only the time passes
        // through DateFormatter.
        var time = message.component4();
        var title = message.component5();
        var content = message.component6();

        holder.titleText.setText(title);
        holder.contentText.setText(content);
        holder.timeText.setText(DateFormatter.format(time));

        // The listener is checked at tap time, so a null listener simply ignores taps.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView contentText;
        public final TextView timeText;

        /**
         * Reads the shared binding fields in their message sense: commentOrTitleView is the title,
         * ratingOrContentView the content and typeOrTimeView the time.
         */
        public MessageViewHolder(FragmentBinding binding) {
            super(binding.getRoot());
            titleText = (TextView) binding.commentOrTitleView;
            contentText = (TextView) binding.ratingOrContentView;
            timeText = (TextView) binding.typeOrTimeView;
        }
    }
}
