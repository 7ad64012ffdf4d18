/*
 * Shows Bluetooth devices in a RecyclerView, one row per device with its name, and marks a row as
 * connected when its name equals the name of any device in a separate connected list. A setter
 * stores the lists and a Context. onBindViewHolder resets each recycled row and then applies the
 * mark. Taps and long presses go to an optional listener with the row's position and device.
 */
package com.zenvevik.auvig.ui.adapter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenvevik.auvig.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BtDevicesAdapter extends RecyclerView.Adapter<BtDevicesAdapter.ViewHolder> {


    private List<BluetoothDevice> devices = new ArrayList<>();
    private List<BluetoothDevice> connectedDevices = new ArrayList<>();
    private ItemClickListener listener;
    /**
     * Set only by the setters and read in onBindViewHolder for the text color, so a setter must
     * run before any row binds.
     */
    private Context context;

    @Inject
    public BtDevicesAdapter() {
    }

    /**
     * Keeps connectedDevices from any earlier call, so earlier marks still apply. Neither setter
     * notifies the RecyclerView, so the caller must refresh it.
     */
    public void setDevices(Context context, List<BluetoothDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    /**
     * Devices in connectedDevices are matched by name only; a null list or an empty list marks
     * nothing.
     */
    public void setDevicesAndSelection(Context context, List<BluetoothDevice> connectedDevices, List<BluetoothDevice> devices) {
        this.context = context;
        this.connectedDevices = connectedDevices;
        this.devices = devices;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
        return new ViewHolder(v);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // A null name clears whatever text the recycled view last showed.
        if (devices.get(position).getName() != null) {
            holder.deviceName.setText(devices.get(position).getName());
        } else {
            holder.deviceName.setText("");
        }

        // Image, color and mark are reset on every bind because holders are recycled; without this
        // a row could keep the mark of the device it showed before.
        holder.deviceImage.setImageResource(R.mipmap.mv_progress_btn_02);
        holder.deviceName.setTextColor(context.getResources().getColor(R.color.white));
        holder.connectedMark.setVisibility(View.INVISIBLE);
        if (connectedDevices != null && connectedDevices.size() != 0) {
            // For example, a device named A with A in connectedDevices shows the mark; a duplicate
            // entry just sets it again.
            for (BluetoothDevice selection : connectedDevices) {
                if (devices.get(position).getName() != null && devices.get(position).getName().equals(selection.getName())) {
                    holder.deviceName.setText(devices.get(position).getName());
                    holder.connectedMark.setVisibility(View.VISIBLE);
                }
            }
        }


        // Handlers are attached only if a listener is set when the row binds.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(position, deviceAt(position));
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(position, deviceAt(position));
                    // Returning true consumes the long press, so the short click does not fire.
                    return true;
                }
            });
        }
    }

    /**
     * A row's position is captured at bind time and may be stale after the list changes, so a
     * position past the end gives null.
     */
    private BluetoothDevice deviceAt(int position) {
        return position < devices.size() ? devices.get(position) : null;
    }

    @Override
    public int getItemCount() {
        // The count follows devices alone; connectedDevices only changes how rows look.
        return devices.size();
    }

    public interface ItemClickListener {
        void onItemClick(int pos, BluetoothDevice device);

        void onItemLongClick(int pos, BluetoothDevice device);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.device_image)
        ImageView deviceImage;
        @BindView(R.id.device_id)
        TextView deviceName;
        @BindView(R.id.detailed)
        ImageView connectedMark;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
