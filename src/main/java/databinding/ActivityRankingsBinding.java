/*
 * Gathers the views of a rankings screen: three podium slots with avatar, name and stat, the
 * viewer's own avatar, rank and stat, a TabLayout, a RecyclerView, an empty-state text and the
 * podium container. Unlike the inflated bindings, it does no lookup and has no inflate or bind.
 * The public constructor stores whatever views it is given, and getRoot returns the LinearLayout
 * passed first.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of R.layout.activity_rankings (RankingsActivity builds it from its own lookups).
 * The podium views are named by place: first = avatar1/username1/stat1, and so on.
 */
public final class ActivityRankingsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ShapeableImageView firstAvatar;
    public final ShapeableImageView secondAvatar;
    public final ShapeableImageView thirdAvatar;
    public final ShapeableImageView avatarMine;
    public final TextView emptyText;
    public final LinearLayout layoutPodium;
    public final RecyclerView recyclerView;
    public final TextView firstStat;
    public final TextView secondStat;
    public final TextView thirdStat;
    public final TabLayout tabLayout;
    public final TextView tvMyRank;
    public final TextView tvMyStat;
    public final TextView firstName;
    public final TextView secondName;
    public final TextView thirdName;

    /**
     * Arguments are matched by position only. Nine parameters are TextViews and four are
     * ShapeableImageViews, so swapping two of the same type compiles and shows a value in the
     * wrong slot. Stats come after recyclerView and names come last, not beside their avatars.
     */
    public ActivityRankingsBinding(LinearLayout rootView, ShapeableImageView firstAvatar,
            ShapeableImageView secondAvatar, ShapeableImageView thirdAvatar, ShapeableImageView avatarMine,
            TextView emptyText, LinearLayout layoutPodium, RecyclerView recyclerView, TextView firstStat,
            TextView secondStat, TextView thirdStat, TabLayout tabLayout, TextView tvMyRank, TextView tvMyStat,
            TextView firstName, TextView secondName, TextView thirdName) {
        this.rootView = rootView;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.thirdAvatar = thirdAvatar;
        this.avatarMine = avatarMine;
        this.emptyText = emptyText;
        this.layoutPodium = layoutPodium;
        this.recyclerView = recyclerView;
        this.firstStat = firstStat;
        this.secondStat = secondStat;
        this.thirdStat = thirdStat;
        this.tabLayout = tabLayout;
        this.tvMyRank = tvMyRank;
        this.tvMyStat = tvMyStat;
        this.firstName = firstName;
        this.secondName = secondName;
        this.thirdName = thirdName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
