/*
 * Lists bonded Bluetooth devices whose names start with one of three known prefixes, optionally
 * narrowed by a deviceType filter, and reports the tapped one through a DeviceCallback. onCreate
 * builds one MDevice per matching device into the devices list. The inner DeviceAdapter reads that
 * same list to fill the ListView rows. Tapping a row hands its MDevice to the listener and
 * dismisses the dialog, while the confirm button only dismisses. The static current field is set
 * to the most recently created dialog so other code can reach it.
 */
package kr.co.telbera.bpdiary.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Set;

import kr.co.telbera.bpdiary.R;
import kr.co.telbera.bpdiary.callback.DeviceCallback;
import kr.co.telbera.bpdiary.common.model.MDevice;

/**
 * 페어링된 기기 팝업
 */
public class PairingListDialog extends Dialog implements AdapterView.OnItemClickListener
{
    private final Context context;
    private Set<BluetoothDevice> bondedDevices;
    private ListView listView;
    private DeviceAdapter adapter;
    private final DeviceCallback listener;
    /**
     * Shared by reference with DeviceAdapter, so list positions in the adapter index this same
     * list.
     */
    private final ArrayList<MDevice> devices = new ArrayList<>();
    private Button confirmButton;
    /**
     * Holds the most recently created instance and is never cleared here, so it can still point at
     * a dialog that has been dismissed.
     */
    public static PairingListDialog current;
    /**
     * Filter used in onCreate. "BP" keeps matches on the first two prefixes and "WS" keeps the
     * third. Any other value set through the four-argument constructor keeps nothing. The
     * three-argument constructor leaves the field at its initial value, which keeps all three.
     */
    private String deviceType = "";

    public PairingListDialog(Context context, Set<BluetoothDevice> pairedDevices, DeviceCallback listener)
    {
        super(context, R.style.MyDialog);
        this.listener = listener;
        this.context = context;
        this.bondedDevices = pairedDevices;
    }

    public PairingListDialog(Context context, Set<BluetoothDevice> pairedDevices, String deviceType, DeviceCallback listener)
    {
        this(context, pairedDevices, listener);
        this.deviceType = deviceType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, because Android requires window features to be set
        // before the content view.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.5f;
        getWindow().setAttributes(lp);

        setContentView(R.layout.custom_dialog_pairing_list);
        current = this;

        listView = findViewById(R.id.lv_pairing_list);
        confirmButton = findViewById(R.id.common_default_dialog_txt_confirm);
        listView.setOnItemClickListener(this);
        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });

        BluetoothAdapter.getDefaultAdapter();

        for(BluetoothDevice device : bondedDevices)
        {
            // Devices that report no name or address are skipped, so a bonded device whose name is
            // not yet known does not appear.
            if(device == null || device.getName() == null || device.getAddress() == null)
            {
                continue;
            }

            String name = device.getName();

            // The prefix checks run in order and stop at the first match, so each device gives at
            // most one entry. The stored name is the bare prefix, not the full device name: a
            // device named with the second prefix plus a serial suffix is listed under the prefix
            // alone.
            if(name.startsWith("A&D_UA-651BLE") && (deviceType.equals("") || deviceType.equals("BP")))
            {
                devices.add(new MDevice("A&D_UA-651BLE", "A&D Medical", device.getAddress()));
            }
            else if(name.startsWith("BP170B") && (deviceType.equals("") || deviceType.equals("BP")))
            {
                devices.add(new MDevice("BP170B", "InBody", device.getAddress()));
            }
            else if(name.startsWith("MI_SCALE") && (deviceType.equals("") || deviceType.equals("WS")))
            {
                devices.add(new MDevice("MI_SCALE", "Xiaomi", device.getAddress()));
            }
        }

        // The adapter gets the dialog's own context for its LayoutInflater.
        adapter = new DeviceAdapter(context, devices);
        listView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes the shared devices list directly. With a null listener, the tap
        // just closes the dialog without reporting anything.
        MDevice device = adapter.getItem(position);
        if(listener != null)
        {
            listener.onDeviceFound(device);
        }
        dismiss();
    }

    private class DeviceAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;
        private ArrayList<MDevice> devices;

        public DeviceAdapter(Context context, ArrayList<MDevice> devices)
        {
            this.devices = devices;
            inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            return devices.size();
        }

        @Override
        public MDevice getItem(int i)
        {
            return devices.get(i);
        }

        @Override
        public long getItemId(int i)
        {
            // The row id is simply the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            // General ListView optimization code.
            ViewHolder holder;
            // Only a brand-new row is inflated and given a ViewHolder, which is stored as its tag.
            // A recycled row gets its holder back from the tag, so findViewById runs once per row
            // view rather than once per bind.
            if(view == null)
            {
                // Inflating with a null parent means the layout_ attributes on the row layout's
                // root are not applied.
                view = inflater.inflate(R.layout.item_pairing_list, null);
                holder = new ViewHolder();
                holder.nameView = view.findViewById(R.id.row_name);
                holder.addressView = view.findViewById(R.id.row_address);
                view.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)view.getTag();
            }

            MDevice device = devices.get(i);
            holder.nameView.setText(device.getName());
            holder.addressView.setText(device.getAddress());

            return view;
        }

        class ViewHolder
        {
            TextView nameView;
            TextView addressView;
        }
    }
}
