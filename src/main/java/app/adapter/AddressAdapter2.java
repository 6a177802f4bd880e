package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.zalrorel.R;
import com.zalrorel.model.AddressData;

import java.util.List;

import app.listener.ItemActionListener;

/**
 * AddressAdapter for choosing the address a checkout is delivered to. Tapping a row selects it and
 * passes its AddressData to the listener keyed by R.id.addreessname; edit works as in
 * AddressAdapter. Addresses cannot be deleted here, so the delete button is hidden.
 */
public class AddressAdapter2 extends AddressAdapter {
    /**
     * -1 until a row is tapped, so no address starts out selected.
     */
    public int selectedPosition = -1;

    public AddressAdapter2(Context context, List<AddressData> addresses, ItemActionListener listener) {
        super(context, addresses);
        setListener(listener);
    }

    private void onSelectClick(int position, AddressData address, View view) {
        selectedPosition = position;
        notifyDataSetChanged();
        listener.onItemAction(R.id.addreessname, address);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The selected row gets the background of a selected payment option.
        if (position == selectedPosition) {
            AddressViewHolder.getSelectLayout(holder).setBackground(context.getResources()
                    .getDrawable(R.drawable.payment_background));
        }
        AddressViewHolder.getDeleteButton(holder).setVisibility(View.GONE);
        AddressData address = addresses.get(position);
        AddressViewHolder.getSelectLayout(holder).setOnClickListener(view -> onSelectClick(position, address, view));
    }
}
