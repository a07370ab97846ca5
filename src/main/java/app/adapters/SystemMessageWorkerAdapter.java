/*
 * Lists system messages for workers, each card showing title, content, time and an unread dot.
 * Holders are built from FragmentBinding.inflate. Each bind reads components three to six of the
 * message, fills the texts and shows or hides the dot by the read flag. Taps go to an optional
 * listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.runworker.entity.run.SystemMessageWorker;

import java.util.List;

import bindings.FragmentBinding;
import listeners.OnItemClickListener;
import util.DateFormatter;
import util.ViewUtils;

public final class SystemMessageWorkerAdapter extends RecyclerView.Adapter<SystemMessageWorkerAdapter.WorkerMessageViewHolder> {
    public final List<SystemMessageWorker> workerMessages;
    public OnItemClickListener listener;

    public SystemMessageWorkerAdapter(List<SystemMessageWorker> workerMessages) {
        this.workerMessages = workerMessages;
    }

    @NonNull
    @Override
    public WorkerMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FragmentBinding binding = FragmentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new WorkerMessageViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull WorkerMessageViewHolder holder, int position) {
        var message = workerMessages.get(position);

        // Components three to six are taken as time, title, content and the read flag, in that
        // order.
        var time = message.component3();
        var title = message.component4();
        var content = message.component5();
        var read = message.component6();

        holder.titleText.setText(title);
        holder.contentText.setText(content);
        holder.timeText.setText(DateFormatter.format(time));

        // Both branches set the dot because holders are reused; setting it only for unread
        // messages would leave a stale dot on read ones.
        if (read) {
            ViewUtils.hide(holder.unreadDot);
        } else {
            ViewUtils.show(holder.unreadDot);
        }

        // The listener is looked up when the tap happens, so it may be set after binding.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return workerMessages.size();
    }

    public final class WorkerMessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView contentText;
        public final TextView timeText;
        public final View unreadDot;

        /**
         * The same binding fields as other message lists, with timeOrUnreadDotView kept as a plain
         * View and used only for visibility.
         */
        public WorkerMessageViewHolder(FragmentBinding binding) {
            super(binding.getRoot());
            titleText = (TextView) binding.commentOrTitleView;
            contentText = (TextView) binding.ratingOrContentView;
            timeText = (TextView) binding.typeOrTimeView;
            unreadDot = (View) binding.timeOrUnreadDotView;
        }
    }
}
