package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for TRENDS_2X2 (row_home_fashion_trends).
 */
public class FashionTrendsViewHolder extends RecyclerView.ViewHolder {

    public final View backgroundLayout;
    public final TextView tvTitle;
    public final TextView tvText1;
    public final TextView tvText2;
    public final TextView tvText3;
    public final RecyclerView recyclerView;

    public FashionTrendsViewHolder(@NonNull View itemView) {
        super(itemView);
        backgroundLayout = itemView.findViewById(R.id.ll_bg);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvText1 = itemView.findViewById(R.id.tv_1);
        tvText2 = itemView.findViewById(R.id.tv_2);
        tvText3 = itemView.findViewById(R.id.tv_3);
        recyclerView = itemView.findViewById(R.id.rv_fashion_trends);
    }
}
