package viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;

/**
 * Row for FLASH_SALE (row_home_flash_sale).
 */
public class FlashSaleViewHolder extends RecyclerView.ViewHolder {

    public final TextView tvViewMore;
    public final RecyclerView recyclerView;

    public FlashSaleViewHolder(@NonNull View itemView) {
        super(itemView);
        tvViewMore = itemView.findViewById(R.id.viewall);
        recyclerView = itemView.findViewById(R.id.rv_sale);
    }
}
