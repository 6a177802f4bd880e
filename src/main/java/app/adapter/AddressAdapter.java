/*
 * Shows a list of delivery addresses in a RecyclerView, one row per entry, and passes edit and
 * delete taps to an outside listener. onCreateViewHolder inflates a row, and the holder looks up
 * its views once. onBindViewHolder fills those views from the list entry at that position and
 * wires the two buttons. setListener must be called before any tap, because both click handlers
 * call the listener with no null check. setAddresses sorts the new list, swaps it in and asks for
 * a full redraw.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorel.R;
import com.zalrorel.model.AddressData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listener.ItemActionListener;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {
    public final Context context;
    /**
     * This field is not final because setAddresses replaces it. A null list shows as empty because
     * getItemCount returns 0 for it.
     */
    public List<AddressData> addresses;
    public ItemActionListener listener;

    public AddressAdapter(Context context, List<AddressData> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sends the edit button's own view id along with the bound address, so the listener can tell
     * edit and delete apart. The view argument is not used.
     */
    private void onEditClick(AddressData address, View view) {
        listener.onAction(R.id.edit_address, address);
    }

    private void onDeleteClick(AddressData address, View view) {
        listener.onAction(R.id.iv_delete_address, address);
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_delivery_address_side_menu, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        // The two branches differ only in whether address line two follows line one after a space.
        // Both put city, pin code and state on a second line. For example, parts A1, A2, C, P and
        // S give "A1 A2\nC-P,S", and with no line two the text is "A1\nC-P,S".
        AddressData address = addresses.get(position);
        String addressline;

        if (address.getAddress2() != null) {
            addressline = address.getAddress1() + " " + address.getAddress2() + "\n" +
                    address.getCity() + "-" + address.getPinCode() + "," + address.getState();
        } else {
            addressline = address.getAddress1() + "\n" +
                    address.getCity() + "-" + address.getPinCode() + "," + address.getState();
        }


        AddressViewHolder.getNameText(holder).setText(address.getAddressName());
        if (addressline != null) {
            AddressViewHolder.getAddressText(holder).setText(addressline);
        }
        // The contact is passed as the format argument of the Mobile string resource.
        AddressViewHolder.getMobileText(holder).setText(context.getString(R.string.Mobile, address.getContact()));

        // Every row gets this same background whatever its position.
        AddressViewHolder.getSelectLayout(holder).setBackground(context.getResources()
                .getDrawable(R.drawable.round_linearlayout_without_border));

        // Each lambda captures this row's address, so a tap reports the item bound now. When a
        // recycled holder is rebound, new listeners replace these.
        AddressViewHolder.getEditButton(holder).setOnClickListener(view -> onEditClick(address, view));
        AddressViewHolder.getDeleteButton(holder).setOnClickListener(view -> onDeleteClick(address, view));
    }

    @Override
    public int getItemCount() {
        return addresses != null ? addresses.size() : 0;
    }

    /**
     * Sorts the caller's own list in place by AddressData's natural ordering and then keeps a
     * reference to it, so the caller sees the new order too. The argument must not be null, since
     * the sort runs on it before anything else.
     */
    public void setAddresses(ArrayList<AddressData> addresses) {
        Collections.sort(addresses);
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    /**
     * Caches the row's views, found by id once, so binding does not search the layout again. The
     * static getters only return these fields.
     */
    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView addressText;
        public final TextView mobileText;
        public final ImageView editButton;
        public final ImageView deleteButton;
        public final LinearLayout selectLayout;

        public AddressViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.addreessname);
            addressText = itemView.findViewById(R.id.selectedAddress);
            mobileText = itemView.findViewById(R.id.mobileno);
            editButton = itemView.findViewById(R.id.edit_address);
            deleteButton = itemView.findViewById(R.id.iv_delete_address);
            selectLayout = itemView.findViewById(R.id.select_linear);
        }

        public static TextView getNameText(AddressViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getAddressText(AddressViewHolder holder) {
            return holder.addressText;
        }

        public static TextView getMobileText(AddressViewHolder holder) {
            return holder.mobileText;
        }

        public static LinearLayout getSelectLayout(AddressViewHolder holder) {
            return holder.selectLayout;
        }

        public static ImageView getEditButton(AddressViewHolder holder) {
            return holder.editButton;
        }

        public static ImageView getDeleteButton(AddressViewHolder holder) {
            return holder.deleteButton;
        }
    }
}
