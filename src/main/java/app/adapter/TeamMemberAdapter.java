/*
 * Shows team members as rows with a shop logo or initial, shop name, owner name, joining date and
 * an optional earnings block. setMembers can swap the list at any time; it replaces the reference
 * and tells the RecyclerView to rebind every row. getItemCount treats a null list as empty.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.MemberData;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import app.ui.AppUtils;

public class TeamMemberAdapter extends RecyclerView.Adapter<TeamMemberAdapter.TeamMemberViewHolder> {
    public final Context context;
    /**
     * Not final, so setMembers can replace it; every method reads the current reference.
     */
    public List<MemberData> members;

    public TeamMemberAdapter(Context context, List<MemberData> members) {
        this.context = context;
        this.members = members;
    }

    @NonNull
    @Override
    public TeamMemberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_team_member, parent, false);
        return new TeamMemberAdapter.TeamMemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamMemberAdapter.TeamMemberViewHolder holder, int position) {
        MemberData member = members.get(position);
        // A non-null logo URL wins. A null URL with a non-empty shop name shows its first
        // character, e.g. "Green Leaf" shows "G". Otherwise the image view is shown.
        if (member.getShopLogoUrl() != null) {
            holder.imageName.setVisibility(View.GONE);
            holder.shopImage.setVisibility(View.VISIBLE);
            AppUtils.loadImage2(context, member.getShopLogoUrl(), holder.shopImage);
        } else if (!TextUtils.isEmpty(member.getShopName())) {
            // No logo: show the shop's initial instead
            holder.imageName.setVisibility(View.VISIBLE);
            holder.shopImage.setVisibility(View.GONE);
            // isEmpty has already excluded null and "", so charAt(0) always has a character to
            // read.
            AppUtils.setTextOrHide(holder.imageName, String.valueOf(member.getShopName().toString().charAt(0)));
        }else {
            // Resetting both views keeps a recycled row from keeping an initial from an earlier
            // member.
            holder.imageName.setVisibility(View.GONE);
            holder.shopImage.setVisibility(View.VISIBLE);
            AppUtils.loadImage2(context, member.getShopLogoUrl(), holder.shopImage);
        }

        if (member.getTotalEarnings()!=null){
            // The layout is shown again explicitly so that a recycled row hidden for an earlier
            // member does not stay hidden.
            holder.earningLayout.setVisibility(View.VISIBLE);
            // The amount follows ₹ in the form that string concatenation gives its value.
            AppUtils.setTextOrHide(holder.earningAmount, "₹" + member.getTotalEarnings());
        }else {
            holder.earningLayout.setVisibility(View.GONE);
        }

        // These three fields are set on every bind with no null check here; null or empty values
        // are left to setTextOrHide.
        AppUtils.setTextOrHide(holder.joiningDate, member.getJoiningDate());
        AppUtils.setTextOrHide(holder.shopName, member.getShopName());
        AppUtils.setTextOrHide(holder.shopOwnerName, member.getShopOwnerName());
    }


    public void setMembers(List<MemberData> members) {
        this.members = members;
        // notifyDataSetChanged rebinds all rows, since swapping the whole list gives no per-item
        // change information.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    /**
     * Holds the views of row_team_member, looked up once per holder.
     */
    public static class TeamMemberViewHolder extends RecyclerView.ViewHolder {
        public final TextView earningAmount;
        public final TextView joiningDate;
        public final TextView shopOwnerName;
        public final TextView shopName;
        public final CircleImageView shopImage;
        public final TextView imageName;
        public final LinearLayout earningLayout;

        public TeamMemberViewHolder(View itemView) {
            super(itemView);
            earningAmount = itemView.findViewById(R.id.tv_earning_amount);
            joiningDate = itemView.findViewById(R.id.tv_joining_Date);
            shopOwnerName = itemView.findViewById(R.id.tv_shop_owner_name);
            shopName = itemView.findViewById(R.id.tv_shop_name);
            earningLayout = itemView.findViewById(R.id.ll_earning);
            shopImage = itemView.findViewById(R.id.civ_shop);
            imageName = itemView.findViewById(R.id.tv_image_name);
        }
    }
}
